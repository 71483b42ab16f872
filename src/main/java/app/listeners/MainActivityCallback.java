package app.listeners;

import com.luseen.spacenavigation.SpaceOnClickListener;

import ir.torlario.bazarkhodro.MainActivity;

/**
 * Bottom bar taps: the bar's item index equals the pager's page index, so a tap shows that page.
 */
public class MainActivityCallback implements SpaceOnClickListener {

    private final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCentreButtonClick() {
    }

    @Override
    public void onItemClick(int itemIndex, String itemName) {
        MainActivity.viewPager.setCurrentItem(itemIndex);
    }

    @Override
    public void onItemReselected(int itemIndex, String itemName) {
        MainActivity.viewPager.setCurrentItem(itemIndex);
    }
}
