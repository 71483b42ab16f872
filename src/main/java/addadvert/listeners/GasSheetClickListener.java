/*
 * Opens a new bottom sheet of fuel types on every tap and passes AppState.fuelTypes, gasText, 4000
 * and the dialog to the owner's ChoiceAdapter, using the standard inflate and show steps.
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
 * Opens a bottom sheet listing AppState.fuelTypes. The chosen entry is shown in owner.gasText, and
 * the adapter receives 4000. It leaves selectionState unchanged.
 */
public class GasSheetClickListener implements View.OnClickListener {
    /**
     * The holder whose context, gasText and inner ChoiceAdapter this sheet uses.
     */
    public final AdvertFormHolder owner;

    public GasSheetClickListener(AdvertFormHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog dialog = new BottomSheetDialog(owner.context);
        // The cast requires rec_sheet in bottomsheet_layout to be an AnimatedRecyclerView.
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(dialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(owner.context,RecyclerView.VERTICAL,false));
        recyclerView.scheduleLayoutAnimation();
        // AppState.fuelTypes is read at click time, not when the listener is built.
        recyclerView.setAdapter(owner.new ChoiceAdapter(owner.context, AppState.fuelTypes, owner.gasText,4000,dialog));

        // LayoutUtil shows the sheet together with its window.
        LayoutUtil.showSheet(0, dialog.getWindow(), dialog);
    }
}
