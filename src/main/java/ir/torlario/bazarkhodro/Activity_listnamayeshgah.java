/*
 * Lists car exhibitions fetched from the server and lets the user filter them with a search text.
 * onCreate loads the list once at start, and the keyboard's search action first stores the typed
 * text in the search field and then loads again. getParams reads that field when Volley builds the
 * POST body. A successful response clears the shared exhibitions list, refills it from the JSON
 * array and installs a fresh adapter over that same list, with a layout animation. No network, a
 * server error and a JSON error each end in a toast, and the progress dialog is dismissed on every
 * path that showed it.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.listeners.NamayeshgahItemClickListener;
import app.model.ExhibitionItem;
import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.Utils.FontTextView;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_listnamayeshgah extends AppCompatActivity {

    /**
     * Read by getParams each time a request body is built, so it must be set before loadExhibition
     * is called.
     */
    public String search = "";
    public AppUtils helper= new AppUtils();
    public Context context= this;
    /**
     * The same list object is handed to each ExhibitionAdapter, so clearing or filling it here
     * changes what the shown adapter holds.
     */
    public ArrayList<ExhibitionItem> exhibitions = new ArrayList();
    public class ExhibitionAdapter extends RecyclerView.Adapter<ExhibitionAdapter.ExhibitionViewHolder> {
        public Context context;
        /**
         * Replaced by the constructor argument with the activity's list; getItemCount treats null
         * as empty.
         */
        public ArrayList<ExhibitionItem> items = new ArrayList();

        public class ExhibitionViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public LinearLayout item;
            public FontTextView_bold title;
            public FontTextView address;
            public FontTextView desc;

            public ExhibitionViewHolder(View view) {
                super(view);
                this.title = (FontTextView_bold) view.findViewById(R.id.txt_title);
                this.desc = (FontTextView) view.findViewById(R.id.txt_desc);
                this.address = (FontTextView) view.findViewById(R.id.txt_address);
                this.image = (ImageView) view.findViewById(R.id.img_image);
                this.item = (LinearLayout) view.findViewById(R.id.item);
            }
        }

        public ExhibitionAdapter(Context ctx, ArrayList<ExhibitionItem> items) {
            this.context = ctx;
            this.items = items;
        }

        public ExhibitionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ExhibitionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_namayeshgah, viewGroup, false));
        }

        public void onBindViewHolder(ExhibitionViewHolder holder, int position) {
            // The images value holds names joined by the ☻ character, and only the first is shown;
            // a value without the separator splits into one element, so index 0 is then the whole
            // value.
            String[] imageslist = this.items.get(position).images.split("☻");
            // Builds the same URL as the load below; this copy is used only for the log line.
            StringBuilder stringBuilder = new StringBuilder("https://cars.example/api/images/");
            stringBuilder.append(imageslist[0]);
            Log.e("applog=> ", stringBuilder.toString());
            Picasso picasso = Picasso.with(this.context);
            RequestCreator creator = picasso.load("https://cars.example/api/images/" + imageslist[0]);
            // fit() waits until the ImageView is measured and then resizes the image to its
            // bounds.
            creator.fit();
            creator.into(holder.image, null);
            // The name follows a fixed prefix and is shown as received, while the description and
            // the address go through Persian digit conversion.
            holder.title.setText(" اتو گالری " + this.items.get(position).name);
            holder.desc.setText(AppUtils.toPersianDigits(this.items.get(position).descript));
            holder.address.setText(AppUtils.toPersianDigits(this.items.get(position).address));
            // Each bind makes a new listener holding this adapter and the bound position.
            holder.item.setOnClickListener(new NamayeshgahItemClickListener(this, position));
        }

        public int getItemCount() {
            return this.items == null ? 0 : this.items.size();
        }

        // Every position gets its own view type.
        public int getItemViewType(int position) {
            // Holders are pooled by view type, so with one type per position a holder is reused
            // only for its own row.
            return position;
        }
    }

    public final void loadExhibition() {
        if (this.helper.isNetworkAvailable(this.context)) {
            // Final because the anonymous listeners below capture it to dismiss it.
            final ProgressDialog pd = new ProgressDialog(this.context);
            pd.setCancelable(false);
            pd.setMessage("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
            pd.show();
            // POST to the shared data endpoint; the response is JSON text parsed in onResponse,
            // and the query is chosen by the params built in getParams.
            Request rq = new StringRequest(Request.Method.POST, "https://cars.example/api/getdata.php", new Response.Listener<String>() {
                public void onResponse(String response) {

                    Log.e("applog=> ", response);
                    // Dismissed before parsing, so the dialog closes whether parsing succeeds or
                    // fails.
                    pd.dismiss();
                    try {
                        // Cleared before parsing so a new search replaces the old rows instead of
                        // appending to them. If parsing fails partway, the list keeps only the
                        // rows read so far, and the adapter of the earlier search, still shown, is
                        // told of the change.
                        if (Activity_listnamayeshgah.this.exhibitions != null) {
                            Activity_listnamayeshgah.this.exhibitions.clear();
                        }
                        RecyclerView shown = Activity_listnamayeshgah.this.findViewById(R.id.list_namayesh);
                        if (shown.getAdapter() != null) shown.getAdapter().notifyDataSetChanged();
                        // Requires a top-level object with a getnamayeshgah array; any other shape
                        // throws JSONException into the catch.
                        JSONArray getnamayeshgah = new JSONObject(response).getJSONArray("getnamayeshgah");
                        for (int i = 0; i < getnamayeshgah.length(); i++) {
                            JSONObject exhibition = getnamayeshgah.getJSONObject(i);
                            // All six keys are read with getInt or getString, which throw on a
                            // missing key, and id must convert to an int.
                            Activity_listnamayeshgah.this.exhibitions.add(new ExhibitionItem(exhibition.getInt("id"), exhibition.getString("name"), exhibition.getString("descript"), exhibition.getString("uname"), exhibition.getString("images"), exhibition.getString("address")));
                        }
                        // Same view as the one notified above, cast to AnimatedRecyclerView so its
                        // layout animation can be scheduled.
                        AnimatedRecyclerView rec = (AnimatedRecyclerView) Activity_listnamayeshgah.this.findViewById(R.id.list_namayesh);
                        // 1 is LinearLayoutManager.VERTICAL; a new manager is set on each load.
                        rec.setLayoutManager(new LinearLayoutManager(Activity_listnamayeshgah.this.context, 1, false));
                        // Scheduled before setAdapter, so the rows laid out for the new adapter
                        // play the animation.
                        rec.scheduleLayoutAnimation();
                        // Each load makes a new adapter, but it wraps the same exhibitions list.
                        rec.setAdapter(new ExhibitionAdapter(Activity_listnamayeshgah.this.context, Activity_listnamayeshgah.this.exhibitions));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                        Activity_listnamayeshgah.this.helper.showToast(Activity_listnamayeshgah.this.context, "خطای دریافت لیست", AppState.activeStateOn);
                    }
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    // Volley calls this once the retry is used up, on a connection failure or on
                    // an error status; the toast is shown and then the dialog closes.
                    Activity_listnamayeshgah.this.helper.showToast(Activity_listnamayeshgah.this.context, "خطای سمت سرور!!!", AppState.activeStateOn);
                    pd.dismiss();
                }
            }) {
                // Volley calls this while building the POST body, so the search value current at
                // that moment is sent.
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new Hashtable();
                    params.put("type", "GETLISTNAMAYESHGAH");
                    params.put("search", Activity_listnamayeshgah.this.search);
                    return params;
                }
            };
            // 10 s first timeout, one retry whose timeout Volley raises to 20 s with multiplier 1,
            // then the error listener.
            rq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            RequestQueueHolder.getInstance(this.context).add(rq);
            // Returning here keeps the no-network toast below from also being shown.
            return;
        }
        this.helper.showToast(this.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listnamayeshgah);
        final EditText search = (EditText) findViewById(R.id.edt_search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; other editor actions return false so the
                // default handling still runs.
                if (actionId != 3) {
                    return false;
                }
                // Stored before the load so getParams sends the new text.
                Activity_listnamayeshgah.this.search = search.getText().toString();
                Activity_listnamayeshgah.this.loadExhibition();
                return true;
            }
        });
        // The first load runs with the field's initial search value.
        loadExhibition();
    }

    /**
     * Has the (View) signature that a layout's android:onClick attribute requires, and acts like
     * the back button.
     */
    public void onback(View view) {
        onBackPressed();
    }
}
