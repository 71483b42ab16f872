/*
 * Handles taps on drawer rows by reading the NavItem at a fixed adapter position and dispatching
 * on its id. Without a session, every row except share (7) and rate (8) opens the login screen
 * instead. Ids 0 to 6 start their own activities with a fade transition, 7 shares a download text,
 * and 8 opens this app's page in a store app. The adapter's context must be an Activity for the
 * transition cast.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_favorites;
import ir.torlario.bazarkhodro.Activity_myads;
import ir.torlario.bazarkhodro.Activity_myalert;
import ir.torlario.bazarkhodro.Activity_mycarvash;
import ir.torlario.bazarkhodro.Activity_mykarshenas;
import ir.torlario.bazarkhodro.Activity_mymarket;
import ir.torlario.bazarkhodro.Activity_mypardakht;

public class NavItemClickListener implements View.OnClickListener {
    /**
     * Adapter position captured at bind time; it indexes adapter.items on every click, so it must
     * stay below that list's size.
     */
    public final int position;
    public final NavDrawer.NavAdapter adapter;

    public NavItemClickListener(NavDrawer.NavAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Share (7) and rate (8) are exempt from the login check. Any other row opens the login
        // screen and stops when there is no session. The non-short-circuit & always evaluates isLoggedIn.
        if (!adapter.drawer.account.isLoggedIn(adapter.context) & adapter.items.get(position).id != 7 & adapter.items.get(position).id != 8) {
            // Example: a tap on the version row (id 9) without a session lands here, while id 7
            // makes the condition false and goes on to sharing.
            adapter.drawer.account.openLoginScreen(adapter.context);
            return;
        }

        // These are separate ifs, not else-if, and the drawer's ids are distinct, so at most one
        // branch runs per tap; an id with no branch, such as 9, does nothing.
        if (adapter.items.get(position).id == 0) {

            Intent i = new Intent(adapter.context, Activity_myads.class);
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        if (adapter.items.get(position).id == 1) {
            Intent i = new Intent(adapter.context, Activity_mypardakht.class);
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        if (adapter.items.get(position).id == 2) {
            Intent i = new Intent(adapter.context, Activity_mycarvash.class);
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        if (adapter.items.get(position).id == 3) {


            Intent i = new Intent(adapter.context, Activity_mykarshenas.class);
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


        }

        if (adapter.items.get(position).id == 4) {
            Intent i = new Intent(adapter.context, Activity_mymarket.class);
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        if (adapter.items.get(position).id == 5) {
            Intent i = new Intent(adapter.context, Activity_favorites.class);
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        if (adapter.items.get(position).id == 6) {
            Intent i = new Intent(adapter.context, Activity_myalert.class);
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }


        // Sharing returns early and starts no activity here, so no transition is applied.
        if (adapter.items.get(position).id == 7) {

            adapter.drawer.account.shareText(adapter.context, "اپلیکیشن بازار خودرو را از این لینک دانلود کنید:\n" + "https://cafebazaar.ir/app/ir.torlario.bazarkhodro");
            return;

        }



        if (adapter.items.get(position).id == 8) {

            // ACTION_EDIT on a details URI built from this app's package name, limited by
            // setPackage to one store package; startActivity throws ActivityNotFoundException if
            // nothing there handles it.
            Intent i = new Intent(Intent.ACTION_EDIT);
            i.setData(Uri.parse("bazaar://details?id=" + adapter.context.getPackageName()));
            i.setPackage("com.farsitel.bazaar");
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }


    }
}
