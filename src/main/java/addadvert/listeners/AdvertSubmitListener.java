/*
 * Handles the server's reply to an advert submission. The progress dialog is closed first, and
 * then the JSON is parsed. A "type" of 1 opens a success dialog whose next button leads to the
 * user's adverts with the returned "aid". Any other type shows the server's message as a toast,
 * and unparseable JSON is only logged.
 */
package addadvert.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppState;
import com.android.volley.Response;

public class AdvertSubmitListener implements Response.Listener {
    
    public final DetailsTabController detailsTab;
    public final ProgressDialog progressDialog;
    
    @Override
    public void onResponse(final Object result) {
        String response;
        JSONObject jObj;
        int type;
        String message;
        int aid;
        Dialog dialog;
        FontTextView txt_close;
        response = (String) result;
        Log.e("advlog=> ", response);
        // The dialog is dismissed before parsing so the spinner closes on every path, including a
        // parse failure.
        this.progressDialog.dismiss();
        try {
            jObj = new JSONObject(response);
            // The type arrives as a JSON string and is parsed to an int, so "1" becomes 1 and
            // means success.
            type = Integer.parseInt(jObj.getString("type"));
            message = jObj.getString("message");
            if (type == 1) {
                // "aid" is required only on success; a failure reply without it still shows its
                // message.
                aid = jObj.getInt("aid");
                // The details page context must be an Activity, or this cast throws.
                dialog = new Dialog((Activity) this.detailsTab.context);
                dialog.setCancelable(true);
                // requestWindowFeature must run before setContentView, and feature 1 is
                // Window.FEATURE_NO_TITLE.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_success);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                txt_close = (FontTextView) dialog.findViewById(R.id.txt_about);
                txt_close.setText(message);
                // The new advert id is passed on so the next screen can receive it as an extra.
                dialog.findViewById(R.id.txt_next).setOnClickListener(new OpenMyAdsClickListener(this, dialog, aid));
                dialog.show();
            } else {
                // Any type other than 1, for example 0, shows the server text and leaves the form
                // open for another try.
                this.detailsTab.messageHelper.showToast(this.detailsTab.context, message, AppState.activeStateOn);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            this.progressDialog.dismiss();
        }
    }
    
    public AdvertSubmitListener(final DetailsTabController detailsTab, final ProgressDialog dialog) {
        super();
        this.detailsTab = detailsTab;
        this.progressDialog = dialog;
    }
}
