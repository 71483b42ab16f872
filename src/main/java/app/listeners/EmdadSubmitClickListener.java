/*
 * Validates the emdad form on submit and, if every check passes and the device is online, posts it
 * in an EmdadKhodroSaveRequest. Every error label is hidden first and each failing field shows its
 * own label again, so all problems are flagged in one pass instead of stopping at the first. The
 * reply goes to EmdadResponseListener and failures go to EmdadSaveErrorListener, and both hold the
 * progress dialog shown here.
 */
package app.listeners;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.view.View;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_emdadkhodro;
import ir.torlario.bazarkhodro.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class EmdadSubmitClickListener implements View.OnClickListener {
    public final Activity_emdadkhodro activity;
    public EmdadSubmitClickListener(Activity_emdadkhodro activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        boolean valid = true;

        // The plate string joins the first part, selectedItem, the second part, a hyphen and the
        // third part. For parts 12, 345 and 67 it becomes 12 + selectedItem + 345-67. It is built
        // before validation and sent only if the form is valid.
        String s = activity.plateFirstInput.getText().toString() + activity.selectedItem + activity.plateSecondInput.getText().toString() + "-" + activity.plateThirdInput.getText().toString();

        // Hide every error label, then show the ones whose field is invalid.
        activity.findViewById(R.id.txt_error_brand).setVisibility(View.GONE);
        activity.findViewById(R.id.txt_error_type).setVisibility(View.GONE);
        activity.findViewById(R.id.txt_error_name).setVisibility(View.GONE);
        activity.findViewById(R.id.txt_error_address).setVisibility(View.GONE);
        activity.findViewById(R.id.txt_error_pelak).setVisibility(View.GONE);
        // An index of 0 is treated as nothing picked, for the brand list here and for the type
        // list below.
        if (activity.firstIndex == 0) {
            activity.findViewById(R.id.txt_error_brand).setVisibility(View.VISIBLE);
            valid = false;
        }

        if (activity.secondIndex == 0) {
            activity.findViewById(R.id.txt_error_type).setVisibility(View.VISIBLE);
            valid = false;
        }

        // length() counts the characters of the field's text, so a 4-letter name or a 9-character
        // address fails its check.
        if (activity.nameInput.length() < 5) {
            activity.findViewById(R.id.txt_error_name).setVisibility(View.VISIBLE);
            valid = false;
        }
        if (activity.addressInput.length() < 10) {
            activity.findViewById(R.id.txt_error_address).setVisibility(View.VISIBLE);
            valid = false;
        }
        // All three plate parts share one error label, which shows if any part has the wrong
        // length. The parts must have exactly 2, 3 and 2 characters.
        if (activity.plateFirstInput.getText().length() != 2) {
            activity.findViewById(R.id.txt_error_pelak).setVisibility(View.VISIBLE);
            valid = false;
        }

        if (activity.plateSecondInput.getText().length() != 3) {
            activity.findViewById(R.id.txt_error_pelak).setVisibility(View.VISIBLE);
            valid = false;
        }

        if (activity.plateThirdInput.getText().length() != 2) {
            activity.findViewById(R.id.txt_error_pelak).setVisibility(View.VISIBLE);
            valid = false;
        }


        // When validation fails, nothing is sent and no toast appears, so the visible labels are
        // the only feedback.
        if (valid) {
            if (activity.networkUtil.isNetworkAvailable(activity.context)) {
                ProgressDialog dialog = new ProgressDialog(activity.context);
                dialog.setCancelable(false);
                dialog.setMessage("کمی صبر کنید...");
                dialog.show();
                EmdadKhodroSaveRequest emdadKhodroSaveRequest = new EmdadKhodroSaveRequest(activity, Request.Method.POST, "https://backend.example/api/getdata.php", new EmdadResponseListener(activity,dialog), new EmdadSaveErrorListener(activity,dialog), s);
                emdadKhodroSaveRequest.setRetryPolicy(new DefaultRetryPolicy(
                        10000,
                        1,
                        1.0F));
                RequestQueueHolder.getInstance(activity.context).add(emdadKhodroSaveRequest);
            } else {
                activity.networkUtil.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
            }
        }
    }
}
