/*
 * Clears one photo slot from a bottom sheet. When the slot is marked filled, it resets the slot's
 * flag, its AppState.menuItems entry, its placeholder image and its bitmap, and lowers the shared
 * photo count. The sheet is dismissed either way.
 */
package addadvert.listeners;

import android.view.View;
import android.widget.ImageView;

import app.util.AppState;


import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;
import ir.torlario.bazarkhodro.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PhotoSlotClearClickListener implements View.OnClickListener {
    public final AdvertFormPage owner;
    public final int slotIndex;
    public final ImageView imageView;
    public final BottomSheetDialog dialog;

    public PhotoSlotClearClickListener(AdvertFormPage owner, int slotIndex, ImageView imageView, BottomSheetDialog dialog) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only a flag of 1 counts as filled, so repeated clears decrement once. For example,
        // clearing slot 2 with photoCount 3 gives 2, and clicking clear again leaves it at 2.
        if (AdvertFormPage.slotFlags[slotIndex] == 1) {
            AdvertFormPage.slotFlags[slotIndex] = 0;
            AppState.menuItems[slotIndex] = "";
            imageView.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.image_outline));
            Activity_addAdvert.imageBitmaps[slotIndex] = null;
            AdvertFormPage.photoCount--;
        }
        dialog.setDismissWithAnimation(true);
        dialog.dismiss();
    }
}
