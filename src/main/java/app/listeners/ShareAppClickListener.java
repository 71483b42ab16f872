/*
 * Shares a text through the activity's helper, made of the current advert's title, a fixed phrase
 * and an app link.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailAdvert;

public class ShareAppClickListener implements View.OnClickListener
{
    private final Activity_detailAdvert activity;

    public ShareAppClickListener(Activity_detailAdvert activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.helper.shareText(activity.context, activity.advertData.title + " را در اپلیکیشن بازار خودرو بیرجند ببینید  \n https://cafebazaar.ir/app/ir.torlario.bazarkhodro");
    }
}
