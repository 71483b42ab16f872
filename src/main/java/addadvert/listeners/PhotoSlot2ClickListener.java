/*
 * Forwards a click on photo slot 2 to AdvertFormPage.pickPhoto, passing the owner page, index 2
 * and static slotSource2.
 */
package addadvert.listeners;

import android.view.View;

public class PhotoSlot2ClickListener implements View.OnClickListener {
    public final AdvertFormPage owner;

    public PhotoSlot2ClickListener(AdvertFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AdvertFormPage.pickPhoto(owner, 2, AdvertFormPage.slotSource2);
    }
}
