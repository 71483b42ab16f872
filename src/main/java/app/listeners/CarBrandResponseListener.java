/*
 * Handles the server's reply for the car brand list. It dismisses the progress dialog, refills
 * activity.sheets with id/title pairs from the "carbrand" array, then looks up the form's views
 * and wires the plate-letter spinner and three click listeners. The view binding runs after the
 * try block, so it happens even when parsing fails. In that case the list keeps whichever brands
 * were added before the error, and a toast is shown.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.Response;

import app.model.IdName;
import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_emdadkhodro;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandResponseListener implements Response.Listener {

    public final Activity_emdadkhodro activity;
    public final ProgressDialog dialog;

    public CarBrandResponseListener(Activity_emdadkhodro activity_emdadkhodro, ProgressDialog progressDialog) {
        this.activity = activity_emdadkhodro;
        this.dialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        String str = (String) response;

        Activity_emdadkhodro emdad = this.activity;
        Log.e("martis=> ", str);
        this.dialog.dismiss();
        try {
            // The list is cleared in place rather than replaced, so the loop below adds into the
            // same list object the activity already holds.
            if (emdad.sheets != null) {
                emdad.sheets.clear();
            }

            // Expects a shape like {"carbrand":[{"id":3,"title":"..."}]}. A missing key or a
            // non-integer id throws JSONException and jumps to the catch, which stops adding
            // brands.
            JSONArray brands = (new JSONObject(str)).getJSONArray("carbrand");

            for (int i = 0; i < brands.length(); ++i) {
                JSONObject brand = brands.getJSONObject(i);
                ArrayList<IdName> sheets = emdad.sheets;
                IdName item = new IdName(brand.getInt("id"),
                        brand.getString("title"));
                sheets.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.dialog.dismiss();
            activity.networkUtil.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
        }

        emdad.titleView = emdad.findViewById(R.id.txt_typecar);
        emdad.plateFirstInput = emdad.findViewById(R.id.edt_pelak_1);
        Spinner spinner = (Spinner) emdad.findViewById(R.id.edt_pelak_2);
        emdad.plateSecondInput = emdad.findViewById(R.id.edt_pelak_3);
        emdad.plateThirdInput = emdad.findViewById(R.id.edt_pelak_4);
        emdad.nameInput = emdad.findViewById(R.id.edt_name);
        emdad.descriptionInput = emdad.findViewById(R.id.edt_desc);
        emdad.addressInput = emdad.findViewById(R.id.edt_address);

        // The activity itself receives spinner selections, and the spinner shows persianLetters,
        // one per row, with the platform's standard item and dropdown layouts.
        spinner.setOnItemSelectedListener(emdad);
        ArrayAdapter adapter = new ArrayAdapter( emdad, android.R.layout.simple_spinner_item, emdad.persianLetters );
        adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        spinner.setAdapter(adapter);

        FontTextView brandView = emdad.findViewById(R.id.txt_brand);

        // EmdadSheetListener and EmdadSheetClick both receive the same brandView found just above.
        emdad.findViewById(R.id.sheet_brand).setOnClickListener(new EmdadSheetListener(emdad, brandView));
        emdad.findViewById(R.id.sheet_typecar).setOnClickListener(new EmdadSheetClick(emdad, brandView));
        // The plate, name, description and address fields bound above live on the activity, which
        // is all the submit listener is given.
        emdad.findViewById(R.id.txt_btn_buyexpress).setOnClickListener(
                new EmdadSubmitClickListener(emdad));
    }
}
