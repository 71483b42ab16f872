/*
 * Binds the car-price list inside a given root view. It finds list_pricecar, gives it a vertical
 * layout manager and a MainActivity.BannerAdapter over AppState.cars, and keeps that adapter in a
 * field. When the context is the MainActivity, the section stores itself in priceSection so code
 * there can reach the adapter later.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.util.AppState;

import ir.torlario.bazarkhodro.MainActivity;
import ir.torlario.bazarkhodro.R;

/**
 * Today's car prices inside the given root view: the banner's rows (AppState.cars, filled by
 * CarPriceListener) as a vertical list. On the main screen it registers itself, so the list is
 * refreshed when the prices arrive after the page was built.
 */
public class PriceCarSection {

    public Context context;
    public View rootView;
    public MainActivity.BannerAdapter adapter;

    public PriceCarSection(View root, Context context) {
        this.context = context;
        this.rootView = root;

        // root must contain list_pricecar; otherwise findViewById returns null and the next call
        // throws.
        AnimatedRecyclerView list = root.findViewById(R.id.list_pricecar);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        list.scheduleLayoutAnimation();
        adapter = new MainActivity.BannerAdapter(context, AppState.cars);
        list.setAdapter(adapter);
        // For any other context the section is built but not registered, so nothing outside keeps
        // a reference to it.
        if (context instanceof MainActivity)
            ((MainActivity) context).priceSection = this;
    }
}
