/*
 * Opens a new bottom sheet of cities on every tap and uses the page's SheetAdapter with cityText
 * as the label. The steps match the advert-type sheet except for the list and the mode.
 */
package addadvert.listeners;

import app.util.LayoutUtil;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppState;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import ir.torlario.bazarkhodro.R;

/**
 * Opens a bottom sheet over AppState.cityList. Mode 0 is not 1, so a tap writes cityId and
 * cityName.
 */
public class CitySheetClickListener implements View.OnClickListener {
    /**
     * The page whose context, cityText and inner SheetAdapter this sheet uses.
     */
    public final AdvertFormPage host;

    public CitySheetClickListener(AdvertFormPage advertformpage) {
        host = advertformpage;
    }

    @Override
    public void onClick(View view) {
        BottomSheetDialog bottomsheetdialog = new BottomSheetDialog(host.context);
        // The cast requires rec_sheet in bottomsheet_layout to be an AnimatedRecyclerView.
        AnimatedRecyclerView animatedrecyclerview = (AnimatedRecyclerView) LayoutUtil
                .inflateSheet(bottomsheetdialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        // A vertical list in normal order.
        animatedrecyclerview.setLayoutManager(new LinearLayoutManager(host.context, LinearLayoutManager.VERTICAL, false));
        animatedrecyclerview.scheduleLayoutAnimation();
        // Any value other than 1 would select the city path; 0 is the value used here.
        // AppState.cityList is read now, so later changes to it are not seen by an open sheet.
        animatedrecyclerview.setAdapter(host.new SheetAdapter(host.context, AppState.cityList, host.cityText, bottomsheetdialog, 0));
        // LayoutUtil is given the window and the dialog and shows the sheet.
        LayoutUtil.showSheet(0, bottomsheetdialog.getWindow(), bottomsheetdialog);
    }
}
