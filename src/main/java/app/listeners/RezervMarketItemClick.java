package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import app.util.AppState;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import ir.torlario.bazarkhodro.Activity_rezerv_market;

/**
 * Handles a tap on one row of the reservation sheet. The activity's selectedIndex decides whether
 * the row picks a group (1) or a car type (2).
 */
public class RezervMarketItemClick implements View.OnClickListener {
    private final Activity_rezerv_market.RezervMarketSheetHolder holder ;
    private final int position ;
    @Override
    public void onClick(View view) {

        // With index 1, the chosen group is shown, the sheet closes and that group's data is
        // requested. typeTitle is reset even when there is no network.
        if (holder.activity.selectedIndex==1)
        {
            holder.headerView.setText(holder.groups.get(position).name);
            holder.clickHandler.dismiss();
            Activity_rezerv_market activity = holder.activity;
            int groupId = holder.groups.get(position).id;
            if (activity.helper.isNetworkAvailable(activity.context)) {
                ProgressDialog dialog = new ProgressDialog(activity.context);
                dialog.setCancelable(false);
                dialog.setMessage("کمی صبر کنید...");
                dialog.show();
                // Method 1 is POST in Volley. The policy gives a 10 s timeout and one retry with
                // backoff multiplier 1.0.
                Request<?> request = new RezervMarketRequest(activity, 1, "https://app-backend.example/api/getdata.php",
                        new RezervMarketResponseListener(activity, dialog), new RezervMarketErrorListener(activity, dialog), groupId);
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                c.y.a_2.X(activity.context).a(request);
            } else {
                activity.helper.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.TOAST_ERROR);
            }
            holder.activity.typeTitle.setText("انتخاب");
        }
        // With index 2, the row name is stored in carType and shown. Any other index leaves the
        // sheet open.
        if (holder.activity.selectedIndex==2)
        {
            holder.activity.typeTitle.setText(holder.groups.get(position).name);
            holder.activity.carType = holder.groups.get(position).name;
            holder.clickHandler.dismiss();
        }
    }

    public RezervMarketItemClick(Activity_rezerv_market.RezervMarketSheetHolder rezervMarketSheetHolder, int finalI) {
        holder = rezervMarketSheetHolder;
        position = finalI;
    }
}
