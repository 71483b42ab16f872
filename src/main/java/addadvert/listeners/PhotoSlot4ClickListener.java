/*
 * Forwards a click on photo slot 4 to AdvertFormPage.pickPhoto, passing the owner page, index 4
 * and static slotSource4.
 */
package addadvert.listeners;

import android.view.View;

public class PhotoSlot4ClickListener implements View.OnClickListener {
    public final AdvertFormPage owner;

    public PhotoSlot4ClickListener(AdvertFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AdvertFormPage.pickPhoto(owner, 4, AdvertFormPage.slotSource4);
    }
}
