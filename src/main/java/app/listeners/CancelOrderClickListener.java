/*
 * Handles a tap on one row of the car-wash order list. If the order's status allows it, the
 * handler asks for confirmation in a dialog and then posts a removal request for that order's id;
 * otherwise it shows a toast. The request reports back through MyCarvashResponseListener and
 * MyCarvashErrorListener. Both are given the progress dialog that stays up while the request runs.
 */
package app.listeners;

import app.util.AppState;
import app.network.RequestQueueHolder;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import ir.torlario.bazarkhodro.Activity_mycarvash;
import ir.torlario.bazarkhodro.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

/**
 * Each instance is bound to one adapter row. position is fixed at construction but is used to
 * index adapter.carvashes at click time, so it must still be a valid index then.
 */
public class CancelOrderClickListener implements View.OnClickListener {
    public final Activity_mycarvash.CarvashAdapter adapter;
    public final int position;

    public CancelOrderClickListener(Activity_mycarvash.CarvashAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only orders in status 3 can still be cancelled
        if (adapter.carvashes.get(position).status == 3) {
            // The adapter's context is cast to Activity, so the adapter must have been built with
            // an Activity context.
            Dialog dialog = new Dialog((Activity) adapter.context);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_remove);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // Only the confirm button gets a listener here. Back or an outside touch just closes
            // the dialog, because it was made cancelable.
            dialog.findViewById(R.id.txt_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Activity_mycarvash activity = adapter.activity;
                    // The id is read after confirmation, from the list as it stands at that
                    // moment.
                    int orderId = adapter.carvashes.get(position).id;
                    if (activity.dialogs.isNetworkAvailable(activity.context)) {
                        ProgressDialog progressDialog = new ProgressDialog(activity.context);
                        // Non-cancelable, so the user cannot close it. It stays up until something
                        // else dismisses it; both listeners below receive it.
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("کمی صبر کنید...");
                        progressDialog.show();
                        Request request = new RemoveCarvashRequest(activity, Request.Method.POST, "https://server.example/api/getdata.php",
                                new MyCarvashResponseListener(activity, progressDialog),
                                new MyCarvashErrorListener(activity, progressDialog), orderId);
                        // Sets a 10000 ms timeout with one retry and backoff multiplier 1.0.
                        // Volley grows the timeout by timeout times multiplier, so the retry waits
                        // 20000 ms.
                        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                        RequestQueueHolder.getInstance(activity.context).add(request);
                    } else {
                        // When offline no request is made, and this toast is the only feedback.
                        activity.dialogs.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
                    }
                }
            });
            dialog.show();
        } else {
            adapter.activity.dialogs.showToast(adapter.context, "امکان انصراف وجود ندارد با پشتیبانی تماس بگیرید", AppState.activeStatePending);
        }
    }
}
