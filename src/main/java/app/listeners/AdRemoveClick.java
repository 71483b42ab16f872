/*
 * Asks for confirmation before removing one of the user's ads, then sends the removal to the
 * server. The click opens a dialog, and only its txt_next button goes on. That button dismisses
 * the dialog, checks the network and posts a RemoveAdsRequest with the ad's id while a
 * non-cancelable progress dialog covers the screen. The response and error listeners are given
 * that progress dialog. With no network, a toast is shown instead.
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

import app.util.AppState;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import ir.torlario.bazarkhodro.Activity_myads;
import ir.torlario.bazarkhodro.R;

public class AdRemoveClick implements View.OnClickListener {
    private final Activity_myads.MyAdsAdapter holder ;
    private final int position ;
    @Override
    public void onClick(View view) {

        // holder.context must be an Activity here, or the cast throws ClassCastException.
        Dialog dialog = new Dialog((Activity) holder.context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.findViewById(R.id.txt_next).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                Activity_myads activity = holder.activity;
                // The item is looked up by position when the confirm button is tapped, not when
                // this listener was built.
                int adId = holder.items.get(position).id;
                if (activity.netChecker.isNetworkAvailable(activity.context)) {
                    ProgressDialog progressDialog = new ProgressDialog(activity.context);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("کمی صبر کنید...");
                    progressDialog.show();
                    Request<?> request = new RemoveAdsRequest(activity, Request.Method.POST, "https://app-backend.example/api/getdata.php",
                            new MyAdsResponseListener(activity, progressDialog), new MyAdsErrorListener(activity, progressDialog), adId);
                    // The policy is a 10000 ms timeout, one retry and multiplier 1.0, so Volley's
                    // second try waits 10000 + 10000 × 1.0 = 20000 ms.
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                    RequestQueueHolder.getInstance(activity.context).add(request);
                } else {
                    activity.netChecker.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
                }

            }
        });
        dialog.show();
    }

    public AdRemoveClick(Activity_myads.MyAdsAdapter myAdsAdapter, int position) {
        holder = myAdsAdapter;
        this.position = position;
    }
}
