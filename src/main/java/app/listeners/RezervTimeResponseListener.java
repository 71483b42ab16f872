/*
 * A Volley response handler for the reservation-time request. It closes the progress dialog,
 * resets every reservation to status 1, and sets status 0 on each reservation whose id matches a
 * time in the response's timem array. It then attaches MarketSheetClickListener to the clock
 * sheet. If parsing throws a JSONException, a toast is shown and the clock click handler is not
 * attached for this response.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_rezerv_market;
import ir.torlario.bazarkhodro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class RezervTimeResponseListener implements Response.Listener {

    public final Activity_rezerv_market activity;
    public final ProgressDialog dialog;

    public RezervTimeResponseListener(Activity_rezerv_market activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object o) {
        String str = (String) o;
        Log.e("martis=> ", str);
        // The dialog closes before parsing, so it disappears even when the body cannot be parsed.
        this.dialog.dismiss();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Each date starts with every slot free again, so an earlier date's marks do not stay.
            for (int x = 0; x < this.activity.reservations.size(); x++) {
                this.activity.reservations.get(x).status = 1;
            }
            // A body of 17 characters or fewer skips the timem lookup, so every slot stays at
            // status 1.
            if (str.length() > 17) {
                JSONArray jSONArray = jSONObject.getJSONArray("timem");
                // times returned by the server are marked with 0
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject entry = jSONArray.getJSONObject(i);
                    // Only the first 14 reservations are compared, so the list must hold at least
                    // 14 entries or get throws IndexOutOfBoundsException.
                    for (int x = 0; x < 14; x++) {
                        if (entry.getInt("time") == this.activity.reservations.get(x).id) {
                            this.activity.reservations.get(x).status = 0;
                        }
                    }
                }
            }
            // The listener is attached only after parsing succeeds, and it receives this handler,
            // whose public fields give access to the activity and the dialog.
            this.activity.findViewById(R.id.sheet_clock).setOnClickListener(new MarketSheetClickListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
            this.dialog.dismiss();
            activity.appHelper.showToast(activity.context, "خطای دریافت لیست دوباره انتخاب کنید", AppState.activeStateOn);
        }
    }
}
