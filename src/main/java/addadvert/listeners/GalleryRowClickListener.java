/*
 * Gallery row of the photo source sheet. It closes the sheet and starts an ACTION_PICK intent on
 * external image media, and the result returns to the host activity under REQUEST_GALLERY.
 */
package addadvert.listeners;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;

/**
 * Gallery row of the photo source sheet: closes the sheet and picks an image for the chosen slot.
 */
public class GalleryRowClickListener implements View.OnClickListener {
    /**
     * The page whose context is cast to Activity for the launch.
     */
    public final AdvertFormPage owner;
    public final BottomSheetDialog dialog;

    public GalleryRowClickListener(AdvertFormPage owner, BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The intent names no slot, so the picked image belongs to whatever targetSlot holds when
        // the result arrives. A context that is not an Activity makes the cast throw
        // ClassCastException.
        dialog.dismiss();
        ((Activity) owner.context).startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity_addAdvert.REQUEST_GALLERY);
    }
}
