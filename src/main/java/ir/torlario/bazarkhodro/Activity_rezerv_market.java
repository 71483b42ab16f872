/*
 * Runs a reservation screen for one market. onCreate reads the market id from the "mid" extra and
 * posts a settings request. onDateSet turns a picked date into a dash-joined string and posts a
 * request for that date. sendReservation posts the booking from the shared fields marketId,
 * carType, date and clock, and reads them only when Volley builds the request body. Two inner
 * adapters fill bottom-sheet lists of groups and of MarketItem rows, and each row hands its
 * adapter and position to a click handler.
 */
package ir.torlario.bazarkhodro;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


import app.network.RequestQueueHolder;

import com.alirezaafkar.sundatepicker.components.DateItem;
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import app.listeners.MarketDetailsListener;
import app.listeners.ReservMarketErrorListener;
import app.listeners.MarketSettingsErrorListener;
import app.listeners.RezervItemClick;
import app.listeners.RezervMarketItemClick;
import app.listeners.RezervMarketTimeRequest;
import app.listeners.RezervTimeResponseListener;
import app.listeners.MarketSettingsRequest;

import app.model.IdName;
import app.model.MarketItem;
import app.model.Specs;

import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.Utils.FontTextView;

import k.a.a.JalaliConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class Activity_rezerv_market extends AppCompatActivity implements DateSetListener {

    public MapView mapView;
    public MapboxMap mapboxMap;
    public Style style;
    public static final int initialState = 0;
    public Bundle savedInstanceState;

    public FontTextView typeTitle, clockView;
    public ArrayList<IdName> groups = new ArrayList<>();
    /**
     * Sent as the typecar booking parameter. The carType argument of sendReservation is a separate
     * value and goes out as brand.
     */
    public String carType = "";
    public int selectedIndex = 0;
    public Specs dataHelper = new Specs();
    public ArrayList<MarketItem> reservations = new ArrayList<>();
    public AppUtils appHelper = new AppUtils();
    public Context context = this;
    /**
     * Only marketId starts as an empty string, while clock and date start null. The Hashtable in
     * sendReservation rejects null values, so both must be set before a booking is sent.
     */
    public String clock, date, marketId = "";
    public EditText nameInput, descriptionInput;


    /**
     * Called by the date picker with the chosen day, month and year. It shows the date on screen,
     * stores the converted date in the date field and posts it to the server with
     * RezervMarketTimeRequest.
     */
    @Override
    public void onDateSet(int id, Calendar calendar,
                          int day, int month, int year) {

        // dateHolder is filled before it is shown, but the Jalali conversion below uses the
        // raw picker arguments, not its fields. Its year gets the picked day and its day the
        // picked year, so the text below reads year/month/day.
        dateHolder.setYear(day);
        dateHolder.setDay(year);
        dateHolder.setMonth(month);
        dateHolder.getCalendar();
        FontTextView dateView = findViewById(R.id.txt_date);
        // Locale.US keeps the digits ASCII, so toPersianDigits gets plain digits.
        dateView.setText(AppUtils.toPersianDigits(String.format(Locale.US, "%d/%d/%d", dateHolder.getDay(), dateHolder.getMonth(), dateHolder.getYear())));

        JalaliConverter converter = new JalaliConverter();
        // The converter takes year, month, day in that order.
        int[] jalaliDate = converter.convert(year, month, day);
        // Kept for sendReservation. The parts are joined without zero padding, so a one-digit
        // month or day stays one digit.
        date = jalaliDate[0] + "-" + jalaliDate[1] + "-" + jalaliDate[2];

        if (appHelper.isNetworkAvailable(context)) {
            // The dialog cannot be cancelled and nothing here dismisses it, so it is handed to
            // both listeners of the request.
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("کمی صبر کنید...");
            dialog.show();

            RezervMarketTimeRequest carStoreRequest = new RezervMarketTimeRequest(this,
                    Request.Method.POST, "https://service.example/api/getdata.php",
                    new RezervTimeResponseListener(this, dialog),
                    new ReservMarketErrorListener(this, dialog), jalaliDate[0] + "-" + jalaliDate[1] + "-" + jalaliDate[2]);

            // 10000 ms initial timeout with one retry. With the default multiplier of 1, the retry
            // gets 10000 + 10000 × 1 = 20000 ms.
            carStoreRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The shared queue runs the request off the main thread and delivers the result to the
            // listeners on the main thread.
            RequestQueueHolder.getInstance(context).add(carStoreRequest);
        } else {
            appHelper.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rezerv_market);

        this.savedInstanceState = savedInstanceState;
        // getStringExtra returns null when the extra is absent, and that null replaces the
        // empty-string default of marketId.
        marketId = getIntent().getStringExtra("mid");

        if (appHelper.isNetworkAvailable(context)) {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("کمی صبر کنید...");
            dialog.show();

            MarketSettingsRequest request = new MarketSettingsRequest(this,
                    Request.Method.POST, "https://service.example/api/getdata.php",
                    new MarketDetailsListener(this, dialog),
                    new MarketSettingsErrorListener(this, dialog), marketId);

            // Same timeout and retry policy as in onDateSet.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(context).add(request);
        } else {
            appHelper.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }

        // Looked up after the request is queued. Volley delivers responses on the main thread,
        // which stays busy until onCreate returns, so this field is set before any listener runs.
        typeTitle = findViewById(R.id.txt_typecar);
        return;

    }

    /**
     * Lists MarketItem rows. Status 1 shows the item's title, and any other status shows a fixed
     * label in red. The list passed to the constructor is kept by reference.
     */
    public class ReservationAdapter extends RecyclerView.Adapter {
        public Activity_rezerv_market activity = Activity_rezerv_market.this;

        public ArrayList<MarketItem> reservations = new ArrayList<>();
        public Context context;
        public FontTextView allTitle;
        public BottomSheetDialog dialog;

        public ReservationAdapter(Context context, ArrayList<MarketItem> reservations,
                                  FontTextView allTitle, BottomSheetDialog dialog) {
            this.context = context;
            this.reservations = reservations;
            this.allTitle = allTitle;
            this.dialog = dialog;

        }

        @Override
        public int getItemViewType(int position) {

            // Each position gets its own view type, so a holder is only rebound at the position it
            // was made for. This keeps the red color of a non-1 status from reaching another row.
            return position;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            if (reservations == null)
                return 0;
            return reservations.size();
        }

        public class ReservationHolder extends RecyclerView.ViewHolder {

            public FontTextView title;
            public LinearLayout item;

            public ReservationHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.txt_title);
                item = itemView.findViewById(R.id.item);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored here, and both adapters inflate the same item_sheets row.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheets, parent, false);
            return new ReservationAdapter.ReservationHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ReservationAdapter.ReservationHolder postHolder = (ReservationHolder) holder;

            if (reservations.get(position).status == 1) {
                postHolder.title.setText(reservations.get(position).title);
            } else {
                postHolder.title.setText("رزرو شده");
                postHolder.title.setTextColor(context.getResources().getColor(R.color.red));
            }

            // A new listener is made on every bind and gets this adapter and the row index.
            postHolder.item.setOnClickListener(new RezervItemClick(this, position));
        }

    }

    /**
     * Lists IdName groups by name and uses the same one-view-type-per-position scheme as
     * ReservationAdapter.
     */
    public class GroupAdapter extends RecyclerView.Adapter {
        public Activity_rezerv_market activity = Activity_rezerv_market.this;
        public ArrayList<IdName> groups = new ArrayList<>();
        public FontTextView title;
        public BottomSheetDialog dialog;

        public GroupAdapter(Context context, ArrayList<IdName> groups,
                            FontTextView title, BottomSheetDialog dialog) {
            this.groups = groups;
            this.title = title;
            this.dialog = dialog;

        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            if (groups == null)
                return 0;
            return groups.size();
        }

        public class GroupHolder extends RecyclerView.ViewHolder {

            public FontTextView title;
            public LinearLayout item;

            public GroupHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.txt_title);
                item = itemView.findViewById(R.id.item);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheets, parent, false);
            return new GroupAdapter.GroupHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            GroupAdapter.GroupHolder postHolder = (GroupHolder) holder;
            postHolder.title.setText(groups.get(position).name);

            // The click handler receives this adapter and the row index.
            postHolder.item.setOnClickListener(new RezervMarketItemClick(this, position));
        }

    }

    /**
     * Posts the booking. brand takes the carType argument, typecar takes the field of the same
     * name, and date and clock are read when Volley calls getParams, not when this method is
     * called.
     */
    public final void sendReservation(String carType, String name, String descript) {

        if (appHelper.isNetworkAvailable(context)) {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("کمی صبر کنید...");
            dialog.show();
            StringRequest request = new StringRequest(Request.Method.POST, "https://service.example/api/getdata.php",
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Log.e("martis=> ", response);
                            // Dismissed before parsing, so the non-cancelable dialog is gone
                            // whatever the reply holds.
                            dialog.dismiss();

                            try {
                                JSONObject obj = new JSONObject(response);

                                int type = Integer.parseInt(obj.getString("type"));
                                String message = obj.getString("message");

                                // A type of 0 shows the server's message as a toast, and any other
                                // number shows the fixed success dialog.
                                if (type == 0) {
                                    appHelper.showToast(context, message, AppState.activeStateOn);
                                } else {
                                    appHelper.showSuccessDialog(context, "برای پیگیری نوبت خود میتوانید به بخش پروفایل و مدیریت فروشگاه مراجعه کنید. همچنین نتیجه از طریق پیامک ارسال خواهد شد");
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON, or that lacks type or message, ends up
                                // here.
                                e.printStackTrace();
                                dialog.dismiss();
                                appHelper.showToast(context, "خطای سمت سرور!!!", AppState.activeStateOn);
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            appHelper.showToast(context, "خطای سمت سرور!!!", AppState.activeStateOn);
                            dialog.dismiss();
                        }
                    }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {

                    // Hashtable throws NullPointerException on a null value, so each put below
                    // needs a non-null string. The + "" on uid and typecar turns a null into the
                    // text null instead.
                    Hashtable<String, String> params = new Hashtable<>();
                    params.put("type", "SENTMARKETTOSERVER");
                    params.put("uid", appHelper.getUserId(context) + "");

                    params.put("mid", marketId);
                    params.put("brand", carType);
                    params.put("typecar", Activity_rezerv_market.this.carType + "");
                    params.put("date", date);
                    params.put("clock", clock);
                    params.put("name", name);
                    params.put("descript", descript);
                    Log.e("martis=> ", appHelper.getUserId(context) + "-" + (String) null + "-" + carType + "-"
                            + date + "-" + clock + "-" + name + "-" + descript);

                    return params;
                }

            };
            // Same timeout and retry policy as the other requests.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(context).add(request);
        } else {
            appHelper.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }

    /**
     * An empty subclass of DateItem that holds the picked date.
     */
    public class SelectedDate extends DateItem {
    }

    /**
     * onDateSet writes its day, month and year and then reads them back for the visible date text.
     */
    public SelectedDate dateHolder;


    /**
     * The View parameter fits a layout onClick attribute. The method only runs the normal back
     * handling.
     */
    public void onback(View view) {
        onBackPressed();
    }
}
