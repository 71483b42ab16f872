/*
 * Opens a bottom sheet that lists the shared car types for the given text view.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_rezerv_market;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import app.util.LayoutUtil;
import app.util.AppState;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ListPickerClickListener implements View.OnClickListener
{
    private final Activity_rezerv_market activity;
    private final FontTextView textView;

    public ListPickerClickListener(Activity_rezerv_market activity, FontTextView textView)
    {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view)
    {
        // The activity's selectedIndex is set to 2 before the sheet opens.
        activity.selectedIndex = 2;

        BottomSheetDialog myDialog = new BottomSheetDialog(activity.context);
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(myDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.context, LinearLayoutManager.VERTICAL, false));
        recyclerView.scheduleLayoutAnimation();
        // The adapter reads AppState.carTypes directly, so it shows whatever the last car type
        // reply stored. It also receives the text view and the dialog.
        recyclerView.setAdapter(activity.new GroupAdapter(activity.context, AppState.carTypes, textView, myDialog));

        LayoutUtil.showSheet(0, myDialog.getWindow(), myDialog);
    }


}
