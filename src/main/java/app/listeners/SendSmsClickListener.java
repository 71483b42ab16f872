/*
 * Opens the device's messaging app addressed to the selected showroom's phone number, with an
 * empty message body. The number comes from the static Activity_detailnamayeshgah.selectedItem,
 * which must be set before any click.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailnamayeshgah;

/**
 * 打开短信应用, 收件人为所选展厅的手机号码
 */
public class SendSmsClickListener implements View.OnClickListener {
    public final Activity_detailnamayeshgah activity;

    @Override
    public void onClick(View v) {
        //拼接手机铛号码
        Uri number = Uri.parse("smsto:" + Activity_detailnamayeshgah.selectedItem.phone);
        // ACTION_SENDTO with an smsto: URI limits the handlers to messaging apps.
        Intent callIntent = new Intent(Intent.ACTION_SENDTO, number);
        //put SMS body content
        callIntent.putExtra("sms_body", "");
        activity.startActivity(callIntent);

        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public SendSmsClickListener(Activity_detailnamayeshgah activity) {
        this.activity = activity;
    }
}
