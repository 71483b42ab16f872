package addadvert.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.util.AppState;

import common.helper.LayoutUtil;
import d.i.b.c.e.d_2;

import ir.torlario.bazarkhodro.R;

/**
 * Opens a bottom sheet listing AppState.badaneList. The chosen entry is shown in owner.badaneText,
 * and the adapter receives 3000. It leaves selectionState unchanged.
 */
public class SheetType4ClickListener implements View.OnClickListener {
    public final AdvertFormHolder owner;

    public SheetType4ClickListener(AdvertFormHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        d_2 dialog = new d_2(owner.context);
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheetView(dialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(owner.context,RecyclerView.VERTICAL,false));
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setAdapter(owner.new SheetAdapter(owner.context, AppState.badaneList, owner.badaneText,3000,dialog));

        LayoutUtil.setupSheetWindow(0, dialog.getWindow(), dialog);
    }
}
