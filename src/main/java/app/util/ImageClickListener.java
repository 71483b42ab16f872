/*
 * Opens the full-screen image activity for a slider item, passing its price field as the
 * "showimage" extra. It does nothing when that field is empty.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.model.AdvertInfo;

import ir.torlario.bazarkhodro.Activity_fullscreenimage;

public class ImageClickListener implements View.OnClickListener {

    public final SliderAdapter adapter;
    public final AdvertInfo item;

    public ImageClickListener(SliderAdapter adapter, AdvertInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        // price must be non-null, because equals is called on it; the adapter's context must be an
        // Activity for the cast below.
        if (!item.price.equals("")) {
            Intent intent = new Intent(adapter.context, Activity_fullscreenimage.class);
            intent.putExtra("showimage", item.price);
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
