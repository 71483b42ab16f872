/*
 * First tries a view intent pinned to the store app's package. When no activity in that package
 * handles it, startActivity throws ActivityNotFoundException. The catch then opens the web page
 * for the same package name in any app that handles it.
 */
package app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.torlario.bazarkhodro.MainActivity;

/**
 * Update dialog's store button: opens the app's page in the Bazaar store app, or the same page on
 * the store's web site when that app is not installed.
 */
public class BazaarClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public BazaarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bazaar://details?id=" + activity.context.getPackageName()));
            // Pinning the package keeps other apps from taking the intent; without it, a chooser
            // or another handler could open instead.
            intent.setPackage("com.farsitel.bazaar");
            activity.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // This uses the same package name, read from activity.context at click time, as the
            // first intent.
            activity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/" + activity.context.getPackageName())));
        }
    }
}
