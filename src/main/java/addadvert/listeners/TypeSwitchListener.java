package addadvert.listeners;

import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;
import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Created with the form holder; keeps no state of its own. The chosen tab of the price-type
 * switch is stored as the advert's price type.
 */
public class TypeSwitchListener implements SwitchMultiButton.OnSwitchListener {
    
    public TypeSwitchListener(AdvertFormHolder holder) {
        super();
    }

    @Override
    public void onSwitch(int position, String tabText) {
        Activity_addAdvert.pickerData.priceTypeId = position;
    }
    
}
