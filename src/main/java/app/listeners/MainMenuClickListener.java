/*
 * Opens the action for a navigation drawer row, chosen by the row item's id rather than its
 * position: 0 and 3 open web pages, 1 shows an about dialog, 2 starts a phone call. Ids outside 0
 * to 3 do nothing.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import app.util.AppUtils;
import ir.torlario.bazarkhodro.MainActivity;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

public class MainMenuClickListener implements View.OnClickListener {

    private final int position;
    private final MainActivity.NavAdapter adapter;

    public MainMenuClickListener(MainActivity.NavAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.items.get(position).id == 0) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://app-server.example/laws.html"));
            adapter.activity.startActivity(i);
        }

        if (adapter.items.get(position).id == 1) {
            // About dialog
            AppUtils utils = adapter.activity.utils;
            // The adapter's context must be an Activity, or this cast throws ClassCastException.
            Dialog dialog = new Dialog((Activity) adapter.context);
            dialog.setCancelable(true);
            // requestWindowFeature must come before setContentView, or Android throws; the
            // transparent background removes the default window frame so only the layout draws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_about);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((FontTextView) dialog.findViewById(R.id.txt_about)).setText(utils.getCityName(4));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();

        }

        if (adapter.items.get(position).id == 2) {
            adapter.activity.utils.callNumber(adapter.context, adapter.activity.utils.getCityName(14));

        }

        if (adapter.items.get(position).id == 3) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://app-server.example"));
            adapter.activity.startActivity(i);
        }
    }
}
