/*
 * Camera row of the photo source sheet. It closes the sheet and starts the system image-capture
 * intent, and the result returns to the host activity under REQUEST_CAMERA.
 */
package addadvert.listeners;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;

/**
 * Camera row of the photo source sheet: closes the sheet and takes a picture for the chosen slot.
 */
public class CameraRowClickListener implements View.OnClickListener {
    /**
     * The page whose context is cast to Activity for the launch.
     */
    public final AdvertFormPage owner;
    public final BottomSheetDialog dialog;

    public CameraRowClickListener(AdvertFormPage owner, BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The intent carries no slot number, so the slot to fill is only whatever targetSlot holds
        // when the result arrives. The cast that follows throws ClassCastException if the context
        // is not an Activity.
        dialog.dismiss();
        ((Activity) owner.context).startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity_addAdvert.REQUEST_CAMERA);
    }
}
