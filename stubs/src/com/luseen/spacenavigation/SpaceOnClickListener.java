// Stand-in for com.luseen.spacenavigation.SpaceOnClickListener (SpaceNavigationView): told of taps
// on the bar's centre button and items.
package com.luseen.spacenavigation;

public interface SpaceOnClickListener {
    void onCentreButtonClick();

    /** A tap on an item other than the current one. */
    void onItemClick(int itemIndex, String itemName);

    /** A tap on the current item. */
    void onItemReselected(int itemIndex, String itemName);
}
