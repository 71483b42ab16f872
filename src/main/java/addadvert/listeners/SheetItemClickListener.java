/*
 * Handles a tap on one row of a ChoiceAdapter sheet. It first acts on the holder's selectionState.
 * With 2 it resets and hides sheets by the picked group id and, for ids other than 1, calls
 * requestData. With 1 it sends a car-type request for the picked id. It then writes the picked id
 * into the pickerData field chosen by the adapter's mode, rebuilds or clears the title in
 * DetailsTabController, sets selectionState to 0 and dismisses the sheet.
 */
package addadvert.listeners;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import app.model.IdName;
import app.util.AppState;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;
import ir.torlario.bazarkhodro.R;

public class SheetItemClickListener implements View.OnClickListener {
    /**
     * Row index captured at bind time; every lookup below reads adapter.items at this index.
     */
    public final AdvertFormHolder.ChoiceAdapter adapter;
    public final int position;

    public SheetItemClickListener(AdvertFormHolder.ChoiceAdapter choiceadapter, int i) {
        adapter = choiceadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        boolean isMotorcycle;
        if (adapter.holder.selectionState == 2 && ((IdName) adapter.items.get(position)).id == 10) {
            isMotorcycle = true;
        } else {
            isMotorcycle = false;
        }
        if (isMotorcycle) {
            // resetSheets runs first so that its VISIBLE states and 1000 ids can be overridden
            // here. This branch hides five sheets while brand and type stay shown, then requests
            // data with the id as text, so id 10 sends "10".
            AdvertFormHolder.resetSheets(adapter.holder);
            adapter.holder.rootView.findViewById(R.id.sheet_gas).setVisibility(View.GONE);
            adapter.holder.rootView.findViewById(R.id.sheet_gear).setVisibility(View.GONE);
            adapter.holder.rootView.findViewById(R.id.sheet_badane).setVisibility(View.GONE);
            adapter.holder.rootView.findViewById(R.id.sheet_colorext).setVisibility(View.GONE);
            adapter.holder.rootView.findViewById(R.id.sheet_shasy).setVisibility(View.GONE);
            AdvertFormHolder.requestData(adapter.holder, new StringBuilder().append(((IdName) adapter.items.get(position)).id).append("").toString());
        } else if (adapter.holder.selectionState == 2 && ((IdName) adapter.items.get(position)).id == 1) {
            // Group 1 hides six sheets, including brand and type, and replaces the 1000 that
            // resetSheets put in brandId and carTypeId with 0. No request is sent.
            AdvertFormHolder.resetSheets(adapter.holder);
            adapter.holder.rootView.findViewById(R.id.sheet_brand).setVisibility(View.GONE);
            adapter.holder.rootView.findViewById(R.id.sheet_typecar).setVisibility(View.GONE);
            adapter.holder.rootView.findViewById(R.id.sheet_gas).setVisibility(View.GONE);
            adapter.holder.rootView.findViewById(R.id.sheet_shasy).setVisibility(View.GONE);
            adapter.holder.rootView.findViewById(R.id.sheet_gear).setVisibility(View.GONE);
            adapter.holder.rootView.findViewById(R.id.sheet_colorext).setVisibility(View.GONE);
            Activity_addAdvert.pickerData.brandId = 0;
            Activity_addAdvert.pickerData.carTypeId = 0;
        } else if (adapter.holder.selectionState == 2 && ((IdName) adapter.items.get(position)).id != 10) {
            // Any other group id only resets the sheets and requests data for that id; for
            // example, id 0 sends "0".
            AdvertFormHolder.resetSheets(adapter.holder);
            AdvertFormHolder.requestData(adapter.holder, new StringBuilder().append(((IdName) adapter.items.get(position)).id).append("").toString());
        }
        // Runs after the group block. With selectionState 1 the picked id goes as an int to
        // CarTypeRequest. The type label is reset to its fixed label even when there is no network
        // and only the toast shows.
        if (adapter.holder.selectionState == 1) {
            final int i = ((IdName) adapter.items.get(position)).id;
            if (adapter.holder.connectivity.isNetworkAvailable(adapter.holder.context)) {
                final ProgressDialog progressDialog = new ProgressDialog(adapter.holder.context);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
                progressDialog.show();
                com.android.volley.Request stringrequest = new CarTypeRequest(adapter.holder, Request.Method.POST, "https://server.example/api/getdata.php", new CarTypeListListener(adapter.holder, progressDialog), new ServerFailureListener(adapter.holder, progressDialog), i);
                stringrequest.setRetryPolicy(new DefaultRetryPolicy(10000,1,1.0f));
                RequestQueueHolder.getInstance(adapter.holder.context).add(stringrequest);
            } else {
                adapter.holder.connectivity.showToast(adapter.holder.context, "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", AppState.activeStateOn);
            }
            adapter.holder.typeText.setText("\u0627\u0646\u062a\u062e\u0627\u0628");
        }
        // From here on, every pick writes its name onto the adapter's label, whatever
        // selectionState was.
        adapter.titleView.setText(((IdName) adapter.items.get(position)).name);
        // the adapter's mode tells which form field the chosen item fills
        int mode = adapter.mode;
        int itemId = ((IdName) adapter.items.get(position)).id;
        String itemName = ((IdName) adapter.items.get(position)).name;
        // Only the branch whose number equals mode writes; an unknown mode writes nothing, but the
        // label, title and dismiss steps still run. Mode 500 stores groupId before the title check
        // below, so that check sees the new group. Modes 1000, 2000 and 5000 also keep the name
        // for the title.
        if (mode == 500) {
            Activity_addAdvert.pickerData.groupId = itemId;
        }
        if (mode == 1000) {
            Activity_addAdvert.pickerData.brandId = itemId;
            AppState.brandName = itemName;
        }
        if (mode == 2000) {
            Activity_addAdvert.pickerData.carTypeId = itemId;
            AppState.carTypeName = itemName;
        }
        if (mode == 3000) {
            Activity_addAdvert.pickerData.badaneId = itemId;
        }
        if (mode == 4000) {
            Activity_addAdvert.pickerData.gasId = itemId;
        }
        if (mode == 5000) {
            Activity_addAdvert.pickerData.modelId = itemId;
            AppState.modelName = itemName;
        }
        if (mode == 6000) {
            Activity_addAdvert.pickerData.bimeh = itemId;
        }
        if (mode == 7000) {
            Activity_addAdvert.pickerData.colorExtId = itemId;
        }
        if (mode == 8000) {
            Activity_addAdvert.pickerData.colorIntId = itemId;
        }
        if (mode == 9000) {
            Activity_addAdvert.pickerData.shasyId = itemId;
        }
        if (mode == 10000) {
            Activity_addAdvert.pickerData.pelakId = itemId;
        }
        if (mode == 11000) {
            Activity_addAdvert.pickerData.gearId = itemId;
        }
        if (mode == 14000) {
            Activity_addAdvert.pickerData.typeId = itemId;
        }
        if (mode == 15000) {
            Activity_addAdvert.pickerData.cityId = itemId;
        }
        if (mode == 13000) {
            Activity_addAdvert.pickerData.priceTypeId = itemId;
        }

        // Groups 0 and 10 build the title from the brand, type and model names held in AppState.
        // Those names come from the latest pick in their modes, or from the edited advert's values.
        boolean isCarOrMotorcycle;
        if (Activity_addAdvert.pickerData.groupId == 0 || Activity_addAdvert.pickerData.groupId == 10) {
            isCarOrMotorcycle = true;
        } else {
            isCarOrMotorcycle = false;
        }
        if (isCarOrMotorcycle) {
            DetailsTabController.titleInput.setText(new StringBuilder().append(AppState.brandName).append(" ").append(AppState.carTypeName).append(" \u0645\u062f\u0644 ").append(AppState.modelName).toString());
        } else if (Activity_addAdvert.pickerData.groupId == 1) {
            DetailsTabController.titleInput.setText("");
            DetailsTabController.titleInput.setHint("\u06a9\u0627\u0645\u06cc\u0648\u0646 \u0628\u0646\u0632 1921 \u062a\u06a9 \u06a9\u0645\u067e\u0631\u0633\u06cc");
        }
        Log.e("martis=>10- ", "" + Activity_addAdvert.pickerData.groupId);
        // Reset so that the next pick from another sheet does not rerun the group or car-type
        // steps.
        adapter.holder.selectionState = 0;
        adapter.dialog.dismiss();
    }
}
