/*
 * Returns the map's last position to the caller by setting result code 1000 with a "latlong"
 * extra, then finishes the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_fullmap;

public class FullMapSelectClickListener implements View.OnClickListener {
    public final Activity_fullmap fullMap;

    public FullMapSelectClickListener(Activity_fullmap.CurrentLocationCallback locationCallback, Activity_fullmap fullMap) {
        this.fullMap = fullMap;
    }

    @Override
    public void onClick(View v) {
        // Latitude 35.7 and longitude 51.4 become "35.7,51.4". lastLatLng must be set before the
        // click.
        fullMap.setResult(1000, (new Intent()).putExtra("latlong", fullMap.lastLatLng.getLatitude() + "," + fullMap.lastLatLng.getLongitude()));
        fullMap.finish();
    }
}
