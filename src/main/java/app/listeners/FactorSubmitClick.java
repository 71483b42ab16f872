package app.listeners;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import app.model.FactorItem;
import app.util.AppState;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import ir.torlario.bazarkhodro.Activity_Factor;

import java.util.ArrayList;

/**
 * Sends the cart in AppState.factorDatabase to the server as one encoded order string.
 */
public class FactorSubmitClick implements View.OnClickListener {
    private final Activity_Factor activity ;
    @Override
    public void onClick(View view) {
        // Both conditions must hold: at least one item and a non-empty note. Otherwise the address
        // toast appears and nothing is sent.
        if (AppState.factorDatabase.getFactors().size() > 0 & !activity.note.equals("")) {
            ArrayList<FactorItem> items = AppState.factorDatabase.getFactors();
            // each item: fields separated by \u263a, items terminated by \u263b
            String order = "";
            // The fourth field is the line total, not the unit price. The last field also ends
            // with a separator. Example: id 7, name "Oil", count 2, price 500, store 3 gives
            // "7☺Oil☺2☺1000☺3☺☻".
            for (int i = 0; i < items.size(); i++) {
                order = order + items.get(i).pid + "\u263a"
                        + items.get(i).title + "\u263a"
                        + items.get(i).count + "\u263a"
                        + (items.get(i).price * items.get(i).count) + "\u263a"
                        + items.get(i).uid + "\u263a"
                        + "\u263b";
            }
            Log.e("debug=> ", order);
            if (activity.helper.isNetworkAvailable(activity.context)) {
                ProgressDialog dialog = new ProgressDialog(activity.context);
                dialog.setCancelable(false);
                dialog.setMessage("کمی صبر کنید...");
                dialog.show();
                Request<?> request = new FactorSendRequest(activity, Request.Method.POST, "https://app-backend.example/api/getdata.php",
                        new FactorResponseListener(activity, dialog), new FactorErrorListener(activity, dialog), order);
                // Same timeout and retry as the other requests: 10 s and one retry.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                RequestQueueHolder.getInstance(activity.context).add(request);
            } else {
                activity.helper.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
            }
        } else {
            activity.helper.showToast(activity.context, "آدرس را تکمیل کنید", AppState.activeStateOn);
        }
    }

    public FactorSubmitClick(Activity_Factor activity_factor) {
        activity = activity_factor ;
    }
}
