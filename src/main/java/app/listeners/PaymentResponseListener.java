package app.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import app.util.AppState;
import app.util.AppUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the order reply of an inspection or an advert plan. On success it hands the returned
 * token to the payment page in the browser.
 */
public class PaymentResponseListener implements Response.Listener<String> {

    private final Activity activity;
    private final ProgressDialog dialog;

    public PaymentResponseListener(Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();

        try {
            JSONObject object = new JSONObject(response);
            final int successful = object.getInt("type");
            if (successful == 1) {
                // datacoded is read only on success, so a failure reply without it still gets the
                // order-failed message.
                String TOKEN = object.getString("datacoded");
                // appendQueryParameter percent-encodes the token.
                String url = Uri.parse("https://app.example/api/startpay.php")
                    .buildUpon()

                    .appendQueryParameter("request", TOKEN)
                    .build()
                    .toString();
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                activity.startActivity(intent);
                // Finishing means Back from the browser does not return to this order form;
                // the payment page's return link opens Activity_completeBuy.
                activity.finish();
            } else {
                new AppUtils().showToast(activity,"خطا در ثبت سفارش دوباره سعی کنید", AppState.activeStateOn);
            }

            dialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            new AppUtils().showToast(activity,"خطای دریافت فاکتور", AppState.activeStateOn);
        }
    }
}
