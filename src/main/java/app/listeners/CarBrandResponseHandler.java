/*
 * Handles the car-brand response for the express-buy form, then wires up the form. It parses the
 * JSON into activity.sheets as IdName pairs and rebuilds the shared AppState.years list. It then
 * looks up the form's views into activity fields, fills the plate-letter spinner from
 * activity.letters, and attaches click listeners to the brand, type, model and submit views. The
 * form setup runs after the parse whether or not the parse succeeded, so listeners are attached
 * even when the brand list is empty or partial.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import ir.torlario.bazarkhodro.Activity_buyexpress;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import app.model.IdName;
import app.util.AppState;
import app.util.NumberFormatWatcher;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class CarBrandResponseHandler implements Response.Listener {
    public final Activity_buyexpress activity;
    public final ProgressDialog dialog;

    public CarBrandResponseHandler(Activity_buyexpress activity, ProgressDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object o) {
        // The Volley listener is raw, so the response arrives as an Object and is cast to String;
        // any other type would throw ClassCastException.
        String response = (String) o;

        Log.e("response=> ", response);
        // The dialog is closed before parsing, so it is gone on both success and parse failure;
        // the dismiss in the catch repeats this step.
        dialog.dismiss();
        try {
            // Clearing first keeps brands from an earlier response from piling up. The list must
            // already exist, because add below is called without a null check.
            if (activity.sheets != null)
                activity.sheets.clear();
            JSONObject jObject = new JSONObject(response);
            // A missing "carbrand" array throws JSONException. Brands added so far stay, a toast
            // reports the failure, and the form setup below still runs.
            JSONArray jcarbrand = jObject.getJSONArray("carbrand");
            for (int i = 0; i < jcarbrand.length(); i++) {
                // Getting JSON Array node
                JSONObject c = jcarbrand.getJSONObject(i);
                // Each entry needs an int id and a string title. A missing one throws
                // JSONException and stops the loop, so the brands added before it stay in the
                // list.
                activity.sheets
                        .add(
                                new IdName(
                                        c.getInt("id"),
                                        c.getString("title")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            activity.utils.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
        }
        if (AppState.years != null) {
            AppState.years.clear();
        }
        // i runs from 0 to 26, so the entries are (0, "1375") through (26, "1401").
        int century = 1375;
        for (int i = 0; i < 27; i++) {
            AppState.years.add(new IdName(i, century + i + ""));
        }
        // After reversing, the list starts with (26, "1401") and ends with (0, "1375"), newest
        // year first. Each id stays tied to its year, not to its list position.
        Collections.reverse(AppState.years);

        // These lookups run even after a parse failure (which shows a toast), so the form still
        // opens with whatever brands were loaded.
        activity.titleView = ((FontTextView) activity.findViewById(R.id.txt_typecar));
        activity.plateFirstInput = ((EditText) activity.findViewById(R.id.edt_pelak_1));
        Spinner spinnerPelak = ((Spinner) activity.findViewById(R.id.edt_pelak_2));
        activity.plateSecondInput = ((EditText) activity.findViewById(R.id.edt_pelak_3));
        activity.plateThirdInput = ((EditText) activity.findViewById(R.id.edt_pelak_4));
        activity.nameInput = ((EditText) activity.findViewById(R.id.edt_name));
        activity.descriptionInput = ((EditText) activity.findViewById(R.id.edt_desc));
        activity.addressInput = ((EditText) activity.findViewById(R.id.edt_address));
        activity.subtitleView = ((FontTextView) activity.findViewById(R.id.txt_model));
        activity.kilometerInput = ((EditText) activity.findViewById(R.id.edt_kilometer));


        // Spinner selections go to the activity itself, which implements the item-selected
        // callback.
        spinnerPelak.setOnItemSelectedListener(activity);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.letters);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPelak.setAdapter(adapter);

        FontTextView txtBrand = ((FontTextView) activity.findViewById(R.id.txt_brand));

        // The brand and type listeners both receive the brand text view; the model listener gets
        // only the activity.
        activity.findViewById(R.id.sheet_brand).setOnClickListener(new BuyExpressTypeOneListener(activity, txtBrand));
        activity.findViewById(R.id.sheet_typecar).setOnClickListener(new BuyExpressTypeTwoListener(activity, txtBrand));
        activity.findViewById(R.id.sheet_model).setOnClickListener(new BuyExpressTypeThreeListener(activity));
        activity.findViewById(R.id.txt_btn_buyexpress).setOnClickListener(new BuyExpressSubmitClickListener(activity));
        activity.kilometerInput.addTextChangedListener(new NumberFormatWatcher(activity.kilometerInput));


    }
}
