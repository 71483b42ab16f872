/*
 * Opens a new bottom sheet of brands on every tap, after setting the owner's selectionState to 1.
 * Unlike most option sheets, it sets its content view directly instead of calling
 * LayoutUtil.inflateSheet, then hands AppState.brands, brandText, 1000 and the dialog to the
 * owner's ChoiceAdapter.
 */
package addadvert.listeners;

import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.util.AppState;

import app.util.LayoutUtil;

import ir.torlario.bazarkhodro.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens a bottom sheet listing AppState.brands. The chosen entry is shown in owner.brandText,
 * and 1000 is this sheet's value passed to ChoiceAdapter.
 */
public class BrandSheetClickListener implements View.OnClickListener {
    /**
     * The holder whose context, brandText, selectionState and inner ChoiceAdapter this sheet uses.
     */
    public final AdvertFormHolder owner;

    public BrandSheetClickListener(AdvertFormHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog dialog = new BottomSheetDialog(owner.context);
        // requestWindowFeature must be called before setContentView, or Android throws when the
        // feature is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content is inflated here, before the state change and the list lookup that follow.
        dialog.setContentView(R.layout.bottomsheet_layout);
        // selectionState is set to 1 before the adapter is built.
        owner.selectionState = 1;

        // Dialog.findViewById searches the content set above, so it would return null if it ran
        // before setContentView.
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) dialog.findViewById(R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(owner.context,RecyclerView.VERTICAL,false));
        recyclerView.scheduleLayoutAnimation();
        // The brand list is read from AppState when the sheet is opened, not when the listener is
        // built.
        recyclerView.setAdapter(owner.new ChoiceAdapter(owner.context, AppState.brands, owner.brandText,1000,dialog));

        // The sheet is shown through LayoutUtil with its window, as the other option sheets are.
        LayoutUtil.showSheet(0, dialog.getWindow(), dialog);
    }
}
