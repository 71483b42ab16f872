/*
 * On each click, sets the market activity's selectedIndex to 1 and opens a new bottom sheet. Its
 * list is an activity.GroupAdapter over activity.groups that writes the chosen group into the text
 * view given at construction. It follows the same steps as the other sheet listeners:
 * inflateSheet, vertical layout manager, layout animation, adapter, then showSheet.
 */
package app.listeners;

import app.util.LayoutUtil;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_rezerv_market;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

/**
 * Opens a bottom sheet listing activity.groups. The chosen item goes to the given text view.
 */
public class RezervGroupSheetClickListener implements View.OnClickListener {

    private final Activity_rezerv_market activity;
    /**
     * The target view is fixed per listener, so several listeners can feed different text views
     * from the same groups list.
     */
    private final FontTextView textView;

    public RezervGroupSheetClickListener(Activity_rezerv_market activity, FontTextView textView) {

        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Sets selectedIndex before the sheet is built, on every open.
        activity.selectedIndex = 1;
        BottomSheetDialog dialog2 = new BottomSheetDialog(activity.context);
        // The cast needs rec_sheet to be an AnimatedRecyclerView, or it throws ClassCastException.
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(dialog2, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false));
        recyclerView.scheduleLayoutAnimation();
        // The adapter receives both the sheet and the target view. A new sheet and adapter are
        // created on every click.
        recyclerView.setAdapter(activity.new GroupAdapter(activity.context, activity.groups, textView, dialog2));
        LayoutUtil.showSheet(0, dialog2.getWindow(), dialog2);
    }
}
