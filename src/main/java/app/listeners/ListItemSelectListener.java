/*
 * Handles a tap on one row of the selection sheet, acting on the activity's thirdIndex mode: 1
 * picks a brand and loads its types, 2 picks a type, 3 picks a search text. Each mode writes the
 * chosen row's name into a view and its id or name into activity state, then closes the sheet.
 * Nothing here changes thirdIndex, so at most one branch runs per tap.
 */
package app.listeners;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_buyexpress;

public class ListItemSelectListener implements View.OnClickListener {

    private final int position;
    private final Activity_buyexpress.SheetAdapter adapter;

    public ListItemSelectListener(Activity_buyexpress.SheetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Example: tapping a row with id 7 sets firstIndex to 7 and sends a type request for brand
        // 7.
        if (adapter.activity.thirdIndex == 1) {
            adapter.title.setText(adapter.items.get(position).name);
            adapter.activity.firstIndex = adapter.items.get(position).id;
            adapter.dialog.dismiss();

            // Load the dependent list for the selected item
            Activity_buyexpress activity = adapter.activity;
            int id = adapter.items.get(position).id;
            if (activity.utils.isNetworkAvailable(activity.context)) {
                // The non-cancelable progress dialog is passed to both the response listener and
                // the error listener.
                ProgressDialog dialog = new ProgressDialog(activity.context);
                dialog.setCancelable(false);
                dialog.setMessage("کمی صبر کنید...");
                dialog.show();
                Request<String> request = new BrandTypeRequest(activity, Request.Method.POST, "https://app-server.example/app/api/getdata.php",
                        new CarTypeListResponse(activity, dialog), new BuyExpressErrorListener(activity, dialog), id);
                // 10 s first timeout and one retry; with multiplier 1.0 the retry waits 20 s.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                RequestQueueHolder.getInstance(activity.context).add(request);
            } else {
                activity.utils.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
            }

            // The type title is reset even when offline, matching the cleared secondIndex.
            adapter.activity.titleView.setText("انتخاب");
            // The old brand's type no longer applies, so it is not sent with the new brand.
            adapter.activity.secondIndex = 0;
        }

        if (adapter.activity.thirdIndex == 2) {
            adapter.activity.titleView.setText(adapter.items.get(position).name);
            adapter.activity.secondIndex = adapter.items.get(position).id;
            adapter.dialog.dismiss();
        }

        if (adapter.activity.thirdIndex == 3) {
            adapter.activity.subtitleView.setText(adapter.items.get(position).name);
            adapter.activity.searchText = adapter.items.get(position).name;
            adapter.dialog.dismiss();
        }
    }
}
