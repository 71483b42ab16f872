/*
 * Lists cities in a checkable list whose ticks are kept through DatabaseHelper. onCreate creates
 * the database helper and, if the network is up, queues a CityListRequest under a progress dialog;
 * with no network it only shows a toast. setupCityList, reached from outside through showCityList,
 * puts a CityAdapter over the cities field and wires the continue button. The adapter reads each
 * row's tick from the database and gives row and checkbox clicks to toggle listeners.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.mlsdev.animatedrv.AnimatedRecyclerView;


import app.model.IdName;
import app.listeners.CityListRequest;
import app.listeners.CitySelectCallback;
import app.listeners.CitySelectClickListener;
import app.listeners.CitySelectErrorListener;
import app.listeners.ToggleCityListener;
import app.listeners.ToggleCityCheckBoxListener;
import app.util.AppState;
import app.util.AppUtils;
import app.util.DatabaseHelper;

import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;

public class ActivitySelectCity extends AppCompatActivity {
  public DatabaseHelper dbHelper;
  public AppUtils helper = new AppUtils();
  public Context context = this;
  /**
   * Starts empty and is given to the adapter by reference in setupCityList, so rows show whatever
   * this list holds when they are bound.
   */
  public ArrayList<IdName> cities = new ArrayList<>();

  /**
   * Lets code outside the class run the private setupCityList; it must come after onCreate,
   * because that method looks up views in the layout set there.
   */
  public static void showCityList(ActivitySelectCity activity) {
    activity.setupCityList();
  }

  @Override
  public void onCreate(final Bundle state) {
        super.onCreate(state);
        this.setContentView(R.layout.activity_select_city);
        // Set before the request is queued, so onBindViewHolder, which calls hasCity, finds it
        // assigned.
        this.dbHelper = new DatabaseHelper(this.context);
        if (this.helper.isNetworkAvailable(this.context)) {
            // The user cannot cancel this dialog, and it is handed to both the success and the
            // error listener, so closing it rests with them.
            final ProgressDialog pd = new ProgressDialog(this.context);
            pd.setCancelable(false);
            pd.setMessage("کمی صبر کنید...");
            pd.show();
            final CityListRequest cityRequest = new CityListRequest(this, 1, "https://market-api.example/jeyci/api/getdata.php", new CitySelectCallback(this, pd), new CitySelectErrorListener(this, pd));
            // 10000 ms timeout, one retry, multiplier 1.0: Volley grows the timeout by timeout
            // times multiplier on each retry, so the retry waits 10000 + 10000 × 1.0 = 20000 ms.
            cityRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            RequestQueueHolder.getInstance(this.context).add(cityRequest);
        }
        else {
            // With no connection nothing is requested here, and the list is not set up from this
            // path.
            this.helper.showToast(this.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }

  public void onback(View v) {
    this.onBackPressed();
  }

  private void setupCityList() {
        final AnimatedRecyclerView rec_sheet = this.findViewById(R.id.rec_sheet);
        rec_sheet.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rec_sheet.scheduleLayoutAnimation();
        final CityAdapter adapter = new CityAdapter(this.context, this.cities);
        rec_sheet.setAdapter(adapter);
        this.findViewById(R.id.txt_coninue).setOnClickListener(new CitySelectClickListener(this));
    }

  public class CityAdapter extends RecyclerView.Adapter {
    public ActivitySelectCity activity = ActivitySelectCity.this;
    public ArrayList<IdName> cities = new ArrayList<>();

    public class CityViewHolder extends RecyclerView.ViewHolder {
      public CheckBox checkBox;
      public LinearLayout itemLayout;
      public FontTextView titleView;

        public CityViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.txt_title);
            this.itemLayout = itemView.findViewById(R.id.item);
            this.checkBox = itemView.findViewById(R.id.chk_itemcity);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CityViewHolder viewHolder = (CityViewHolder)holder;
        viewHolder.titleView.setText(this.cities.get(position).name);
        // The tick comes from the database on every bind, not from the view, so a re-bound row
        // shows the stored selection.
        viewHolder.checkBox.setChecked(ActivitySelectCity.this.dbHelper.hasCity(this.cities.get(position).id));
        // The row and its checkbox each get a toggle listener that carries the adapter, the
        // position and the holder.
        viewHolder.itemLayout.setOnClickListener(new ToggleCityListener(this, position, viewHolder));
        viewHolder.checkBox.setOnClickListener(new ToggleCityCheckBoxListener(this, position, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_citys, parent, false));
    }

    public CityAdapter(final Context context, final ArrayList<IdName> cities) {
        this.cities = cities;
    }

    @Override
    public int getItemCount() {
        return (this.cities == null) ? 0 : this.cities.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position makes each row its own view type, so RecyclerView never reuses a
        // holder made for another position.
        return position;
    }
  }

}
