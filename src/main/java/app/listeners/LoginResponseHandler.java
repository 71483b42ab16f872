/*
 * Processes the login server's JSON reply. The reply's type field, parsed as an int, picks the
 * outcome. Outcome 0 shows the server's message. Outcome 1 saves the user's id, username, mobile
 * and active flag to the private "setting" preferences and closes the login screen. Outcome 2
 * shows an account-disabled notice, clears the session and closes the screen. Any other value only
 * dismisses the dialog.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ir.torlario.bazarkhodro.Activity_login;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppState;
import app.util.AppUtils;
import com.android.volley.Response;

public class LoginResponseHandler implements Response.Listener {
    public final Activity_login activity;
    public final ProgressDialog dialog;

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Log.e("response=> ", response);
        dialog.dismiss();
        try {
            JSONObject jObject = new JSONObject(response);
            String type, message;

            // type and message are both read before branching, so a reply missing either one lands
            // in the catch, even for outcome 1 or 2.
            type = jObject.getString("type");
            // type arrives as a string. A non-numeric value throws NumberFormatException, which
            // the JSONException catch does not handle.
            int key = Integer.parseInt(type);

            message = jObject.getString("message");

            if (key == 0)
                activity.netChecker.showToast(activity.context, message, AppState.activeStateOn);

            if (key == 1) {
                int userid = jObject.getInt("uid");
                String username = jObject.getString("username");
                String mobile = jObject.getString("mobile");
                int active = jObject.getInt("active");

                AppUtils netChecker = activity.netChecker;
                Context context = activity.context;
                SharedPreferences sharedpreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt("userid", userid);
                editor.putString("username", username);
                editor.putString("mobile", mobile);
                editor.putInt("active", active);
                // apply writes to disk asynchronously, so finish runs without waiting for the
                // write to complete.
                editor.apply();
                activity.finish();
            }

            if (key == 2) {

                activity.netChecker.showToast(activity.context, "حساب کاربری شما غیر فعال شده است. لطفا با پشتیبانی تماس بگیرید", AppState.activeStateOn);
                // Clearing the session logs the user out locally before the screen closes.
                activity.netChecker.clearSession(activity.context);
                activity.finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            activity.netChecker.showToast(activity.context, "خطای احراز هویت", AppState.activeStateOn);
        }
    }

    public LoginResponseHandler(Activity_login activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }
}
