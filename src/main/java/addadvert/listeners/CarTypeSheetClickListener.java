/*
 * Opens a new bottom sheet of car types on every tap. It inflates through LayoutUtil and passes
 * AppState.carTypes, typeText, 2000 and the dialog to the owner's ChoiceAdapter.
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
 * Opens a bottom sheet listing the brand's car types (AppState.carTypes). The chosen entry is shown in owner.typeText, and
 * the adapter receives 2000. Unlike the brand and group sheets, it leaves selectionState
 * unchanged.
 */
public class CarTypeSheetClickListener implements View.OnClickListener {
    /**
     * The holder whose context, typeText and inner ChoiceAdapter this sheet uses.
     */
    public final AdvertFormHolder owner;

    public CarTypeSheetClickListener(AdvertFormHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog dialog = new BottomSheetDialog(owner.context);
        // The cast requires the rec_sheet view to be an AnimatedRecyclerView.
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(dialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(owner.context,RecyclerView.VERTICAL,false));
        recyclerView.scheduleLayoutAnimation();
        // The list is read at click time, so it holds whatever AppState.carTypes contains at that
        // moment, possibly nothing.
        recyclerView.setAdapter(owner.new ChoiceAdapter(owner.context, AppState.carTypes, owner.typeText,2000,dialog));

        // The sheet is shown through LayoutUtil together with its window.
        LayoutUtil.showSheet(0, dialog.getWindow(), dialog);
    }
}
