/*
 * Click listener for the advert detail screen; its constructor takes the activity but stores no
 * state.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailAdvert;

public class DetailAdvertClickListener implements View.OnClickListener {

    public DetailAdvertClickListener(Activity_detailAdvert activity) {

    }

    @Override
    public void onClick(View v) {
    }
}
