/*
 * Shows the outcome of a payment on Activity_completeBuy. It closes the progress dialog and parses
 * the reply's "type", "track_id" and "typeorder". From these it writes a result title, a
 * description that embeds the tracking id, and a title colour into txt_result and txt_desc.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import ir.torlario.bazarkhodro.Activity_completeBuy;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class PurchaseResponseListener implements Response.Listener {
    public final Activity_completeBuy buyActivity;
    public final ProgressDialog progressDialog;

    public PurchaseResponseListener(Activity_completeBuy activity, ProgressDialog dialog) {
        this.buyActivity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        Log.e("martis=> ", response);
        // Closed before parsing, so it goes away whatever the reply holds.
        progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // All three keys must be present. If any is missing, JSONException skips every text
            // update and the result views are left unchanged.
            int type = Integer.parseInt(json.getString("type"));
            String trackId = json.getString("track_id");
            int typeOrder = json.getInt("typeorder");
            // Types 6 and 7 share one set of texts with the red colour. Type 5 has two variants,
            // and any other type gets a third set with the banafsh colour.
            if (type == 6 | type == 7) {
                ((FontTextView_bold) buyActivity.findViewById(R.id.txt_result)).setText("پرداخت شما ناموفق بوده است");
                ((FontTextView) buyActivity.findViewById(R.id.txt_desc)).setText("پرداخت شما با شماره سفارش \n" + trackId + "در سامانه بازار خودرو ثبت گردید\nدر صورت کسر از حساب با پشتیبانی تماس بگیرید.");
                ((FontTextView_bold) buyActivity.findViewById(R.id.txt_result)).setTextColor(buyActivity.getResources().getColor(R.color.red));
            } else if (type == 5) {
                // typeorder splits the type-5 case. A value below 90, for example 12, uses the
                // first description; 90 or more, for example 90, uses the second. Both use the
                // info colour.
                if (typeOrder < 90) {
                    ((FontTextView_bold) buyActivity.findViewById(R.id.txt_result)).setText("خرید شما با موفقیت انجام شد");
                    ((FontTextView) buyActivity.findViewById(R.id.txt_desc)).setText("پرداخت شما با شماره \n" + trackId + "در سامانه بازار خودرو ثبت گردید\nپس از تائید آگهی شما در لیست آگهی ها نمایش داده خواهد شد");
                    ((FontTextView_bold) buyActivity.findViewById(R.id.txt_result)).setTextColor(buyActivity.getResources().getColor(R.color.info));
                } else {
                    ((FontTextView_bold) buyActivity.findViewById(R.id.txt_result)).setText("خرید شما با موفقیت انجام شد");
                    ((FontTextView) buyActivity.findViewById(R.id.txt_desc)).setText("پرداخت شما با شماره \n" + trackId + "در سامانه بازار خودرو ثبت گردید\nپس از تائید درخواست شما جهت هماهنگی های لازم با شما تماس گرفته خواهد شد.");
                    ((FontTextView_bold) buyActivity.findViewById(R.id.txt_result)).setTextColor(buyActivity.getResources().getColor(R.color.info));
                }
            } else {
                ((FontTextView_bold) buyActivity.findViewById(R.id.txt_result)).setText("وضعیت پرداخت مشخص نیست");
                ((FontTextView) buyActivity.findViewById(R.id.txt_desc)).setText("پرداخت شما با شماره \n" + trackId + "در سامانه بازار خودرو ثبت گردید\nدر صورت کسر از حساب با پشتیبانی تماس بگیرید.");
                ((FontTextView_bold) buyActivity.findViewById(R.id.txt_result)).setTextColor(buyActivity.getResources().getColor(R.color.banafsh));
            }
        } catch (JSONException e) {
            // The catch only logs and dismisses, so the screen shows no result text.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
}
