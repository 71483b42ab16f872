package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.R;

public class BottomSheetClickListener implements View.OnClickListener {
    public final CarWashListResponse carWashListResponse;

    public BottomSheetClickListener(CarWashListResponse carWashListResponse) {
        this.carWashListResponse = carWashListResponse;
    }

    /**
     * Builds a new sheet on every tap, listing activity.reservations. The adapter also receives
     * dateText and the sheet itself.
     */
    @Override
    public void onClick(View v) {
        d.i.b.c.e.d_2 sheetDialog = new d.i.b.c.e.d_2(this.carWashListResponse.activity.context);
        AnimatedRecyclerView rv = (AnimatedRecyclerView) d.c.a.a.a_2.D(sheetDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        rv.setLayoutManager(new LinearLayoutManager(this.carWashListResponse.activity.context, LinearLayoutManager.VERTICAL, false));
        rv.scheduleLayoutAnimation();
        rv.setAdapter(this.carWashListResponse.activity.new DateAdapter(this.carWashListResponse.activity.context, this.carWashListResponse.activity.reservations, this.carWashListResponse.activity.dateText, sheetDialog));
        d.c.a.a.a_2.z(0, sheetDialog.getWindow(), sheetDialog);
    }
}
