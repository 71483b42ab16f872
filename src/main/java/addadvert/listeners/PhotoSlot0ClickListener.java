/*
 * Forwards a click on photo slot 0 to AdvertFormPage.pickPhoto, passing the owner page, index 0
 * and static slotSource0.
 */
package addadvert.listeners;

import android.view.View;

public class PhotoSlot0ClickListener implements View.OnClickListener {
    public final AdvertFormPage owner;

    public PhotoSlot0ClickListener(AdvertFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AdvertFormPage.pickPhoto(owner, 0, AdvertFormPage.slotSource0);
    }
}
