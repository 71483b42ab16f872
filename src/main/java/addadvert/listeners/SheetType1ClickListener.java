package addadvert.listeners;

import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.util.AppState;

import common.helper.LayoutUtil;
import d.i.b.c.e.d_2;

import ir.torlario.bazarkhodro.R;

/**
 * Opens a bottom sheet listing AppState.brandList. The chosen entry is shown in owner.brandText,
 * and 1000 is this sheet's value passed to SheetAdapter.
 */
public class SheetType1ClickListener implements View.OnClickListener {
    public final AdvertFormHolder owner;

    public SheetType1ClickListener(AdvertFormHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        d_2 dialog = new d_2(owner.context);
        // requestWindowFeature must be called before setContentView, or Android throws when the
        // feature is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottomsheet_layout);
        // selectionState is set to 1 before the adapter is built.
        owner.selectionState = 1;

        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) dialog.findViewById(R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(owner.context,RecyclerView.VERTICAL,false));
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setAdapter(owner.new SheetAdapter(owner.context, AppState.brandList, owner.brandText,1000,dialog));

        LayoutUtil.setupSheetWindow(0, dialog.getWindow(), dialog);
    }
}
