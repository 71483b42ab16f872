package addadvert.listeners;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Created with the form holder; keeps no state of its own.
 */
public class TypeSwitchListener implements SwitchMultiButton.a_2 {
    
    public TypeSwitchListener(AdvertFormHolder holder) {
        super();
    }
    
}
