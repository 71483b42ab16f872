/*
 * Shares the open news item's title, followed by a fixed line of text and an app store link,
 * through the activity's share helper.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailnews;

public class ShareNewsClickListener implements View.OnClickListener {
    public final Activity_detailnews activity;

    public ShareNewsClickListener(Activity_detailnews activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.utils.shareText(activity.context, activity.newsItem.title + " \n  را در بازار خودرو بیرجند ببینید  \n https://cafebazaar.ir/app/ir.torlario.bazarkhodro");
    }
}
