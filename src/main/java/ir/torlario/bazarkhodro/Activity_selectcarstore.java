package ir.torlario.bazarkhodro;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import app.network.RequestQueueHolder;

import com.diegodobelo.expandingview.ExpandingItem;
import com.diegodobelo.expandingview.ExpandingList;


import app.model.CarItem;

import app.listeners.CarListRequest;
import app.listeners.CarStoreErrorListener;
import app.listeners.CarStoreResponseListener;

import app.util.AppState;
import app.util.AppUtils;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

/**
 * Lists car models in six expandable groups. The item lists are filled from the car list response.
 */
public class Activity_selectcarstore extends AppCompatActivity {

    public ExpandingList expandingList;

    public AppUtils helper = new AppUtils();
    public Context context = this;
    public int groupId = 99;

    public ArrayList<CarItem> items = new ArrayList<>();
    public ArrayList<CarItem> iranKhodroItems = new ArrayList<>();
    public ArrayList<CarItem> saipaItems = new ArrayList<>();
    public ArrayList<CarItem> bahmanItems = new ArrayList<>();
    public ArrayList<CarItem> karmanItems = new ArrayList<>();
    public ArrayList<CarItem> directorItems = new ArrayList<>();
    public ArrayList<CarItem> parsItems = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcarstore);


        expandingList = findViewById(R.id.expanding_list_main);

        // The intent default is 0, so the check below only fires when the extra is 99. finish()
        // does not end onCreate, so it returns before the request is sent.
        groupId = getIntent().getIntExtra("groupid", 0);
        if (groupId == 99) {
            finish();
            return;
        }
        if (helper.isNetworkAvailable(context)) {

            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("کمی صبر کنید...");
            dialog.show();

            CarListRequest carStoreRequest = new CarListRequest(this,
                    Request.Method.POST, "https://service.example/api/getdata.php",
                    new CarStoreResponseListener(this, dialog),
                    new CarStoreErrorListener(this, dialog));

            carStoreRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(context).add(carStoreRequest);
        } else {
            helper.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }

        return;

    }

    /**
     * Static and takes the activity. It must run after the six lists are filled. Each list is
     * copied to a name array in order, and an empty list gives a group with no sub-items.
     */
    public static void populateGroups(Activity_selectcarstore activity) {

        //List of groups each with its subitems
        //iran khodro group subitems

        String[] ekhodroCars = new String[activity.iranKhodroItems.size()];
        String[] saipaCars = new String[activity.saipaItems.size()];
        String[] bahmanCars = new String[activity.bahmanItems.size()];
        String[] karmanCars = new String[activity.karmanItems.size()];
        String[] shetrCars = new String[activity.directorItems.size()];
        String[] irparsCars = new String[activity.parsItems.size()];

        for (int i = 0; i < activity.iranKhodroItems.size(); i++) {
            ekhodroCars[i] = activity.iranKhodroItems.get(i).title;
        }
        for (int i = 0; i < activity.saipaItems.size(); i++)
            saipaCars[i] = activity.saipaItems.get(i).title;
        for (int i = 0; i < activity.bahmanItems.size(); i++)
            bahmanCars[i] = activity.bahmanItems.get(i).title;
        for (int i = 0; i < activity.karmanItems.size(); i++)
            karmanCars[i] = activity.karmanItems.get(i).title;
        for (int i = 0; i < activity.directorItems.size(); i++)
            shetrCars[i] = activity.directorItems.get(i).title;
        for (int i = 0; i < activity.parsItems.size(); i++)
            irparsCars[i] = activity.parsItems.get(i).title;

        // Group numbers 1..6 here must match the offset table in bindSubItem.
        activity.addGroup("گروه صنعتی ایران خودرو", ekhodroCars, 1, R.color.blue1, R.drawable.car_info);
        activity.addGroup("گروه خودرو سازی سایپا", saipaCars, 2, R.color.yellow1, R.drawable.car_info);
        activity.addGroup("گروه بهمن", bahmanCars, 3, R.color.purple, R.drawable.car_info);
        activity.addGroup("گروه کرمان موتور", karmanCars, 4, R.color.pink, R.drawable.car_info);
        activity.addGroup("شرکت مدیران خودرو", shetrCars, 5, R.color.green1, R.drawable.car_info);
        activity.addGroup("شرکت پارس خودرو", irparsCars, 6, R.color.info, R.drawable.car_info);
    }


    //Method that adds a group to the main expanding list
    //Params:
    //title The group title
    //subItems a array of strings for the sub items of the group
    //colorRes Res id of the color used on the indicator
    //iconRes Res id of drawable resource used on the indicator
    //groupNumber The group number
    public final void addGroup(String title, String[] subItems, int groupNumber, int colorRes, int iconRes) {
        // Each call inflates one group and attaches it to the list's container before its
        // sub-items are bound.
        ExpandingList list = expandingList;
        // inflate a new item and attach it to the expanding list
        ExpandingItem item = list.createNewItem(R.layout.expanding_layout);

        item.setIndicatorColorRes(colorRes);
        item.setIndicatorIconRes(iconRes);
        ((TextView) item.findViewById(R.id.title)).setText(title);
        item.createSubItems(subItems.length);
        // The loop needs one child view per sub-item and assumes getSubItemsCount() does not
        // exceed subItems.length. getSubItemView throws for a missing child.
        for (int i = 0; i < item.getSubItemsCount(); i++) {
            View view = item.getSubItemView(i);

            bindSubItem(view, subItems[i], i, groupNumber);
        }
    }

    //Method that binds the data to the views of the sub item
    //Params:
    //subItemView The sub item view
    //subItemName The sub item text
    //subItemNumber The sub item number
    //groupNumber The group number
    public final void bindSubItem(View subItemView, String subItemName, final int subItemNumber, final int groupNumber) {
        TextView textView = subItemView.findViewById(R.id.sub_title);
        textView.setText(subItemName);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running index across all groups, built as a fixed offset plus the sub-item
                // number. Offsets: group 1 starts at 1, 2 at 4, 3 at 8, 4 at 11, 5 at 13, 6 at 18,
                // 7 at 23, 8 at 25, 9 at 26. Example: group 3, sub-item 2 gives 3+1+4+2 = 10. The
                // offsets are constants, not list sizes, so they line up only when the earlier
                // groups have those lengths. Any other group number leaves 0.
                int replacementNumber = 0;
                if (groupNumber == 1) {
                    replacementNumber = 1 + subItemNumber;
                }
                if (groupNumber == 2) {
                    replacementNumber = 3 + 1 + subItemNumber;
                }
                if (groupNumber == 3) {
                    replacementNumber = 3 + 1 + 4 + subItemNumber;
                }
                if (groupNumber == 4) {
                    replacementNumber = 3 + 1 + 4 + 3 + subItemNumber;
                }
                if (groupNumber == 5) {
                    replacementNumber = 3 + 1 + 4 + 3 + 2 + subItemNumber;
                }
                if (groupNumber == 6) {
                    replacementNumber = 3 + 1 + 4 + 3 + 2 + 5 + subItemNumber;
                }
                if (groupNumber == 7) {
                    replacementNumber = 3 + 1 + 4 + 3 + 2 + 5 + 5 + subItemNumber;
                }
                if (groupNumber == 8) {
                    replacementNumber = 3 + 1 + 4 + 3 + 2 + 5 + 5 + 2 + subItemNumber;
                }
                if (groupNumber == 9) {
                    replacementNumber = 3 + 1 + 4 + 3 + 2 + 5 + 5 + 2 + 1 + subItemNumber;
                }
                // The index is only logged here.
                Log.e("martis=>clicke in=> ", (replacementNumber) + "");
            }
        });
    }
}
