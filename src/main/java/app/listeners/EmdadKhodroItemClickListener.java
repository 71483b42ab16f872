/*
 * Handles a tap on a row of Activity_emdadkhodro's bottom sheet, which serves two pickers chosen
 * by the activity's thirdIndex. With thirdIndex 1 the row is a brand: it is stored in firstIndex,
 * the type choice is reset, and the brand's types are requested from the server. With thirdIndex 2
 * the row is a type and is stored in secondIndex. Any other value leaves everything unchanged.
 */
package app.listeners;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_emdadkhodro;

public class EmdadKhodroItemClickListener implements View.OnClickListener {
    public final int position;
    public final Activity_emdadkhodro.SheetAdapter adapter;

    public EmdadKhodroItemClickListener(Activity_emdadkhodro.SheetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.thirdIndex == 1) {
            adapter.titleView.setText(adapter.items.get(position).name);
            adapter.activity.firstIndex = adapter.items.get(position).id;
            adapter.bottomSheetDialog.dismiss();
            final ProgressDialog dialog;
            Activity_emdadkhodro activity = adapter.activity;
            // This local holds the chosen item's id, not its list index, and is the value
            // CarTypeListRequest receives.
            int position = adapter.items.get(this.position).id;
            if (activity.networkUtil.isNetworkAvailable(activity.context)) {

                dialog = new ProgressDialog(activity.context);
                dialog.setCancelable(false);
                dialog.setMessage("کمی صبر کنید...");
                dialog.show();

                Request<String> request = new CarTypeListRequest(activity,
                        Request.Method.POST, "https://server.example/api/getdata.php",
                        new CarListCallback(activity, dialog),
                        new EmdadErrorListener(activity, dialog), position);
                // Volley's DefaultRetryPolicy uses a 10 000 ms first timeout and one retry, and
                // with multiplier 1.0 the retry waits 10 000 + 10 000 = 20 000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(
                        10000, 1, 1.0f));

                RequestQueueHolder.getInstance(activity.context).add(request);

            } else
                activity.networkUtil.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
            // Runs even when offline, so the type title is reset whether or not a request went
            // out.
            adapter.activity.titleView.setText("انتخاب");
            // The old brand's type no longer applies, so it is not sent with the new brand.
            adapter.activity.secondIndex = 0;
        }
        if (adapter.activity.thirdIndex == 2) {
            adapter.activity.titleView.setText(adapter.items.get(position).name);
            adapter.activity.secondIndex = adapter.items.get(position).id;
            adapter.bottomSheetDialog.dismiss();
        }
    }
}
