/*
 * Forwards a click on photo slot 3 to AdvertFormPage.pickPhoto, passing the owner page, index 3
 * and static slotSource3.
 */
package addadvert.listeners;

import android.view.View;

public class PhotoSlot3ClickListener implements View.OnClickListener {
    public final AdvertFormPage owner;

    public PhotoSlot3ClickListener(AdvertFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AdvertFormPage.pickPhoto(owner, 3, AdvertFormPage.slotSource3);
    }
}
