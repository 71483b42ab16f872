/*
 * Handles the brand-list reply for the alert screen. It first fills the activity's item list from
 * the JSON array "carbrand". It then wires the brand and type sheets, the two price fields and the
 * save button. All of that wiring happens here, once a reply has arrived.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.EditText;

import ir.torlario.bazarkhodro.Activity_alert;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.IdName;
import app.util.NumberFormatWatcher;
import com.android.volley.Response;

public class AlertBrandsCallback implements Response.Listener<String>
{
    private final Activity_alert activity;
    private final ProgressDialog progressDialog;

    public AlertBrandsCallback(Activity_alert activity, ProgressDialog progressDialog)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response)
    {

        Log.e("martis=> ", response);

        // The dialog is dismissed before parsing, so it closes whether or not the reply is valid
        // JSON.
        progressDialog.dismiss();

        try
        {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("carbrand");

            for (int i = 0; i < jsonArray.length(); i++){

                JSONObject object = jsonArray.getJSONObject(i);
                // Each entry needs an integer id and a string title. A missing key throws
                // JSONException and ends the loop, and the entries already added stay in the list.
                activity.items.add(new IdName(object.getInt("id"),object.getString("title")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }

        // This setup runs after the try block, so the listeners are attached even when parsing
        // failed. The same brandView is handed to both sheet listeners.
        FontTextView brandView = (FontTextView) activity.findViewById(R.id.txt_brand);

        activity.findViewById(R.id.sheet_brand).setOnClickListener(new BrandSheetClickListener(activity, brandView));

        activity.findViewById(R.id.sheet_typecar).setOnClickListener(new AlertSheetListener(activity, brandView));

        EditText fromPriceView = (EditText) activity.findViewById(R.id.edt_price1);
        EditText toPriceView = (EditText) activity.findViewById(R.id.edt_price2);
        fromPriceView.addTextChangedListener(new NumberFormatWatcher(fromPriceView));
        toPriceView.addTextChangedListener(new NumberFormatWatcher(toPriceView));


        activity.findViewById(R.id.txt_savealert).setOnClickListener(new AlertSubmitListener(activity, fromPriceView, toPriceView));
    }
}
