/*
 * Reads advert ids from the local favorite table into a comma-separated string, then posts it with
 * a Volley request whose response and error listeners receive this activity and a blocking
 * progress dialog. The database helper is created in onCreate, which Android always runs before
 * onStart, and onStart rereads the table and resends the request each time the screen becomes
 * visible. AdvertAdapter binds AdvertItem rows to item_advert views: first image, title,
 * kilometers, remaining-days text with city, badge row, price label and a type label.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.listeners.FavoriteAdvertClickListener;
import app.listeners.FavoriteDetailClickListener;
import app.listeners.FavoritesErrorListener;
import app.listeners.FavoritesRequest;
import app.listeners.FavoritesResponseListener;
import app.model.AdvertItem;
import app.util.AppState;
import app.util.AppUtils;
import app.util.DatabaseHelper;

import ir.torlario.bazarkhodro.Utils.FontTextView;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

import java.util.ArrayList;

public class Activity_favorites extends AppCompatActivity {
    public DatabaseHelper database;
    public AppUtils networkUtil = new AppUtils();
    public Context context=Activity_favorites.this;
    public ArrayList<AdvertItem> adverts = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        String favoriteIds="";
        database.openReadableDb();
        Cursor rs;
        try{
            // Rows come newest id first, and that order carries into the id string sent to the
            // server.
            rs = database.database.rawQuery("SELECT * FROM favorite ORDER BY id DESC", null);
            // The check below repeats this move. An empty table leaves favoriteIds as "".
            rs.moveToFirst();
            if (rs.moveToFirst()) {
                do {
                    // Reads the second column as the advert id; rows with 12 and then 7 build
                    // "12,7,".
                    favoriteIds += rs.getInt(1)+",";
                } while (rs.moveToNext());
            }
            rs.close();
        }
        finally {
            // Closing in finally releases the database even when the query throws.
            database.close();
        }
        // Drop the trailing separator of the id list
        if (favoriteIds != null && favoriteIds.length() > 0 && favoriteIds.charAt(favoriteIds.length() - 1) == ',') {
            // "12,7," becomes "12,7"; an empty string skips this block and is sent as is.
            favoriteIds = favoriteIds.substring(0, favoriteIds.length() - 1);
        }
        if (networkUtil.isNetworkAvailable(context)) {
            final ProgressDialog loadingDialog = new ProgressDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("کمی صبر کنید...");
            loadingDialog.show();
            Request request = new FavoritesRequest(this,
                    Request.Method.POST,
                    "https://server.example/app/api/getdata.php", new FavoritesResponseListener(this, loadingDialog), new FavoritesErrorListener(this, loadingDialog), favoriteIds);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            RequestQueueHolder.getInstance(context).add(request);
        } else {
            networkUtil.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        // Must be set before onStart uses it.
        database = new DatabaseHelper(context);

    }


    public void onback(View view) {
        onBackPressed();
    }

    public class AdvertAdapter extends RecyclerView.Adapter<AdvertAdapter.AdvertViewHolder> {
        public Context context;
        public Activity activity;
        public ArrayList<AdvertItem> items = new ArrayList<>();

        public AdvertAdapter(Context context, ArrayList<AdvertItem> items) {
            // The cast requires an Activity context; any other Context throws ClassCastException.
            this.activity = (Activity) context;
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so holders are never recycled across rows and
            // leftover visibility from another row cannot appear.
            return position;
        }

        @Override
        public AdvertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AdvertViewHolder sh = new AdvertViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advert, parent, false));
            return sh;
        }

        @Override
        public void onBindViewHolder(final AdvertViewHolder holder, final int position) {
            // Image names are stored in one string separated by '☻'; the first one is shown
            String[] pics = items.get(position).images.split("☻");
            // With no separator the whole string is taken as the single image name.
            RequestCreator request = Picasso.with(context)
                    .load("https://server.example/app/api/images/" + pics[0]);
            request.placeholder(R.mipmap.holder)
                    .into(holder.imageView, null);
            holder.titleView.setText(items.get(position).title);
            // The kilometer value is joined with its label and then turned into Persian digits.
            holder.modelView.setText(networkUtil.toPersianDigits(items.get(position).kilometer + " کیلومتر "));
            // Combines the remaining-days text from the date with the city name.
            holder.dateView.setText(networkUtil.getRemainingDaysText(items.get(position).date) + " در " + items.get(position).city);
            if (items.get(position).exp == 1) {
                holder.exhibitionLayout.setVisibility(View.VISIBLE);
                holder.exhibitionText.setText("تائید بازار خودرو");

                holder.exhibitionText.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            // This check runs after the verified one; it hides the badge row only when the advert
            // is not verified either.
            if (items.get(position).showroomId != 0) {
                // When an advert is both verified and linked to a showroom, this text replaces the
                // verified label while keeping the primary color set above.
                holder.exhibitionLayout.setVisibility(View.VISIBLE);
                holder.exhibitionText.setText(" اتوگالری " + items.get(position).showroomName);
                // Only showroom adverts make the badge row clickable; the listener gets this
                // adapter and the row position.
                holder.exhibitionLayout.setOnClickListener(new FavoriteDetailClickListener(this, position));

            } else if (items.get(position).exp != 1) {
                // Reached only when showroomId is 0 and exp is not 1, so the row stays visible for
                // verified adverts.
                holder.exhibitionLayout.setVisibility(View.GONE);
            }
            if (items.get(position).type == 0) {
                // Only listings with type 0 show a price. A price string of exactly "1"
                // shows a fixed label instead of a formatted amount.
                if (items.get(position).price.equals("1")) {
                    holder.priceView.setText(" توافقی ");
                } else {
                    // Any other price string is formatted and shown with the currency word.
                    holder.priceView.setText(networkUtil.formatPrice(items.get(position).price) + " تومان ");
                }
            } else {
                // Every type other than 0 shows a fixed label instead of a price.
                holder.priceView.setText(" درخواستی ");
            }
            // The non-short-circuit | evaluates both tests; only vip values 2 and 3 show the type
            // label.
            if (items.get(position).vip == 2 | items.get(position).vip == 3) {
                holder.typeView.setVisibility(View.VISIBLE);
            } else {
                holder.typeView.setVisibility(View.GONE);
            }
            // Tapping the row builds no new state here; the listener gets this adapter and the
            // position.
            holder.itemLayout.setOnClickListener(new FavoriteAdvertClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return (items == null) ? 0 : items.size();
        }

        /**
         * Looks up every view once at creation so binding does not search the layout again.
         */
        public class AdvertViewHolder extends RecyclerView.ViewHolder {
            public FontTextView_bold titleView;
            public FontTextView modelView, dateView, priceView, typeView;
            public ImageView imageView;
            public LinearLayout exhibitionLayout, itemLayout;
            public FontTextView exhibitionText;

            public AdvertViewHolder(View itemView) {
                super(itemView);
                titleView = (FontTextView_bold) itemView.findViewById(R.id.txt_title);
                modelView = (FontTextView) itemView.findViewById(R.id.txt_model);
                dateView = (FontTextView) itemView.findViewById(R.id.txt_date);
                priceView = (FontTextView) itemView.findViewById(R.id.txt_price);
                imageView = (ImageView) itemView.findViewById(R.id.img_image);
                typeView = (FontTextView) itemView.findViewById(R.id.txt_type);
                exhibitionLayout = (LinearLayout) itemView.findViewById(R.id.lin_shownamayeshgah);
                exhibitionText = (FontTextView) itemView.findViewById(R.id.txt_namayeshgah);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
            }
        }
    }
}
