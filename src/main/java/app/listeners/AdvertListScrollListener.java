/*
 * Responds to scrolling of the advert list's scroll view. At the exact bottom, the first time
 * only, it shows the progress bar, clears firstLoad and loads adverts for the activity's cityIds;
 * every other case hides the bar. It also hides the add button on downward scrolls and shows it on
 * upward ones. All state is read from and written to the activity.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_advertlist;

public class AdvertListScrollListener implements View.OnScrollChangeListener {
    public final Activity_advertlist advertList;

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The last child of the scroll view is the scrolled content, so its bottom edge marks the
        // end of the list.
        View view = this.advertList.nestedScrollView.getChildAt(this.advertList.nestedScrollView.getChildCount() - 1);
        // Distance left until the end of the scrolled content
        int bottom = view.getBottom() - (this.advertList.nestedScrollView.getHeight() + this.advertList.nestedScrollView.getScrollY());
        // Zero means the exact end. For example, content bottom 2000, view height 800 and scrollY
        // 1200 give 2000 - (800 + 1200) = 0.
        if (bottom == 0) {
            if (this.advertList.firstLoad) {
                this.advertList.progressBar.setVisibility(View.VISIBLE);
                // The flag is cleared before loading, so later bottom hits take the else branch.
                // AdvertListSetupTask, which reads the same flag, then refreshes the list instead
                // of rebuilding it.
                this.advertList.firstLoad = false;
                this.advertList.loadAdverts(this.advertList.cityIds);
            } else {
                this.advertList.progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            this.advertList.progressBar.setVisibility(View.INVISIBLE);
        }
        // The direction comes from comparing new and old scrollY. The isShown checks stop hide or
        // show from being called again while the button is already in that state.
        if (scrollY > oldScrollY && this.advertList.fabAddAdvert.isShown()) {
            this.advertList.fabAddAdvert.hide(true);
        } else if (scrollY < oldScrollY && !this.advertList.fabAddAdvert.isShown()) {
            this.advertList.fabAddAdvert.show(true);
        }
    }

    public AdvertListScrollListener(Activity_advertlist activity_advertlist) {
        this.advertList = activity_advertlist;
    }
}
