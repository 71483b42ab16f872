/*
 * Click handler for the report screen's submit button. It runs three checks in order, login, then
 * comment length, then connectivity, and only when all pass does it show a progress dialog and
 * queue a POST carrying the comment. A failed check ends in the login screen or a toast, with no
 * request made.
 */
package app.listeners;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import app.util.AppState;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import ir.torlario.bazarkhodro.Activity_report;

public class ReportSubmitClickListener implements View.OnClickListener {

    public ReportSubmitClickListener(Activity_report activity, EditText edt_comment) {
        this.activity=activity;
        this.input = edt_comment;
    }

    @Override
    public void onClick(View v) {
        if (activity.utils.isLoggedIn(activity.context)) {
            // Length must exceed 10 characters, so a 10-character comment is rejected with a toast
            // while 11 characters pass.
            if (input.getText().length() > 10) {
                String comment = input.getText().toString();
                if (activity.utils.isNetworkAvailable(activity.context)) {
                    final ProgressDialog dialog = new ProgressDialog(activity.context);
                    // The user cannot cancel this; ReportResponseListener or ServerErrorHandler
                    // dismiss it.
                    dialog.setCancelable(false);
                    dialog.setMessage("کمی صبر کنید...");
                    dialog.show();
                    final ReportUserRequest postRequest = new ReportUserRequest(activity, Request.Method.POST, "https://car-market.example/api/getdata.php", new ReportResponseListener(activity, dialog), new ServerErrorHandler(activity, dialog), comment);
                    int socketTimeout = 10000;
                    // Timeout is 10000 ms per attempt with one retry and the default backoff
                    // multiplier.
                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    postRequest.setRetryPolicy(policy);
                    RequestQueueHolder.getInstance(activity.context).add(postRequest);
                } else {
                    activity.utils.showToast(activity.context,"اتصال اینترنت خود را بررسی کنید",AppState.activeStateOn);
                }
            } else {
                activity.utils.showToast(activity.context,"به توضیحات بیشتری نیاز داریم",AppState.activeStateOn);
            }
        } else {
            // Not logged in: no request is made and the login screen opens instead.
            activity.utils.openLoginScreen(activity.context);
        }
    }

    public final Activity_report activity;
    public final EditText input;
}
