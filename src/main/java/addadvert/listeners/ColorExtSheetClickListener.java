/*
 * Opens a new bottom sheet of exterior colours on every tap. It follows the standard option-sheet
 * steps and passes AppState.exteriorColors, colorExtText, 7000 and the dialog to the owner's
 * ChoiceAdapter.
 */
package addadvert.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.util.AppState;

import app.util.LayoutUtil;

import ir.torlario.bazarkhodro.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens a bottom sheet listing AppState.exteriorColors. The chosen entry is shown in
 * owner.colorExtText, and the adapter receives 7000. It leaves selectionState unchanged.
 */
public class ColorExtSheetClickListener implements View.OnClickListener {
    /**
     * The holder whose context, colorExtText and inner ChoiceAdapter this sheet uses.
     */
    public final AdvertFormHolder owner;

    public ColorExtSheetClickListener(AdvertFormHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog dialog = new BottomSheetDialog(owner.context);
        // LayoutUtil inflates the sheet, and the cast requires rec_sheet to be an
        // AnimatedRecyclerView.
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(dialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(owner.context,RecyclerView.VERTICAL,false));
        recyclerView.scheduleLayoutAnimation();
        // The colour list is read when the sheet opens, so an empty list gives an empty sheet.
        recyclerView.setAdapter(owner.new ChoiceAdapter(owner.context, AppState.exteriorColors, owner.colorExtText,7000,dialog));

        // Shown through LayoutUtil with the dialog's window.
        LayoutUtil.showSheet(0, dialog.getWindow(), dialog);
    }
}
