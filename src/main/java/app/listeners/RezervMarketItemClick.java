/*
 * Handles a tap on a row of the group list according to the activity's selectedIndex. With 1, it
 * shows the chosen group, closes the dialog, requests that group's types from the server and
 * resets the type selection. With 2, it takes the row's name as the car type. Other values do
 * nothing.
 */
package app.listeners;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.view.View;

import app.util.AppState;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import ir.torlario.bazarkhodro.Activity_rezerv_market;

public class RezervMarketItemClick implements View.OnClickListener {
    private final Activity_rezerv_market.GroupAdapter holder ;
    private final int position ;
    @Override
    public void onClick(View view) {

        // Both checks read selectedIndex on their own, but the first branch does not change it, so
        // at most one branch runs per tap.
        if (holder.activity.selectedIndex==1)
        {
            holder.title.setText(holder.groups.get(position).name);
            holder.dialog.dismiss();
            Activity_rezerv_market activity = holder.activity;
            // The id is read before the request is built so the server gets the tapped group, e.g.
            // a row with id 5 sends 5.
            int groupId = holder.groups.get(position).id;
            if (activity.appHelper.isNetworkAvailable(activity.context)) {
                ProgressDialog dialog = new ProgressDialog(activity.context);
                dialog.setCancelable(false);
                dialog.setMessage("کمی صبر کنید...");
                dialog.show();
                // The policy gives a 10 s timeout and one retry with backoff multiplier 1.0.
                Request<?> request = new RezervMarketTypeRequest(activity, Request.Method.POST, "https://app-backend.example/api/getdata.php",
                        new DataSuccessListener(activity, dialog), new RezervMarketErrorListener(activity, dialog), groupId);
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                RequestQueueHolder.getInstance(activity.context).add(request);
            } else {
                activity.appHelper.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
            }
            // This runs whether or not the request was sent, so an offline tap still resets the
            // type label and clears carType.
            holder.activity.typeTitle.setText("انتخاب");
            // The old brand's type no longer applies, so it is not sent with the new brand.
            holder.activity.carType = "";
        }
        if (holder.activity.selectedIndex==2)
        {
            holder.activity.typeTitle.setText(holder.groups.get(position).name);
            holder.activity.carType = holder.groups.get(position).name;
            holder.dialog.dismiss();
        }
    }

    public RezervMarketItemClick(Activity_rezerv_market.GroupAdapter adapter, int position) {
        holder = adapter;
        this.position = position;
    }
}
