/*
 * Validates the express-buy form when submit is tapped. If every check passes and the network is
 * up, it posts the form as a BuyExpressSaveRequest. Every error label is hidden first, and each
 * failed check then shows its own label, so all problems appear at once instead of stopping at the
 * first. The plate text built here goes to the request, and its replies go to
 * BuyExpressResponseListener or BuyExpressSaveErrorListener, both of which are given the progress
 * dialog.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import app.network.RequestQueueHolder;
import app.util.AppState;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import ir.torlario.bazarkhodro.Activity_buyexpress;
import ir.torlario.bazarkhodro.R;

public class BuyExpressSubmitClickListener implements View.OnClickListener {

    private final Activity_buyexpress activity;

    public BuyExpressSubmitClickListener(Activity_buyexpress activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean passed = true;
        String plate = "";

        // Assemble the plate number from its parts
        plate += activity.plateFirstInput.getText().toString();
        // The plate is joined as the first part, selectedItem, the second part, a hyphen, and the
        // third part. For example, "12", "X", "345" and "67" give "12X345-67". It is built before
        // validation, so a failed check still builds it but never sends it.
        plate += activity.selectedItem;
        plate += activity.plateSecondInput.getText().toString();
        plate += '-';
        plate += activity.plateThirdInput.getText().toString();

        activity.findViewById(R.id.txt_error_brand).setVisibility(View.GONE);
        activity.findViewById(R.id.txt_error_type).setVisibility(View.GONE);
        activity.findViewById(R.id.txt_error_name).setVisibility(View.GONE);
        activity.findViewById(R.id.txt_error_address).setVisibility(View.GONE);
        activity.findViewById(R.id.txt_error_model).setVisibility(View.GONE);
        activity.findViewById(R.id.txt_error_kilometer).setVisibility(View.GONE);
        activity.findViewById(R.id.txt_error_pelak).setVisibility(View.GONE);

        // A selection index of 0 counts as nothing chosen, so the first entry can never pass as a
        // brand or a type.
        if (activity.firstIndex == 0) {
            activity.findViewById(R.id.txt_error_brand).setVisibility(View.VISIBLE);
            passed = false;
        }

        if (activity.secondIndex == 0) {
            activity.findViewById(R.id.txt_error_type).setVisibility(View.VISIBLE);
            passed = false;
        }

        // Name and address are checked by length alone: a name needs at least 5 characters and an
        // address at least 10, so a 4-character name fails.
        if (activity.nameInput.length() < 5) {
            activity.findViewById(R.id.txt_error_name).setVisibility(View.VISIBLE);
            passed = false;
        }

        if (activity.addressInput.length() < 10) {
            activity.findViewById(R.id.txt_error_address).setVisibility(View.VISIBLE);
            passed = false;
        }

        // The model check fails only when searchText is exactly empty; text made only of spaces
        // passes.
        if (activity.searchText.equals("")) {
            activity.findViewById(R.id.txt_error_model).setVisibility(View.VISIBLE);
            passed = false;
        }

        if (activity.kilometerInput.getText().length() == 0) {
            activity.findViewById(R.id.txt_error_kilometer).setVisibility(View.VISIBLE);
            passed = false;
        }

        // The three plate parts must be exactly 2, 3 and 2 characters long. Any single mismatch
        // shows the one shared plate error label.
        if (activity.plateFirstInput.getText().length() != 2) {
            activity.findViewById(R.id.txt_error_pelak).setVisibility(View.VISIBLE);
            passed = false;
        }

        if (activity.plateSecondInput.getText().length() != 3) {
            activity.findViewById(R.id.txt_error_pelak).setVisibility(View.VISIBLE);
            passed = false;
        }

        if (activity.plateThirdInput.getText().length() != 2) {
            activity.findViewById(R.id.txt_error_pelak).setVisibility(View.VISIBLE);
            passed = false;
        }

        if (passed) {
            if (activity.utils.isNetworkAvailable(activity.context)) {
                ProgressDialog dialog = new ProgressDialog(activity.context);
                dialog.setCancelable(false);
                dialog.setMessage("کمی صبر کنید...");
                dialog.show();

                BuyExpressSaveRequest request = new BuyExpressSaveRequest(activity, Request.Method.POST, "https://app.example/api/getdata.php",
                    new BuyExpressResponseListener(activity, dialog),
                    new BuyExpressSaveErrorListener(activity, dialog), plate);
                // The request uses a 10000 ms timeout, one retry and a backoff multiplier of 1.0,
                // so the second attempt also waits 10 s.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                RequestQueueHolder.getInstance(activity.context).add(request);
            } else {
                // With no network, the form stays as entered and only a connection toast is shown;
                // no dialog is opened.
                activity.utils.showToast(activity.context,
                    "اتصال اینترنت خود را بررسی کنید",
                    AppState.activeStateOn);
            }
        }
    }
}
