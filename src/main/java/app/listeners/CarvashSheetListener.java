package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_carvash;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

/**
 * Opens a bottom sheet listing the activity's slots, with the picked entry going to the given
 * view. Unlike the alert and emdad sheets, it sets no index field first.
 */
public class CarvashSheetListener implements View.OnClickListener {

    public final Activity_carvash activity;
    public final FontTextView view;

    public CarvashSheetListener(Activity_carvash activity, FontTextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        d.i.b.c.e.d_2 bottomSheetDialog = new d.i.b.c.e.d_2(this.activity.context);
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) d.c.a.a.a_2.D(bottomSheetDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity.context, RecyclerView.VERTICAL, false));
        recyclerView.scheduleLayoutAnimation();
        // slots is passed as is, so the sheet lists whatever it holds at click time.
        recyclerView.setAdapter(activity.new SheetAdapter(this.activity.context, this.activity.slots, this.view, bottomSheetDialog));
        d.c.a.a.a_2.z(0, bottomSheetDialog.getWindow(), bottomSheetDialog);
    }
}
