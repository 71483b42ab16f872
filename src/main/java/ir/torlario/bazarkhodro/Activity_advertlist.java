/*
 * Shows a server-fetched list of adverts, narrowed by category, search text, a filter expression
 * and the cities stored in the local city table. onResume rebuilds the comma separated city id
 * list from that table and, while the static loadOnResume flag is set, calls resetList and then
 * loadAdverts. Every filter handler follows the same order: set filter, resetList, loadAdverts.
 * loadAdverts posts a Volley request whose AdvertLoader appends the parsed items to the shared
 * adverts list and then hands the screen to AdvertListSetupTask on the UI thread. Back first
 * clears an active filter and reloads before it really leaves.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import app.util.LayoutUtil;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.github.clans.fab.FloatingActionButton;
import com.mlsdev.animatedrv.AnimatedRecyclerView;


import app.model.AdvertItem;
import app.model.IdName;
import app.listeners.AddAdvertClickListener;
import app.listeners.AdvertListItemClickListener;
import app.listeners.AdvertListSetupTask;
import app.listeners.AdvertSearchEditorListener;
import app.listeners.AdvertShowroomClickListener;
import app.listeners.CarvashNavClickListener;
import app.listeners.YearFilterClickListener;
import app.util.AppState;
import app.util.AppUtils;
import app.util.DatabaseHelper;
import app.util.NumberFormatWatcher;

import ir.torlario.bazarkhodro.Utils.FontTextView;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class Activity_advertlist extends AppCompatActivity
{
    /**
     * filter goes out as the "filter" POST parameter and searchText as "search"; an empty string
     * sends no narrowing text.
     */
    public String filter = "",searchText = "";
    public NestedScrollView nestedScrollView;
    public ProgressBar progressBar;
    public FloatingActionButton fabAddAdvert;
    public AdvertAdapter advertAdapter;
    public AppUtils utils = new AppUtils();
    public Context context = this;
    /**
     * AdvertLoader appends to this list and resetList clears it. The field itself is never
     * reassigned in this class.
     */
    public ArrayList<AdvertItem> adverts = new ArrayList<>();
    /**
     * cityIds keeps "0" when the city table is empty; otherwise it holds ids such as "12,40".
     */
    public String categoryId = "",cityIds="0";
    public DatabaseHelper dbHelper;
    /**
     * firstLoad is sent as isfirstload "1" or "0". resetList sets it back to true before each
     * fresh load.
     */
    public Boolean filterActive = false,firstLoad = true;
    public View spinner;
    /**
     * Static, so every instance of this activity shares it. onResume reloads only while it is true
     * and clears it afterwards. Leaving through onBackPressed sets it again, so the next instance
     * loads on its first resume.
     */
    public static Boolean loadOnResume = true;

    /**
     * Labels the location button from the row count of the city table. More than one row shows the
     * count in Persian digits with a suffix, so 3 rows show the count 3 plus that suffix. Exactly
     * one row shows that row's title. Zero rows keep the default all-cities text.
     */
    public final void updateLocationText() {
        DatabaseHelper helper = this.dbHelper;
        helper.openWritableDb();
        long cityCount = DatabaseUtils.queryNumEntries(helper.database, "city");
        if(cityCount>1)
            ((FontTextView)findViewById(R.id.txt_location)).setText(AppUtils.toPersianDigits(cityCount+"") + " شهر ");
        else
        {
            String cityTitle = "همه شهرها";
            TextView locationView = (FontTextView)findViewById(R.id.txt_location);
            if (cityCount == 1)
            {
                DatabaseHelper cityHelper = this.dbHelper;
                cityHelper.openWritableDb();
                try
                {
                    // With exactly one row in the table, LIMIT 1 returns that row; column index 2
                    // is read as its title.
                    Cursor cursor = cityHelper.database.rawQuery("SELECT * FROM city LIMIT 1", null);
                    cursor.moveToFirst();
                    if (cursor.moveToFirst())
                        cityTitle = cursor.getString(2);
                    cursor.close();
                }
                finally
                {
                    // Closing in finally releases the database even when the query throws.
                    cityHelper.close();
                }
            }
            locationView.setText(cityTitle);
        }
    }

    @Override
    public void onBackPressed()
    {
        // An active filter makes back clear it and reload the unfiltered list instead of leaving;
        // a second back then leaves.
        if (filterActive)
        {
            filterActive = false;
            filter = "";
            resetList();
            loadAdverts(cityIds);
        }
        else
        {
            // Sets the flag before leaving so the next instance of this screen loads on its first
            // onResume.
            loadOnResume = true;
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_list);
        dbHelper = new DatabaseHelper(context);
        // These two extras become the nid and filter parameters of every request this screen
        // sends.
        this.categoryId = this.getIntent().getStringExtra("nid");
        this.filter = this.getIntent().getStringExtra("filter");
        progressBar = findViewById(R.id.progres);
        spinner = findViewById(R.id.spin_kit);
        // Must follow the lookups above, because resetList touches progressBar and calls
        // setLoading, which uses spinner.
        resetList();
        EditText txtSearch = findViewById(R.id.edt_search);
        txtSearch.setOnEditorActionListener(new AdvertSearchEditorListener(this,txtSearch));

        fabAddAdvert = findViewById(R.id.fab_addadvert);
        fabAddAdvert.setOnClickListener(new AddAdvertClickListener(this));

        findViewById(R.id.lin_carwash).setOnClickListener(new CarvashNavClickListener(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The location label and the city id list are rebuilt from the current city table on every
        // resume, before any load uses cityIds.
        updateLocationText();
        DatabaseHelper helper = this.dbHelper;
        helper.openWritableDb();
        if (DatabaseUtils.queryNumEntries(helper.database, "city") > 0)
        {
            // Collect the selected city ids as a comma separated list
            DatabaseHelper cityHelper = this.dbHelper;
            cityHelper.openWritableDb();
            String emptyIds;
            String ids;
            try
            {
                Cursor cursor = cityHelper.database.rawQuery("SELECT * FROM city", null);
                cursor.moveToFirst();
                boolean hasRows = cursor.moveToFirst();
                emptyIds = "";
                ids = "";
                if (hasRows)
                {
                    do
                    {
                        // Column 1 is read as an integer id and followed by a comma, so rows 12
                        // and 40 give "12,40,".
                        ids = ids + cursor.getInt(1) + ",";
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            finally
            {
                cityHelper.close();
            }
            // Drops the trailing comma, so "12,40," becomes "12,40". If the cursor had no rows,
            // ids stays empty and emptyIds ("") is used.
            cityIds = (ids != null && ids.length() > 0 && ids.charAt(ids.length() - 1) == ',') ? ids.substring(0, ids.length() - 1) : emptyIds;
        }
        else
            cityIds = "0";
        // After the first load the flag is false, so later resumes only refresh the location text
        // and cityIds without refetching.
        if(loadOnResume)
        {
            resetList();
            loadAdverts(cityIds);
            loadOnResume = false;
        }
    }

    /**
     * cities is captured at call time. searchText, filter, categoryId and firstLoad are read
     * inside getParams, which Volley calls when it builds the request body.
     */
    public final void loadAdverts(final String cities) {
        if(utils.isNetworkAvailable(context))
        {
            // On a server error, both the progress bar and the spinner are hidden; the list keeps
            // whatever resetList left in it, normally nothing.
            Request stringRequest = new StringRequest(Request.Method.POST, "https://carmarket.example/service/api/getdata.php", new AdvertLoader(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    utils.showToast(context, "خطای سمت سرور!!!", AppState.activeStateOn);
                    Log.e("AdvertList=> ", String.valueOf(error));
                    progressBar.setVisibility(View.INVISIBLE);
                    setLoading(false);
                }
            })
            {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new Hashtable<String, String>();
                    params.put("type", "GETLISTADVERT_NEW");
                    params.put("search", searchText);
                    params.put("filter", filter);
                    params.put("nid", categoryId);
                    params.put("city", cities);
                    params.put("isfirstload", firstLoad ? "1" : "0");
                    return params;
                }
            };
            // 10 second timeout, one retry, backoff multiplier 1.0, so the second attempt also
            // waits 10 seconds.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            RequestQueueHolder.getInstance(context).add(stringRequest);
        }
        else
        {
            utils.showToast(context,"اتصال اینترنت خود را بررسی کنید",AppState.activeStateOn);
            // Without a network connection no request is queued; the spinner shown by resetList is
            // hidden and the list stays empty.
            setLoading(false);
        }
    }

    /**
     * Parses the "getadvertlist" array and maps each object's fields by position into an
     * AdvertItem. Items are appended, not replaced, so the list must be cleared first by
     * resetList.
     */
    public class AdvertLoader implements Response.Listener<String> {
        public final Activity_advertlist activity = Activity_advertlist.this;

        @Override
        public void onResponse(String response)
        {
            try
            {
                JSONArray list = new JSONObject(response).getJSONArray("getadvertlist");
                for (int i = 0; i < list.length(); i++)
                {
                    JSONObject one = list.getJSONObject(i);
                    adverts.add(new AdvertItem(
                            one.getInt("id"),
                            one.getInt("type"),
                            one.getString("title"),
                            one.getString("kilometer"),
                            one.getString("dater"),
                            one.getString("price"),
                            one.getString("images"),
                            one.getString("nama"),
                            one.getInt("vip"),
                            one.getString("city"),
                            one.getInt("nid"),
                            Integer.parseInt(one.getInt("exp") + "")));
                }
            }
            catch (JSONException e)
            {
                // On a parse failure, items parsed before the bad entry stay in the list. Loading
                // still ends, and the setup task below still runs.
                e.printStackTrace();
                progressBar.setVisibility(View.INVISIBLE);
                utils.showToast(context, "خطای دریافت لیست", AppState.activeStateOn);
            }

            setLoading(false);
            runOnUiThread(new AdvertListSetupTask(this));
        }
    }

    /**
     * Showing the spinner is posted to the main looper, so any thread may request it. Hiding
     * touches the view directly, so hiding must be called on the UI thread.
     */
    public final void setLoading(Boolean loading)
    {
        if(loading)
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    spinner.setVisibility(View.VISIBLE);
                }
            });
        else
            spinner.setVisibility(View.GONE);
    }

    /**
     * Only logged-in users open the list this handler starts; others are sent to the login screen.
     */
    public void listadvertnamayeshgah(View view)
    {
        if (utils.isLoggedIn(context))
        {
            startActivity(new Intent(context,Activity_listnamayeshgah.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        else
            utils.openLoginScreen(context);
    }

    public void location(View view)
    {
        startActivity(new Intent(context,ActivitySelectCity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Mirrors onBackPressed: clears an active filter and reloads, and otherwise delegates to
     * onBackPressed.
     */
    public void onback(View view)
    {
        if (filterActive)
        {
            filterActive = false;
            filter = "";
            resetList();
            loadAdverts(cityIds);
        }
        else
            onBackPressed();
    }

    /**
     * Binds each AdvertItem into an item_advert row. It keeps a reference to the list it was
     * given, not a copy of it.
     */
    public class AdvertAdapter extends RecyclerView.Adapter<AdvertAdapter.AdvertViewHolder> {
        public Context context;
        public Activity activity;
        public ArrayList<AdvertItem> adverts = new ArrayList<>();

        public AdvertAdapter(Context context, ArrayList<AdvertItem> adverts) {
            // The context is cast to Activity, so it must be an Activity.
            this.activity = (Activity) context;
            this.context = context;
            this.adverts = adverts;
        }

        public class AdvertViewHolder extends RecyclerView.ViewHolder {
            public FontTextView_bold titleView;
            public FontTextView modelView, dateView, priceView, typeView,showroomView,expView;
            public ImageView imageView;
            public LinearLayout itemLayout,showroomLayout;

            public AdvertViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_title);
                modelView = itemView.findViewById(R.id.txt_model);
                dateView = itemView.findViewById(R.id.txt_date);
                priceView = itemView.findViewById(R.id.txt_price);
                imageView = itemView.findViewById(R.id.img_image);
                typeView = itemView.findViewById(R.id.txt_type);
                showroomLayout = itemView.findViewById(R.id.lin_shownamayeshgah);
                showroomView = itemView.findViewById(R.id.txt_namayeshgah);
                itemLayout = itemView.findViewById(R.id.item);
                expView = itemView.findViewById(R.id.txt_exp);
            }
        }

        @Override
        public void onBindViewHolder(AdvertViewHolder adview, final int i)
        {
            // images holds file names separated by the ☻ character, and only the first one is
            // loaded. A string without the separator, even an empty one, still yields one element,
            // so images[0] always exists.
            String[] images = adverts.get(i).images.split("☻");
            RequestCreator creator = Picasso.with(context).load("https://carmarket.example/service/api/images/" + images[0]);
            creator.placeholder(R.mipmap.holder);

            creator.into(adview.imageView, null);
            adview.titleView.setText(adverts.get(i).title);
            adview.modelView.setText(AppUtils.toPersianDigits(adverts.get(i).kilometer + " کیلومتر "));
            adview.dateView.setText(utils.getRemainingDaysText(adverts.get(i).date)+ " در " + adverts.get(i).city);
            // An exp value of 1 shows the layout with expView and hides the name. A non-zero
            // showroomId shows the layout with the name and adds a click listener. The layout is
            // hidden only when neither applies.
            if (adverts.get(i).exp == 1)
            {
                adview.showroomLayout.setVisibility(View.VISIBLE);
                adview.showroomView.setVisibility(View.GONE);
                adview.expView.setVisibility(View.VISIBLE);
            }
            if (adverts.get(i).showroomId != 0)
            {
                adview.showroomLayout.setVisibility(View.VISIBLE);
                adview.showroomView.setText(" اتوگالری "+adverts.get(i).showroomName);
                adview.showroomLayout.setOnClickListener(new AdvertShowroomClickListener(this,i));
            }
            else if (adverts.get(i).exp != 1)
                adview.showroomLayout.setVisibility(View.GONE);
            // type 0 with price "1" shows the agreed-price label, and any other type-0 price is
            // formatted with the currency suffix. A non-zero type always shows the request label.
            adview.priceView.setText((adverts.get(i).type == 0) ? (!adverts.get(i).price.equals("1")) ? AppUtils.formatPrice(adverts.get(i).price) + " تومان " : " توافقی " : " درخواستی ");
            // typeView is visible only for vip values 2 and 3; the non-short-circuit | on two
            // booleans gives the same result as ||.
            adview.typeView.setVisibility((adverts.get(i).vip == 2 | adverts.get(i).vip == 3) ? View.VISIBLE : View.GONE);
            adview.itemLayout.setOnClickListener(new AdvertListItemClickListener(this,i));

        }

        @Override
        public AdvertViewHolder onCreateViewHolder(ViewGroup parent, int type)
        {
            View item = LayoutUtil.inflate(parent, R.layout.item_advert, parent, false);
            AdvertViewHolder h = new AdvertViewHolder(item);
            return h;
        }

        @Override
        public int getItemCount() {
            return adverts == null ? 0 : adverts.size();
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView reuses a
         * holder only for the same position. Visibility set in onBindViewHolder therefore never
         * carries over to another advert.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

    /**
     * The clicked view's tag is put straight into the filter expression. filterActive is only read
     * by the back handlers, so setting it after the load call is harmless.
     */
    public void sefilterBrand(View view)
    {
        this.filter = "`gid_brand`=" + view.getTag();
        resetList();
        loadAdverts(cityIds);
        filterActive = true;
    }

    /**
     * Clears the filter yet still marks it active, so the next back press reloads once more before
     * leaving.
     */
    public void setallfilter(View view)
    {
        this.filter = "";
        resetList();
        loadAdverts(cityIds);
        filterActive = true;
    }

    public void setexpfilter(View view)
    {
        this.filter = "(`uid`=3)";
        resetList();
        loadAdverts(cityIds);
        filterActive = true;
    }

    public void setfilterForosh(View view)
    {
        this.filter = "`type`=0";
        resetList();
        loadAdverts(cityIds);
        filterActive = true;
    }

    public void setfilterFory(View view)
    {
        this.filter = "(`vip`=2 OR `vip`=3 OR `vip`=4)";
        resetList();
        loadAdverts(cityIds);
        filterActive = true;
    }

    public void setfilterKharid(View view)
    {
        this.filter = "`type`=1";
        resetList();
        loadAdverts(cityIds);
        filterActive = true;
    }


    public void setfilterSangin(View view)
    {
        this.filter = "(`groupcar`=1)";
        resetList();
        loadAdverts(cityIds);
        filterActive = true;
    }


    public void setfilterSavary(View view)
    {
        filterActive = true;
        this.filter = "(`groupcar`=0 OR `groupcar`=5)";
        resetList();
        loadAdverts(cityIds);
        filterActive = true;
    }

    /**
     * Fills the shared years list with 30 entries, ids 0 to 29 and names "1375" to "1404".
     * Reversing it puts the newest year first, so row 0 is id 29, "1404". No load happens here;
     * YearFilterClickListener acts on the picked row.
     */
    public void setfilterModel(View view)
    {
        AppState.years.clear();
        for (int n = 0; n < 30; ++n)
        {
            AppState.years.add(new IdName(n,String.valueOf(1375 + n)));
        }

        Collections.reverse(AppState.years);
        BottomSheetDialog sheetDialog = new BottomSheetDialog(context);
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(sheetDialog, 1, R.layout.bottomsheet_layout,R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.scheduleLayoutAnimation();
        YearAdapter adp = new YearAdapter(context, AppState.years, sheetDialog);
        recyclerView.setAdapter(adp);
        LayoutUtil.showSheet(0, sheetDialog.getWindow(), sheetDialog);
        filterActive = true;
    }

    /**
     * Same steps as the other filters; only the expression differs.
     */
    public void setfilterMotor(View view)
    {
        filterActive = true;
        this.filter = "(`groupcar`=10)";
        resetList();
        loadAdverts(cityIds);
    }

    /**
     * Both inputs are stripped of commas and parsed as long values. The range is accepted only
     * when from is strictly less than to. For example, "10,000,000" and "50,000,000" give "
     * (price>=10000000 AND price<=50000000) ". Equal, empty or non-numeric input shows a toast and
     * leaves the sheet open.
     */
    public void setrangePrice(View view)
    {
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(context);
        final EditText fromPriceInput = (EditText) LayoutUtil.inflateSheet(sheetDialog, 1, R.layout.bottomsheet_layout_rangeprice, R.id.edt_price1);
        // Found through the dialog because inflateSheet has already set the sheet's content.
        final EditText toPriceInput = sheetDialog.findViewById(R.id.edt_price2);
        fromPriceInput.addTextChangedListener(new NumberFormatWatcher(fromPriceInput));
        toPriceInput.addTextChangedListener(new NumberFormatWatcher(toPriceInput));
        sheetDialog.findViewById(R.id.txt_btnoknewad).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String fromPrice = utils.stripCommas(fromPriceInput.getText().toString());
                String toPrice = utils.stripCommas(toPriceInput.getText().toString());
                boolean validRange;
                try
                {
                    validRange = Long.parseLong(fromPrice) < Long.parseLong(toPrice);
                }
                catch (NumberFormatException e)
                {
                    validRange = false;
                }
                if (validRange)
                {
                    filter = " (price>=" + fromPrice + " AND price<=" + toPrice + ") ";
                    resetList();
                    loadAdverts(cityIds);
                    sheetDialog.setDismissWithAnimation(true);
                    sheetDialog.dismiss();
                    filterActive = true;
                }
                else
                {
                    utils.showToast(context, "مقادیر به درستی وارد نشده اند.", AppState.activeStateOn);
                }
            }
        });
        LayoutUtil.showSheet(0, sheetDialog.getWindow(), sheetDialog);
    }

    /**
     * Lists the years in the bottom sheet opened by setfilterModel; it keeps the dialog for the
     * per-row click listener.
     */
    public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder>
    {

        public class YearViewHolder extends RecyclerView.ViewHolder {
            public FontTextView titleView;
            public LinearLayout itemLayout;

            public YearViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_title);
                itemLayout = itemView.findViewById(R.id.item);
            }
        }

        public ArrayList<IdName> items = new ArrayList<>();
        public BottomSheetDialog dialog;
        public Activity_advertlist activity = Activity_advertlist.this;

        public YearAdapter(Context context, ArrayList<IdName> items,BottomSheetDialog dialog) {
            this.items = items;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // As in AdvertAdapter, each position gets its own view type, so holders are never
            // shared across rows.
            return position;
        }

        @Override
        public void onBindViewHolder(YearViewHolder holder, final int i)
        {
            holder.titleView.setText(items.get(i).name);
            holder.itemLayout.setOnClickListener(new YearFilterClickListener(this,i));
        }

        @Override
        public YearViewHolder onCreateViewHolder(ViewGroup parent, int type)
        {
            View item = LayoutUtil.inflate(parent, R.layout.item_sheets, parent, false);
            YearViewHolder h = new YearViewHolder(item);
            return h;
        }
    }

    /**
     * Prepares a fresh load: marks the next request as a first load, hides the progress bar,
     * empties the shared list and shows the spinner. Must run before loadAdverts, because
     * AdvertLoader only appends.
     */
    public final void resetList()
    {
        firstLoad = true;
        progressBar.setVisibility(View.INVISIBLE);
        if (adverts != null)
            adverts.clear();
        setLoading(true);
    }
}
