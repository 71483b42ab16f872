/*
 * Builds and shows a bottom sheet listing AppState.plateTypes, doing inline the steps the sibling
 * sheet listeners pass to LayoutUtil. A host.ChoiceAdapter writes the chosen entry into
 * host.pelakText. The order is fixed: window feature, content view, list lookup, layout manager,
 * animation, adapter, transparent background, and only then show.
 */
package addadvert.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.R;
import app.util.AppState;

import java.util.Objects;

/**
 * Builds a fresh bottom sheet on every click. The list shown is read from AppState at that moment,
 * so it stays empty until OptionsLoadCallback has filled it.
 */
public class PelakSheetOpener implements View.OnClickListener {

    /**
     * Supplies the context, the target text view and the outer instance that the inner
     * ChoiceAdapter needs.
     */
    public final AdvertFormHolder host;

    public PelakSheetOpener(AdvertFormHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(host.context);
        // Window features must be requested before setContentView, or Android throws.
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(R.layout.bottomsheet_layout);
        // Looked up on the dialog after setContentView. Before that call, or with a layout lacking
        // rec_sheet, this returns null and the next line throws.
        AnimatedRecyclerView mRecyclerView = mBottomSheetDialog.findViewById(R.id.rec_sheet);
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(host.context, LinearLayoutManager.VERTICAL, false));
        // Scheduled before the adapter is set, so the animation plays on the first layout.
        mRecyclerView.scheduleLayoutAnimation();

        // ChoiceAdapter is an inner class of AdvertFormHolder and needs the host instance.
        mRecyclerView.setAdapter(
                host.new ChoiceAdapter(host.context, AppState.plateTypes, host.pelakText, 10000, mBottomSheetDialog));

        // Throws if the dialog has no window.
        Objects.requireNonNull(mBottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.show();
    }
}
