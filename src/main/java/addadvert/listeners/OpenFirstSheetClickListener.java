package addadvert.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppState;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import ir.torlario.bazarkhodro.R;

/**
 * Opens a bottom sheet over AppState.typeList. Mode 1 makes a tap write typeId and typeName.
 */
public class OpenFirstSheetClickListener implements View.OnClickListener {
    public final AdvertFormPage host;

    public OpenFirstSheetClickListener(AdvertFormPage advertformpage) {
        host = advertformpage;
    }

    @Override
    public void onClick(View view) {
        BottomSheetDialog bottomsheetdialog = new BottomSheetDialog(host.context);
        AnimatedRecyclerView animatedrecyclerview = (AnimatedRecyclerView) d.c.a.a.a_2
                .D(bottomsheetdialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        // Vertical list, not reversed.
        animatedrecyclerview.setLayoutManager(new LinearLayoutManager(host.context, 1, false));
        animatedrecyclerview.scheduleLayoutAnimation();
        animatedrecyclerview.setAdapter(host.new SheetAdapter(host.context, AppState.typeList, host.typeText, bottomsheetdialog, 1));
        d.c.a.a.a_2.z(0, bottomsheetdialog.getWindow(), bottomsheetdialog);
    }
}
