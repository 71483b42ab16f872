/*
 * Shares a text made of selectedItem's name, a fixed message and the app's store link through
 * activity.utils.shareText.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailnamayeshgah;

public class ShareNamayeshgahClickListener implements View.OnClickListener {
    /**
     * Supplies only utils and context; the item itself comes from the static
     * Activity_detailnamayeshgah.selectedItem.
     */
    public final Activity_detailnamayeshgah activity;
    public ShareNamayeshgahClickListener(Activity_detailnamayeshgah activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the static selectedItem, so it must be set before this click or reading name throws.
        activity.utils.shareText(activity.context,Activity_detailnamayeshgah.selectedItem.name +
                " را در اپلیکیشن بازار خودرو بیرجند ببینید \nhttps://cafebazaar.ir/app/ir.torlario.bazarkhodro");
    }
}
