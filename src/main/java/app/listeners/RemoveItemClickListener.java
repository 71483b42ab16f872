/*
 * Click handler for a row of the Activity_myalert list that first asks for confirmation in a
 * dialog and, once confirmed, sends a POST to delete that alert on the server. onClick only builds
 * and shows the dialog; the dialog's confirm view calls removeAlert, which checks connectivity,
 * shows a blocking progress dialog and queues the request on the shared request queue. The
 * response and error listeners both receive that progress dialog.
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
import com.android.volley.RetryPolicy;
import ir.torlario.bazarkhodro.Activity_myalert;
import ir.torlario.bazarkhodro.R;

public class RemoveItemClickListener implements View.OnClickListener {
    public final Activity_myalert.AlertAdapter holder;
    public final int position;
    public RemoveItemClickListener(Activity_myalert.AlertAdapter holder, int position) {
        this.holder=holder;
        this.position=position;
    }


    @Override
    public void onClick(View v) {
        // holder.context must be an Activity for this cast; the dialog gets no title, a
        // transparent background and the shared dialog animation.
        final Dialog dialog = new Dialog((Activity) holder.context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        View dialogRemove = dialog.findViewById(R.id.txt_next);
        dialogRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The alert id is read from the list at confirm time, using the position fixed
                // when this listener was made.
                removeAlert(holder.alerts.get(position).id);
            }
        });
        dialog.show();
    }

    private void removeAlert(final String id) {
        Activity_myalert activity=holder.activity;
        if (activity.dialogs.isNetworkAvailable(activity.context)) {
            final ProgressDialog dialog = new ProgressDialog(activity.context);
            dialog.setCancelable(false);
            dialog.setMessage("کمی صبر کنید...");
            dialog.show();
            final RemoveAlertRequest postRequest = new RemoveAlertRequest(activity, Request.Method.POST, "https://car-market.example/api/getdata.php", new MyAlertResponseListener(activity, dialog), new NetworkErrorListener(activity, dialog), id);
            int socketTimeout = 10000;
            // Volley waits 10000 ms per attempt and retries once, with the default backoff
            // multiplier applied to the timeout.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            postRequest.setRetryPolicy(policy);
            RequestQueueHolder.getInstance(activity.context).add(postRequest);
        } else {
            activity.dialogs.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }
}
