/*
 * Opens the fixed APK download link in whichever app handles ACTION_VIEW for it, launched from the
 * main activity's context.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.AppState;
import ir.torlario.bazarkhodro.MainActivity;

public class DownloadAppClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public DownloadAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            myIntent.setData(Uri.parse("https://server.example/app/app.apk"));
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when activity.context is not an
            // Activity context.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.context.startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            // Retries the same URL without the new-task flag; with no app for the link at all, a
            // toast says so.
            try {
                // An ActivityNotFoundException from this second attempt ends in the toast below.
                // No other exception type is caught here.
                activity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://server.example/app/app.apk")));
            } catch (ActivityNotFoundException e2) {
                activity.utils.showToast(activity.context, "برنامه ای برای باز کردن لینک پیدا نشد", AppState.activeStateOn);
            }
        }
    }
}
