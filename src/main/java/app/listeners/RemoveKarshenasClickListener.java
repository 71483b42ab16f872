/*
 * Handles the remove button on one row of Activity_mykarshenas.KarshenasAdapter. A status 0 item
 * opens a confirm dialog. Confirming checks the network, shows a blocking progress dialog and
 * queues a RemoveKarshenasRequest whose response and error listeners both get that dialog. Any
 * other status only shows a toast, and with no network the request is skipped and a toast is
 * shown.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import app.network.RequestQueueHolder;
import app.util.AppState;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import ir.torlario.bazarkhodro.Activity_mykarshenas;
import ir.torlario.bazarkhodro.R;

/**
 * Confirms and sends removal of one item. Only items with status 0 may be removed; others get a
 * message instead.
 */
public class RemoveKarshenasClickListener implements View.OnClickListener {

    private final Activity_mykarshenas.KarshenasAdapter holder;
    /**
     * Fixed when the listener is created; if items changes before a click, it may name another
     * entry or run out of range.
     */
    private final int position;

    public RemoveKarshenasClickListener(Activity_mykarshenas.KarshenasAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Status is checked when the button is tapped, and the row is read again on confirm; both
        // reads use the position captured at construction.
        if (holder.items.get(position).status == 0) {
            // The cast needs holder.context to be an Activity; any other Context throws
            // ClassCastException.
            Dialog dialog = new Dialog((Activity) holder.context);
            dialog.setCancelable(true);
            // requestWindowFeature must come before setContentView, otherwise Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_remove);
            // getWindow is not null-checked here. The transparent background and the
            // DialogAnimation style are set on the window before show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            // txt_next must exist in dialog_remove, or findViewById returns null and this call
            // throws. No other button is wired, so otherwise the dialog closes only by being
            // cancelled.
            dialog.findViewById(R.id.txt_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm dialog closes first, whether or not the request is then sent.
                    dialog.dismiss();

                    Activity_mykarshenas activity = holder.activity;
                    // The id is read when the confirm button is tapped, not when the dialog
                    // opened.
                    int itemId = holder.items.get(position).id;
                    // Inside this branch a new local named dialog shadows the confirm dialog
                    // captured from onClick; from there on, dialog means the progress dialog.
                    if (activity.helper.isNetworkAvailable(activity.context)) {
                        // Not cancellable, so the screen stays blocked until one of the two
                        // listeners dismisses it.
                        ProgressDialog dialog = new ProgressDialog(activity.context);
                        dialog.setCancelable(false);
                        dialog.setMessage("کمی صبر کنید...");
                        dialog.show();

                        // Both listeners receive the activity and the progress dialog, and the
                        // item id goes into the request itself.
                        RemoveKarshenasRequest request = new RemoveKarshenasRequest(activity, Request.Method.POST, "https://app.example/api/getdata.php", new KarshenasListResponseListener(activity, dialog), new MyKarshenasErrorListener(activity, dialog), itemId);
                        // 10 s timeout, one retry, multiplier 1.0: the retry waits 20 s, so up to
                        // about 30 s pass before the error listener runs.
                        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                        // The request goes to the shared queue that RequestQueueHolder returns for
                        // activity.context.
                        RequestQueueHolder.getInstance(activity.context).add(request);
                    } else {
                        activity.helper.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
                    }
                }
            });
            // Shown only after the confirm button is wired, so the button works as soon as the
            // dialog appears.
            dialog.show();
        } else {
            // This refusal toast uses AppState.activeStatePending instead of activeStateOn.
            holder.activity.helper.showToast(holder.context,
                "امکان انصراف وجود ندارد با پشتیبانی تماس بگیرید",
                AppState.activeStatePending);
        }
    }
}
