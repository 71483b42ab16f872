/*
 * Lists the stories of one group fetched from the server, with a search box that reloads the list.
 * The group comes from the launching intent's groupid extra: the value 99 closes the screen, and a
 * missing extra reads as 0. loadStories posts the type, the search text and the group id through
 * the shared Volley queue. On success it clears the stories list, refills it from the JSON array
 * and sets a new StoryAdapter over that same list. A progress dialog covers each request and is
 * dismissed in both listeners, and network, server and parse failures each end in a toast.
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
import android.view.inputmethod.EditorInfo;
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

import app.listeners.StoryClickListener;
import app.model.StoryItem;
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

public class Activity_liststory extends AppCompatActivity {


    /**
     * Read by getParams when the request body is built; the search action updates it just before
     * calling loadStories.
     */
    public String search="";
    public AppUtils helper= new AppUtils();
    public Context context= this;

    /**
     * Shared with each StoryAdapter created in loadStories, so clearing it also empties the
     * adapter that is still shown.
     */
    public ArrayList<StoryItem> stories= new ArrayList<>();
    /**
     * Starts at 99, the value onCreate treats as the signal to close the screen; onCreate
     * overwrites it from the intent before any load.
     */
    public int groupId=99;


    public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryViewHolder>
    {
        /**
         * Lets code that holds the adapter reach the enclosing activity instance.
         */
        public Activity_liststory activity = Activity_liststory.this;
        public Context context;
        public ArrayList<StoryItem> items= new ArrayList<>();

        // Every position gets its own view type.
        @Override
        public int getItemViewType(int position) {
            // Holders are pooled by view type, so with one type per position a holder is reused
            // only for its own row.
            return position;
        }

        public class StoryViewHolder extends RecyclerView.ViewHolder
        {
            public FontTextView_bold title;
            public FontTextView desc,address;
            public ImageView image;
            public LinearLayout item;
            public StoryViewHolder(View itemView)
            {
                super(itemView);

                title= itemView.findViewById(R.id.txt_title);
                desc= itemView.findViewById(R.id.txt_desc);
                image= itemView.findViewById(R.id.img_image);
                address= itemView.findViewById(R.id.txt_address);
                item=itemView.findViewById(R.id.item);

            }
        }

        public StoryAdapter(Context ctx, ArrayList<StoryItem>  items)
        {
            context= ctx;
            this.items= items;
        }

        @Override
        public StoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Uses the same row layout as the exhibition list, whose title, desc, image, address
            // and item ids the holder looks up.
            View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_namayeshgah,viewGroup,false);
            return new StoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StoryViewHolder holder, int position) {
            Picasso picasso= Picasso.with(context);
            // The image value is appended to the base URL, and the null callback means load errors
            // are not reported here.
            picasso.load("https://cars.example/api/images/" + items.get(position).image).into((holder).image,null);

            holder.title.setText(items.get(position).title );
            holder.desc.setText(AppUtils.toPersianDigits(items.get(position).descript ));
            // The address is shown as received, without the Persian digit conversion applied to
            // descript.
            holder.address.setText(items.get(position).address);


            // The listener holds this adapter and the position the row had when it was bound.
            holder.item.setOnClickListener(
                    new StoryClickListener(this,position));

        }

        @Override
        public int getItemCount() {
            // A null list yields 0 rows rather than an exception.
            return items==null ? 0 : items.size() ;
        }


    }



    public final void loadStories() {
        if(helper.isNetworkAvailable(context)) {

            // The listeners below capture this effectively final local in order to dismiss it.
            ProgressDialog pd=new ProgressDialog(context);
            pd.setCancelable(false);
            pd.setMessage("کمی صبر کنید...");
            pd.show();

            Request rq = new StringRequest(Request.Method.POST,"https://cars.example/api/getdata.php",
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            Log.e("applog=> ",response);

                            // Dismissed before parsing, so the dialog closes after a JSON failure
                            // as well as after success.
                            pd.dismiss();


                            try {
                                // Cleared before parsing so results replace earlier rows. A parse
                                // failure leaves only the rows read before it, and the adapter of
                                // the earlier search, still shown, is told of the change.
                                if(stories!=null)
                                    stories.clear();
                                RecyclerView shown = findViewById(R.id.list_story);
                                if (shown.getAdapter() != null) shown.getAdapter().notifyDataSetChanged();

                                // A response that is not a JSON object throws here and lands in
                                // the catch.
                                JSONObject json = new JSONObject(response);


                                //دریافت اطلاعات اصلی
                                JSONArray data = json.getJSONArray("getliststore");
                                // The array key is getliststore; if it is missing, an exception is
                                // thrown before this loop runs, so the list stays empty after the
                                // clear above.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject oldData = data.getJSONObject(i);

                                    // All six keys are required. A missing key throws
                                    // JSONException, which closes the dialog and shows the list
                                    // error toast.
                                    stories.add(new StoryItem(oldData.getInt("id"),
                                            oldData.getString("title"),
                                            oldData.getString("descript"),
                                            oldData.getString("image"),
                                            oldData.getString("address"),
                                            oldData.getInt("groupid")));
                                }


                                // Same view as the one notified above, cast to
                                // AnimatedRecyclerView for its layout animation.
                                AnimatedRecyclerView rec = findViewById(R.id.list_story);

                                // A new vertical manager replaces the previous one on each load.
                                rec.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                                //   animation
                                rec.scheduleLayoutAnimation();

                                // Each load makes a new adapter over the same stories list,
                                // replacing the adapter that was notified above.
                                StoryAdapter adapter = new StoryAdapter(context, stories);
                                rec.setAdapter(adapter);


                            } catch (JSONException e) {
                                e.printStackTrace();
                                pd.dismiss();
                                // Shown for any JSON failure, including one partway through the
                                // array, which leaves the rows read before it in stories.
                                helper.showToast(context, "خطای دریافت لیست", AppState.activeStateOn);
                            }

                        }
                    }

                    ,
                    //چنانچه هنگام دریافت پاسخ خطایی رخ دهد این متد اجرا می شود
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Runs once the retry is used up, on a connection failure or on an
                            // error status; the toast comes before the dismissal.
                            helper.showToast(context,"خطای سمت سرور!!!",AppState.activeStateOn);
                            pd.dismiss();
                        }
                    }
            )
            {
                //در این متد مقادیر را برای فرستادن با پست آماده میکنیم
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new Hashtable<String, String>();
                    params.put("type", "GETLISTSTORE");
                    // Sends the search text current at the moment Volley builds the body.
                    params.put("search", search);
                    // The group id is sent as its decimal text, so 5 becomes the string 5.
                    params.put("groupid", groupId + "");

                    return params;
                }
            };

            // 10 s first timeout, one retry whose timeout Volley raises to 20 s with multiplier 1,
            // then the error listener.
            rq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            RequestQueueHolder.getInstance(context).add(rq);
        }else
            helper.showToast(context,"اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liststory);

        // The default 0 is used when the extra is absent, so a launch without it loads group 0
        // instead of closing; only an explicit 99 closes the screen.
        groupId=getIntent().getIntExtra("groupid",0);

        // finish() does not end onCreate, so it returns here before the search listener and the
        // first load.
        if(groupId==99){
            finish();
            return;
        }

        final EditText search= findViewById(R.id.edt_search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Stored before the load so the new text reaches getParams.
                    Activity_liststory.this.search=search.getText().toString();
                    loadStories();
                    return true;
                }
                return false;
            }
        });

        // The first load uses the group read from the intent and the initial search text.
        loadStories();

    }


    /**
     * Has the (View) signature that a layout's android:onClick attribute requires, and acts like
     * the back button.
     */
    public void onback(View view) {
        onBackPressed();
    }
}
