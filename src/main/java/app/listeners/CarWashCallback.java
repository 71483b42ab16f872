/*
 * Reports the result of a car wash submission. It shows the server's message as a toast when the
 * reply type is 0, and a fixed success dialog for any other type.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import ir.torlario.bazarkhodro.Activity_carvash;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppState;
import com.android.volley.Response;

public class CarWashCallback implements  Response.Listener<String>
{

    private final Activity_carvash activity;
    private final ProgressDialog progressDialog;

    public CarWashCallback(Activity_carvash activity, ProgressDialog progressDialog)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response)
    {

        Log.e("martis=> ", response);

        progressDialog.dismiss();

        try
        {
            JSONObject jsonObject = new JSONObject(response);

            int typeOf = Integer.parseInt(jsonObject.getString("type"));
            String message = jsonObject.getString("message");

            // Any type other than 0, negatives included, counts as success. In that case the
            // server's message is not shown.
            if (typeOf == 0)
            {
                activity.utils.showToast(activity.context, message, AppState.activeStateOn);
            }

            else
            {
                activity.utils.showSuccessDialog(activity.context, "برای پیگیری میتوانید به بخش پروفایل مدیریت کارواش مراجعه کنید");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
}
