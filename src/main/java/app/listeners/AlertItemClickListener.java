/*
 * Handles a tap on one row of the alert screen's picker sheet, and the activity's lastIndex
 * decides whether the row is a parent pick or a type pick. A parent pick records the row's id,
 * closes the sheet and, when the device is online, posts a request for that parent's types. The
 * success and error listeners of that request both get the same progress dialog to close. A type
 * pick only records the chosen id and label.
 */
package app.listeners;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.view.View;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_alert;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class AlertItemClickListener implements View.OnClickListener {
    public final Activity_alert.SheetAdapter adapter;
    public final int position;

    public AlertItemClickListener(Activity_alert.SheetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Parent pick: the row id goes into selectedPosition and is also sent as the parent of the
        // type request.
        if (this.adapter.activity.lastIndex == 1) {
            this.adapter.headerView.setText(this.adapter.items.get(this.position).name);
            this.adapter.activity.selectedPosition = this.adapter.items.get(this.position).id;
            adapter.dialog.dismiss();
            int parent = adapter.items.get(position).id;
            Activity_alert activity = adapter.activity;
            if (activity.utils.isNetworkAvailable(activity.context)) {
                ProgressDialog dialog = new ProgressDialog(activity.context);
                dialog.setCancelable(false);
                dialog.setMessage("کمی صبر کنید...");
                dialog.show();
                CarTypeRequest myreq = new CarTypeRequest(activity, Request.Method.POST, "https://backend.example/api/getdata.php", new CarTypeListener(activity, dialog), new AlertCarTypeErrorListener(activity, dialog), parent);
                // Volley waits 10000 ms per attempt and retries once with multiplier 1.0, so the
                // request is given up after two attempts of 10 seconds each.
                myreq.setRetryPolicy(new DefaultRetryPolicy(
                        10000,
                        1,
                        1.0F));
                RequestQueueHolder.getInstance(activity.context).add(myreq);
            } else {
                activity.utils.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
            }
            // The type label and the chosen type are reset right away, even when offline, because
            // any earlier type belonged to the previous parent.
            adapter.activity.typeCarView.setText("انتخاب");
            adapter.activity.selectedIndex = 0;
        }
        // Type pick: selectedIndex holds the type id, and the parent branch above resets it to 0
        // together with the label.
        if (this.adapter.activity.lastIndex == 2) {
            this.adapter.activity.typeCarView.setText(this.adapter.items.get(this.position).name);
            this.adapter.activity.selectedIndex = this.adapter.items.get(this.position).id;
            adapter.dialog.dismiss();
        }
    }
}
