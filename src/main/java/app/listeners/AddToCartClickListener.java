/*
 * Adds a store product to the local cart table on click. After a bounce animation it requires
 * login. It then either increments the existing row for this product and store in
 * AppState.factorDatabase, keyed by pid and Activity_detailStore.storeId, or inserts a new row
 * with count 1. On success it shows a toast, refreshes the shared cart counter in Persian digits
 * and bounces the counter; on a SQLException it shows an error toast. Logged-out users are sent to
 * the login screen.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.SQLException;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.util.AppState;
import app.util.AppUtils;
import ir.torlario.bazarkhodro.Activity_detailStore;

public class AddToCartClickListener implements View.OnClickListener {
    /**
     * Adapter position captured when the row was bound; it indexes adapter.ads to find the clicked
     * product.
     */
    public final int position;
    public final StoreAdvertFragment.AdsAdapter adapter;

    @Override
    public void onClick(View v) {


        YoYo.with(Techniques.Bounce)
                .repeat(0)
                .duration(600)
                .playOn(v);
        if (adapter.fragment.helper.isLoggedIn(adapter.context)) {


            Boolean bool;
            // The product's price string must parse as an int, or parseInt throws
            // NumberFormatException out of onClick. The price is only stored on insert.
            int price = Integer.parseInt(adapter.ads.get(position).price);
            // Current quantity for this product in this store. A value above zero selects the
            // update branch; zero or less selects the insert branch.
            int qnt = AppState.factorDatabase.getFactorQuantity(adapter.ads.get(position).id, Activity_detailStore.storeId);
            //修改factor表格
            AppState.factorDatabase
                    .openWritableDb(); //打开可写权限

            if (qnt > 0) {

                //修改表格 updating a record




                ContentValues values = new ContentValues();
                // Example: a row already holding count 2 is rewritten with count 3.
                values.put("count", qnt + 1);

                try {
                    AppState.factorDatabase.database.update("factor", values, "pid = " + adapter.ads.get(position).id + " AND uid=" + Activity_detailStore.storeId, null);
                    bool = true;
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    bool = false;
                } finally {
                    AppState.factorDatabase.database.close();
                }




            } else {

                //添加该产品到SQL数据库中
                ContentValues values = new ContentValues();
                values.put("pid", adapter.ads.get(position).id);
                values.put("uid", Activity_detailStore.storeId);
                values.put("price", price);
                values.put("count", 1);
                values.put("title", adapter.ads.get(position).title);

                try {
                    AppState.factorDatabase.database.insert("factor", null, values);
                    bool = true;
                } catch (SQLException e) {
                    e.printStackTrace();
                    bool = false;
                } finally {
                    AppState.factorDatabase.database.close();
                }


            }




            // bool is true only when the update or insert call returned without a SQLException.
            if (bool) {


                adapter.fragment.helper.showToast(adapter.context, "به سبد خرید شما اضافه شد", AppState.activeStateOff);
                //更新计数栏
                Activity_detailStore.factorCountView.setText(AppUtils.toPersianDigits(AppState.factorDatabase.getFactorCount() + ""));

                // The counter view is static on Activity_detailStore, so that activity must have
                // set it up before any click reaches here.
                YoYo.with(Techniques.Bounce)
                        .repeat(0)
                        .duration(500)
                        .playOn(Activity_detailStore.factorCountView);
                AppState.factorDatabase.logFactorTable();
            } else {


                adapter.fragment.helper.showToast(adapter.context, "مشکلی پیش آمده!!!", AppState.activeStateOn);


            }

        } else {

            adapter.fragment.helper.openLoginScreen(adapter.context);
        }

    }

    public AddToCartClickListener(StoreAdvertFragment.AdsAdapter adsAdapter, int position) {
        this.adapter =adsAdapter;
        this.position = position;
    }
}
