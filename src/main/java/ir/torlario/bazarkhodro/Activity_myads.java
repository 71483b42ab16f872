/*
 * Lists the signed-in user's own adverts with review status, price and actions to open, edit,
 * delete or pay. Each onStart calls loadAds, which posts the user id to the server. On reply it
 * clears the shared ads list, refills it from the JSON array and sets a new MyAdsAdapter on the
 * list view. The adapter holds the same list object as the activity, and each row's listeners get
 * the adapter and the row position. Lack of network, server errors and unreadable JSON each end in
 * a toast.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.listeners.AdRemoveClick;
import app.listeners.EditAdvertListener;
import app.listeners.MyAdsPayClickListener;
import app.listeners.OpenAdvertListener;
import app.model.AdvertItem;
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

/*
    صفحه فروش ها
 */

public class Activity_myads extends AppCompatActivity {
    //کانتکست
    public Context context=this;
    //سازنده یوتیلس
    public AppUtils netChecker=new AppUtils();
    //لیست خودروها
    public ArrayList<AdvertItem> ads=new ArrayList<AdvertItem>();

    /*
    توابع
     */
    public final void loadAds() {//بارگذاری اطلاعات
        // Without connectivity only a toast is shown; no request is sent and the current list
        // stays as it is.
        if (netChecker.isNetworkAvailable(context)) {
            //نمایش دهنده بارگذاری
            final ProgressDialog progressDialog=new ProgressDialog(context);
            // Non-cancelable, so it stays until the response or error callback below dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("کمی صبر کنید...");
            progressDialog.show();

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    "https://market-api.example/service/api/getdata.php", new Response.Listener<String>() {//ارسال ریکوئست

                @Override
                public void onResponse(String response) {//زمان پاسخ سرور
                    Log.e("appLog=> ",response);
                    // Dismissed before parsing, so the dialog is gone whatever the parse does.
                    progressDialog.dismiss();
                    try {
                        // The list is emptied before parsing, because loadAds runs on every
                        // onStart and would otherwise append duplicates. The adapter of an earlier
                        // load still shows this list, so it is told of the change.
                        if (ads!=null)
                            ads.clear();
                        RecyclerView shown = findViewById(R.id.list_advert);
                        // The old adapter shares this ArrayList, so after clear() it has to be
                        // told; otherwise it would still report the earlier count while the list
                        // is empty.
                        if (shown.getAdapter() != null) shown.getAdapter().notifyDataSetChanged();

                        JSONObject jObj = new JSONObject(response);
                        // getJSONArray throws JSONException if "getmyads" is missing or not an
                        // array, which goes to the catch with the list already empty; an empty
                        // array simply leaves the list empty.
                        JSONArray jsonArray=jObj.getJSONArray("getmyads");

                        for (int i=0;i<jsonArray.length();i++) {
                            JSONObject jOb=jsonArray.getJSONObject(i);
                            // Fields the reply doesn't carry are filled with "-" and two zeros. A
                            // missing key or wrong type in any element throws, stops the loop and
                            // skips the adapter step, so the rows parsed before it are in ads but
                            // not set on a new adapter.
                            ads.add(new AdvertItem(
                                    jOb.getInt("id"),
                                    jOb.getInt("type"),
                                    jOb.getString("title"),
                                    jOb.getString("gid_model"),
                                    jOb.getString("dater"),
                                    jOb.getString("price"),
                                    jOb.getString("images"),
                                    "-",jOb.getInt("vip"),
                                    jOb.getString("city"),0,0
                            ));
                        }
                        AnimatedRecyclerView list=findViewById(R.id.list_advert);
                        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        list.scheduleLayoutAnimation();
                        // A fresh adapter on each load, bound to the same ads object; the layout
                        // manager is replaced too.
                        list.setAdapter(new Activity_myads.MyAdsAdapter(context, ads));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        netChecker.showToast(context, "خطای دریافت لیست", AppState.activeStateOn);
                    }

                }
            }, new Response.ErrorListener() {//زمان خطا سرور

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers timeouts after the retry and HTTP error replies alike; ads keeps
                    // whatever it held before.
                    netChecker.showToast(context,"خطای سمت سرور!!!",AppState.activeStateOn);
                    progressDialog.dismiss();
                }
            }) {

                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    //ارسال پارامتر های موردنظر
                    Hashtable<String, String> params = new Hashtable<>();
                    // The type value selects the server action; uid is the id from AppUtils, made
                    // a string by concatenation.
                    params.put("type", "GETALLMYADS_NEW1");
                    params.put("uid", netChecker.getUserId(context) + "");
                    Log.e("appLog=> ", netChecker.getUserId(context) + "");
                    return params;
                }
            };
            // Adding request to request queue
            int socketTimeout = 10000;
            // 10 s for the first try, then one retry whose timeout grows to 20 s with multiplier
            // 1.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
            strReq.setRetryPolicy(policy);
            RequestQueueHolder.getInstance(context).add(strReq);
        } else {
            netChecker.showToast(context, "اتصال اینترنت خود را بررسی کنید",AppState.activeStateOn);
        }
    }

    /*
    رویداد ها
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myads);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, including returns from screens opened by the row actions, so the
        // list is fetched again each time the activity becomes visible.
        loadAds();
    }

    public void onback(View view) {
        onBackPressed();
    }




    /*
    آدیپتر لیست
     */

    public class MyAdsAdapter extends RecyclerView.Adapter<MyAdsAdapter.ViewHolder> {
        //اشیاء موردنیاز
        public ArrayList<AdvertItem> items=new ArrayList<>();
        //کانتکست
        public Context context;
        //صفحه آگهی های من
        public Activity_myads activity=Activity_myads.this;
        //سازنده
        public MyAdsAdapter(Context c,ArrayList<AdvertItem> items) {
            // Keeps the caller's list itself, not a copy, which is why loadAds can clear ads and
            // then notify this adapter.
            this.context=c;this.items=items;
        }
        //ViewHolder
        public class ViewHolder extends RecyclerView.ViewHolder {
            //عنوان
            public FontTextView_bold txt_title;
            //پرداخت
            public FontTextView txt_vip;
            //مدل
            public FontTextView txt_model;
            //وضعیت
            public FontTextView txt_status;
            //قیمت
            public FontTextView txt_price;
            //نوع خودرو
            public FontTextView txt_type;
            //عکس
            public ImageView img_image;
            //ویرایش
            public ImageView img_edit;
            //حذف
            public ImageView img_delete;
            //آیتم مربوطه
            public LinearLayout item;

            public ViewHolder(View itemView) {
                super(itemView);
                //یافتن تمامی View ها
                txt_title=itemView.findViewById(R.id.txt_title);
                txt_model=itemView.findViewById(R.id.txt_model);
                txt_status=itemView.findViewById(R.id.txt_status);
                txt_price=itemView.findViewById(R.id.txt_price);
                txt_type=itemView.findViewById(R.id.txt_type);
                txt_vip=itemView.findViewById(R.id.txt_vip);
                img_image=itemView.findViewById(R.id.img_image);
                img_edit=itemView.findViewById(R.id.img_edit);
                img_delete=itemView.findViewById(R.id.img_delete);
                item=itemView.findViewById(R.id.item);
            }
        }
        //تعداد آیتم ها
        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            return items == null ? 0 : items.size();
        }
        //شناسه
        @Override
        public int getItemViewType(int position) {
            // One view type per position, so a holder built for one row is never rebound to
            // another position.
            return position;

        }
        //عرض
        @NonNull
        @Override
        public Activity_myads.MyAdsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //ایجاد View
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myadvert, parent, false);
            //ساختن ViewHolder
            Activity_myads.MyAdsAdapter.ViewHolder viewHolder = new Activity_myads.MyAdsAdapter.ViewHolder(view);
            return viewHolder;
        }
        //مقدار دهی
        @Override
        public void onBindViewHolder(@NonNull Activity_myads.MyAdsAdapter.ViewHolder holder, int position) {
            // images holds several file names joined by "☻"; only the first is loaded as the
            // thumbnail. Example: "a.jpg☻b.jpg" loads .../images/a.jpg.
            String[] parts=items.get(position).images.split("☻");
            RequestCreator creator=Picasso.with(context).load("https://market-api.example/service/api/images/"+parts[0]);
            // The placeholder shows until Picasso has the image.
            creator.placeholder(R.mipmap.holder);
            creator.into(holder.img_image);
            holder.txt_title.setText(items.get(position).title);
            // The model line shows the kilometer field after the word for model, with digits
            // turned into Persian digits.
            holder.txt_model.setText(netChecker.toPersianDigits(" مدل "+items.get(position).kilometer));
            // matches("0") on String.valueOf(type) is true only for exactly 0, so 10 does not
            // match "1". 0 is pending, 1 published, 3 rejected and 4 deleted; any other value,
            // such as 2, sets neither text nor color.
            if (String.valueOf(items.get(position).type).matches("0")) {
                holder.txt_status.setText("در انتظار تائید");
                holder.txt_status.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (String.valueOf(items.get(position).type).matches("1")) {
                holder.txt_status.setText("منتشر شده");
                holder.txt_status.setTextColor(context.getResources().getColor(R.color.blue));
            } else if (String.valueOf(items.get(position).type).matches("3")) {
                holder.txt_status.setText("رد شده");
                holder.txt_status.setTextColor(context.getResources().getColor(R.color.red));
            } else if (String.valueOf(items.get(position).type).matches("4")) {
                holder.txt_status.setText("حذف شده");
                holder.txt_status.setTextColor(context.getResources().getColor(R.color.red));
            }

            // A price of exactly "1" means negotiable; any other string is formatted and followed
            // by the word for toman.
            if (items.get(position).price.equals("1"))
                holder.txt_price.setText("توافقی");
            else
                holder.txt_price.setText(netChecker.formatPrice(items.get(position).price)+" تومان ");

            // Each listener gets the adapter and position, through which it can reach items and
            // the activity.
            holder.item.setOnClickListener(new OpenAdvertListener(this, position));
            holder.img_edit.setOnClickListener(new EditAdvertListener(this, position));
            holder.img_delete.setOnClickListener(new AdRemoveClick(this, position));

            // vip 1 hides the type label with INVISIBLE, which keeps its space; 2 or 3 shows it;
            // other values leave its visibility unchanged. The single | evaluates both comparisons
            // but gives the same result as ||.
            if (items.get(position).vip==1) {
                holder.txt_type.setVisibility(View.INVISIBLE);
            } else if ((items.get(position).vip==2)|(items.get(position).vip==3)) {
                holder.txt_type.setVisibility(View.VISIBLE);
            }

            // The pay listener gets the adapter and the row position as well.
            holder.txt_vip.setOnClickListener(new MyAdsPayClickListener(this,position));

        }
    }

}
