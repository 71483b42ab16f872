/*
 * Checks the type and city picks held in pickerData and shows an error text for each one that is
 * missing. It moves Activity_addAdvert.viewPager one page on only when both are set.
 */
package addadvert.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;
import ir.torlario.bazarkhodro.R;

public class ValidateStepClickListener implements View.OnClickListener {
    public final AdvertFormPage host;

    public ValidateStepClickListener(AdvertFormPage advertformpage) {
        host = advertformpage;
    }

    @Override
    public void onClick(View view) {
        // Stays true only for typeId 1, which hides AdvertFormHolder.infoLayout; any other valid
        // type shows it.
        boolean hideInfo = true;

        // Both errors are hidden first so that a field fixed since the last tap loses its message.
        // typeId 9 and cityId 0 are treated as missing.
        host.rootView.findViewById(R.id.txt_error_type).setVisibility(View.GONE);
        host.rootView.findViewById(R.id.txt_error_city).setVisibility(View.GONE);
        if (Activity_addAdvert.pickerData.typeId == 9) {
            host.rootView.findViewById(R.id.txt_error_type).setVisibility(View.VISIBLE);
        }
        if (Activity_addAdvert.pickerData.cityId == 0) {
            host.rootView.findViewById(R.id.txt_error_city).setVisibility(View.VISIBLE);
        }
        if (Activity_addAdvert.pickerData.cityId != 0 &&
                Activity_addAdvert.pickerData.typeId != 9) {
            if (Activity_addAdvert.pickerData.typeId != 1) {
                hideInfo = false;
            }
            AdvertFormHolder.infoLayout.setVisibility(hideInfo ? View.GONE : View.VISIBLE);
            Activity_addAdvert.viewPager.setCurrentItem(Activity_addAdvert.viewPager.getCurrentItem() + 1);
        }
    }
}
