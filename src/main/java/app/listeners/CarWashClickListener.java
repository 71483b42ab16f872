/*
 * Submits the car-wash form when tapped. It reads the text of the FontTextView it was built with,
 * plus the activity's plate and name fields. When the device is online it posts them in a
 * CarvashSubmitRequest behind a non-cancelable progress dialog, which CarWashCallback or
 * CarWashErrorListener closes. When offline, only a connection toast is shown and nothing is sent.
 */
package app.listeners;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.view.View;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_carvash;
import ir.torlario.bazarkhodro.Utils.FontTextView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class CarWashClickListener implements View.OnClickListener {
    public final Activity_carvash activity;
    public final FontTextView view;

    public CarWashClickListener(Activity_carvash activity, FontTextView v) {
        this.activity = activity;
        this.view = v;
    }

    @Override
    public void onClick(View v) {
        // The sent selection is read from the view given at construction, not from the tapped view
        // v.
        String selectedText = view.getText().toString();
        String plate = activity.plateInput.getText().toString();
        String name = activity.nameInput.getText().toString();
        if (activity.utils.isNetworkAvailable(activity.context)) {
            ProgressDialog dialog = new ProgressDialog(activity.context);
            dialog.setCancelable(false);
            dialog.setMessage("کمی صبر کنید...");
            dialog.show();
            Request request = new CarvashSubmitRequest(activity, Request.Method.POST, "https://backend.example/api/getdata.php", new CarWashCallback(activity, dialog), new CarWashErrorListener(activity, dialog), selectedText, plate, name);
            // The timeout is 10000 ms with one retry and no backoff growth, so a failed attempt is
            // repeated once with the same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    1.0F));
            RequestQueueHolder.getInstance(activity.context).add(request);
        } else {
            activity.utils.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }
}
