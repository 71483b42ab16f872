/*
 * Forwards a click on photo slot 1 to AdvertFormPage.pickPhoto, passing the owner page, index 1
 * and static slotSource1.
 */
package addadvert.listeners;

import android.view.View;

public class PhotoSlot1ClickListener implements View.OnClickListener {
    public final AdvertFormPage owner;

    public PhotoSlot1ClickListener(AdvertFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AdvertFormPage.pickPhoto(owner, 1, AdvertFormPage.slotSource1);
    }
}
