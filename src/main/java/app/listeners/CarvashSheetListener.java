/*
 * Opens a bottom sheet that lists the activity's slots, with the activity's inner CategoryAdapter
 * binding the rows. The adapter receives the target text view and the dialog. Each click builds a
 * new dialog and list, and no activity field is changed before the sheet opens.
 */
package app.listeners;

import app.util.LayoutUtil;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_carvash;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CarvashSheetListener implements View.OnClickListener {

    public final Activity_carvash activity;
    public final FontTextView view;

    public CarvashSheetListener(Activity_carvash activity, FontTextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity.context);
        // The cast needs rec_sheet in the layout to be an AnimatedRecyclerView, or it throws
        // ClassCastException.
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(bottomSheetDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity.context, RecyclerView.VERTICAL, false));
        recyclerView.scheduleLayoutAnimation();
        // The adapter reads activity.slots as it stands at click time, so the sheet shows that
        // list's current contents.
        recyclerView.setAdapter(activity.new CategoryAdapter(this.activity.context, this.activity.slots, this.view, bottomSheetDialog));
        LayoutUtil.showSheet(0, bottomSheetDialog.getWindow(), bottomSheetDialog);
    }
}
