package ir.torlario.bazarkhodro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingHelper;
import app.billing.PurchaseInfo;
import app.listeners.FinishClickListener;
import app.listeners.PardakhtCallback;
import app.listeners.PardakhtPlanFourListener;
import app.listeners.PardakhtPlanThreeListener;
import app.listeners.PaymentClick;
import app.listeners.PriceSelectClickListener;
import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.Utils.FontTextView;

/**
 * Plan screen for one of the user's adverts (extra "aid"): three plans priced from settings 6, 7
 * and 8, paid for through the store's in-app billing.
 */
public class Activity_pardakht extends AppCompatActivity {

    public AppUtils utils = new AppUtils();
    public Context context = this;
    /** The chosen plan: 2, 3 or 4. */
    public int typeOrder = 0;
    /** The chosen plan's price; 0 while no plan is chosen. */
    public int retryCount = 0;
    public int aid = 0;
    public BillingHelper billingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pardakht);
        aid = getIntent().getIntExtra("aid", 0);
        ((FontTextView) findViewById(R.id.txt_price_item1)).setText(AppUtils.formatPrice("" + utils.getCityName(6)) + " تومان ");
        ((FontTextView) findViewById(R.id.txt_price_item2)).setText(AppUtils.formatPrice("" + utils.getCityName(7)) + " تومان ");
        ((FontTextView) findViewById(R.id.txt_price_item3)).setText(AppUtils.formatPrice("" + utils.getCityName(8)) + " تومان ");
        findViewById(R.id.item1).setOnClickListener(new PriceSelectClickListener(this));
        findViewById(R.id.item2).setOnClickListener(new PardakhtPlanThreeListener(this));
        findViewById(R.id.item3).setOnClickListener(new PardakhtPlanFourListener(this));
        findViewById(R.id.txt_btnpardakht).setOnClickListener(new PaymentClick(this));
        findViewById(R.id.txt_cancel).setOnClickListener(new FinishClickListener(this));
        billingHelper = new BillingHelper(context);
        billingHelper.startSetup(new PardakhtCallback(this));
    }

    /**
     * Buys plan typeOrder for this advert from the store. Only a purchase the store lists as paid
     * leads on to the purchase result screen.
     */
    public void startPurchase(int typeOrder, int price) {
        Log.e("martis=> ", typeOrder + "☻" + price + "☻" + aid);
        PurchaseInfo purchase = billingHelper.purchase("plan" + typeOrder, "" + aid);
        if (purchase == null) {
            utils.showToast(context, "پرداخت انجام نشد", AppState.activeStateOn);
        } else {
            startActivity(new Intent(context, Activity_completeBuy.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        billingHelper.dispose();
        super.onDestroy();
    }
}
