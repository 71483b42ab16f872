/*
 * Shows a request form whose title and banner image depend on an integer "type" extra from the
 * launching intent, then loads a brand list from the server with a Volley request whose response
 * and error listeners both receive a blocking progress dialog. A location is picked in three
 * steps: gotomap asks for fine-location permission, onRequestPermissionsResult opens
 * Activity_fullmap for a result, and onActivityResult stores the returned "latlong" string and
 * displays it. Form inputs, the spinner choice and the sheets list are public fields, reachable by
 * the listener classes that receive this activity and by the inner SheetAdapter.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.squareup.picasso.Picasso;


import app.listeners.BrandCarRequest;
import app.listeners.CarBrandResponseListener;
import app.listeners.EmdadBrandsErrorListener;
import app.listeners.EmdadKhodroItemClickListener;
import app.model.IdName;
import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Implements OnItemSelectedListener so it can be set as a spinner's listener; the chosen item's
 * text is kept in selectedItem.
 */
public class Activity_emdadkhodro extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public static final int DEFAULT_VALUE = 0;
    public EditText nameInput, addressInput, descriptionInput, plateFirstInput, plateSecondInput, plateThirdInput;
    public FontTextView titleView;
    public AppUtils networkUtil = new AppUtils();
    public Context context=Activity_emdadkhodro.this;
    public int requestType = 0;
    /**
     * Stays "0,0" until a map result with result code 1000 arrives.
     */
    public String latLong = "0,0";
    public String selectedItem = "";
    public String[] persianLetters = new String[]{"ب", "پ", "ت", "ج", "د", "س", "ص", "ط", "ق", "ک", "ع", "ل", "م", "ن", "و", "ه", "ی"};
    public ArrayList<IdName> sheets = new ArrayList<>();
    public int firstIndex = 0, secondIndex = 0, thirdIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emdadkhodro);
        // A missing extra yields 0, which falls to the final else branch and closes the screen;
        // only 1 to 4 set a title and banner.
        requestType = getIntent().getIntExtra("type", 0);
        if (requestType == 1) {
            FontTextView txt_title = findViewById(R.id.txt_title);
            txt_title.setText("درخواست یدک کش");
            // Picasso loads the banner asynchronously into image_img; the null callback means no
            // success or failure hook.
            Picasso.with(context)
                    .load("https://server.example/app/api/images/banner_truck.jpg")
                    .into((ImageView) findViewById(R.id.image_img), null);
        } else if (requestType == 2) {
            FontTextView txt_title = findViewById(R.id.txt_title);
            txt_title.setText("درخواست مکانیک خودرو");
            Picasso.with(context)
                    .load("https://server.example/app/api/images/banner_mechanic.jpg")
                    .into((ImageView) findViewById(R.id.image_img), null);
        } else if (requestType == 3) {
            FontTextView txt_title = findViewById(R.id.txt_title);
            txt_title.setText("درخواست امداد باطری");
            Picasso.with(context)
                    .load("https://server.example/app/api/images/banner_battery.jpg")
                    .into((ImageView) findViewById(R.id.image_img), null);
        } else if (requestType == 4) {
            FontTextView txt_title = findViewById(R.id.txt_title);
            txt_title.setText("درخواست بنزین خودرو");
            Picasso.with(context)
                    .load("https://server.example/app/api/images/banner_gas.jpg")
                    .into((ImageView) findViewById(R.id.image_img), null);
            // Only type 4 replaces the comment text; the other types keep whatever the layout
            // defines.
            FontTextView txtcomment = findViewById(R.id.txt_comment);
            txtcomment.setText(getResources().getString(R.string.txtgas));
        } else {
            // finish() only schedules closing, so this method carries on and the network check
            // below still runs.
            finish();
        }
        if (networkUtil.isNetworkAvailable(context)) {
            // Not cancelable, so the user cannot dismiss it; the two listeners get the only
            // reference to it outside this method.
            final ProgressDialog loadingDialog = new ProgressDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("کمی صبر کنید...");
            loadingDialog.show();
            Request request = new BrandCarRequest(this,
                    Request.Method.POST,
                    "https://server.example/app/api/getdata.php", new CarBrandResponseListener(this, loadingDialog), new EmdadBrandsErrorListener(this, loadingDialog));
            // 10000 ms timeout, one retry, multiplier 1.0: Volley grows the timeout by timeout
            // times multiplier, so the retry waits 20 s before the error listener is reached.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            // Requests go through one shared queue obtained from the holder.
            RequestQueueHolder.getInstance(context).add(request);
        } else {
            networkUtil.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }

    /**
     * Takes a View so it can serve as a layout click handler; request code 1 must match the case
     * in onRequestPermissionsResult.
     */
    public void gotomap(View view) {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code, so the map screen must return exactly 1000
        // with an intent carrying "latlong"; a null intent here would fail.
        if (resultCode == 1000) {
            latLong = data.getStringExtra("latlong");
            findViewById(R.id.txt_showlatlong).setVisibility(View.VISIBLE);
            FontTextView txt_showlatlong = findViewById(R.id.txt_showlatlong);
            txt_showlatlong.setText(new StringBuilder("موقعیت فعلی شما:").append(latLong).toString());
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Keeps the text form of the selected item, not its position.
        selectedItem = adapterView.getItemAtPosition(i).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // A denied or cancelled request falls through and nothing happens; the map opens only
            // when the first result is granted.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses 1000 as the request code, the same number onActivityResult expects back
                    // as the result code.
                    startActivityForResult(new Intent(context, Activity_fullmap.class), 1000);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                return;
            }
        }
    }

    public void onback(View view) {
        onBackPressed();
    }

    /**
     * Inner, non-static adapter, so each instance is tied to the activity that created it; the
     * activity field simply points to it.
     */
    public class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.SheetViewHolder> {
        public Activity_emdadkhodro activity = Activity_emdadkhodro.this;
        public ArrayList<IdName> items = new ArrayList<>();
        public FontTextView titleView;
        public BottomSheetDialog bottomSheetDialog;

        public SheetAdapter(Context context, ArrayList<IdName> items, FontTextView titleView, BottomSheetDialog bottomSheetDialog) {
            this.items = items;
            this.titleView = titleView;
            this.bottomSheetDialog = bottomSheetDialog;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type, so RecyclerView never
            // reuses a holder for a different position.
            return position;
        }

        @Override
        public SheetAdapter.SheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheets, parent, false));
        }

        @Override
        public void onBindViewHolder(final SheetAdapter.SheetViewHolder holder, final int position) {
            holder.titleView.setText(items.get(position).name);
            // A new listener is built on every bind, carrying this adapter and the row position.
            holder.itemLayout.setOnClickListener(new EmdadKhodroItemClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty rather than throwing.
            return (items == null) ? 0 : items.size();
        }

        public class SheetViewHolder extends RecyclerView.ViewHolder {
            public FontTextView titleView;
            public LinearLayout itemLayout;

            public SheetViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_title);
                itemLayout = itemView.findViewById(R.id.item);
            }
        }
    }
}
