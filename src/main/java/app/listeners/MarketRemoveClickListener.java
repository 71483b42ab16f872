/*
 * Removes one market item from the user's list through the server, but only when the item's status
 * is 3; any other status just shows a toast. Removal takes two steps: a confirmation dialog opens,
 * and only tapping its next view sends the request, while a non-cancelable progress dialog is
 * shown and passed to the response and error listeners.
 */
package app.listeners;

import app.network.RequestQueueHolder;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_mymarket;
import ir.torlario.bazarkhodro.R;

public class MarketRemoveClickListener implements View.OnClickListener {

    private final int position;
    private final Activity_mymarket.MymarketAdapter adapter;

    public MarketRemoveClickListener(Activity_mymarket.MymarketAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Example: status 3 opens the confirmation dialog; status 1 goes straight to the toast.
        if (adapter.items.get(position).status == 3) {
            final Dialog dialog = new Dialog((Activity) adapter.context);
            // Cancelable, so pressing back closes it without sending anything.
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_remove);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            View nextImage = dialog.findViewById(R.id.txt_next);
            nextImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm dialog closes before the network check, so it is gone whether or
                    // not the request is sent.
                    dialog.dismiss();

                    // Send the removal request for the selected item
                    Activity_mymarket activity = adapter.activity;
                    // The item id is read when confirm is tapped, not when the dialog opened.
                    int id = adapter.items.get(position).id;
                    if (activity.helper.isNetworkAvailable(activity.context)) {
                        ProgressDialog progressDialog = new ProgressDialog(activity.context);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("کمی صبر کنید...");
                        progressDialog.show();
                        Request<String> request = new RemoveMarketRequest(activity, Request.Method.POST, "https://app-server.example/app/api/getdata.php",
                                new MyMarketResponseListener(activity, progressDialog), new MarketErrorListener(activity, progressDialog), id);
                        // 10 s first timeout and one retry, which gets 20 s with multiplier 1.0.
                        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                        RequestQueueHolder.getInstance(activity.context).add(request);
                    } else {
                        activity.helper.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
                    }
                }
            });

            dialog.show();

        } else {
            adapter.activity.helper.showToast(adapter.context, "امکان انصراف وجود ندارد با پشتیبانی تماس بگیرید", AppState.activeStatePending);
        }
    }
}
