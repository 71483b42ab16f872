/*
 * Opens a new bottom sheet of interior colours on every tap, using the same inflate, layout and
 * show steps as the exterior-colour sheet but with 8000 and colorIntText.
 */
package addadvert.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.R;
import app.util.AppState;
import app.util.LayoutUtil;

/**
 * Opens a bottom sheet listing the interior colours (AppState.interiorColors). The chosen entry is shown in
 * owner.colorIntText, and the adapter receives 8000.
 */
public class ColorIntSheetClickListener implements View.OnClickListener {
    /**
     * The holder whose context, colorIntText and inner ChoiceAdapter this sheet uses.
     */
    public final AdvertFormHolder owner;

    public ColorIntSheetClickListener(AdvertFormHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog dialog = new BottomSheetDialog(owner.context);
        // The cast requires rec_sheet in bottomsheet_layout to be an AnimatedRecyclerView.
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(dialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(owner.context, LinearLayoutManager.VERTICAL, false));
        recyclerView.scheduleLayoutAnimation();
        // The interior-colour list is read at click time. Each click builds a new adapter and a
        // new dialog.
        recyclerView.setAdapter(owner.new ChoiceAdapter(owner.context, AppState.interiorColors, owner.colorIntText, 8000, dialog));
        // LayoutUtil receives the window and the dialog and shows the sheet.
        LayoutUtil.showSheet(0, dialog.getWindow(), dialog);
    }
}
