// Stand-in for com.luseen.spacenavigation.SpaceNavigationView (SpaceNavigationView): a bottom bar
// with its items split around a round centre button; a tap on an item makes it current and tells
// the SpaceOnClickListener its index.
package com.luseen.spacenavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpaceNavigationView extends LinearLayout {
    private static final String CURRENT_ITEM_KEY = "currentItem";
    private static final String VISIBILITY_KEY = "visibilty";

    private final List<SpaceItem> spaceItems = new ArrayList<>();
    private final List<LinearLayout> itemViews = new ArrayList<>();
    private SpaceOnClickListener spaceOnClickListener;
    private int currentSelectedItem = 0;
    private boolean iconOnly;
    private final int activeItemColor;
    private final int inactiveItemColor;
    private final int centreButtonColor;
    private final int centreButtonIcon;

    public SpaceNavigationView(Context context) {
        this(context, null);
    }

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpaceNavigationView);
        if (a.hasValue(R.styleable.SpaceNavigationView_space_background_color)) {
            setBackgroundColor(a.getColor(R.styleable.SpaceNavigationView_space_background_color, 0));
        }
        activeItemColor = a.getColor(R.styleable.SpaceNavigationView_active_item_color, Color.WHITE);
        inactiveItemColor = a.getColor(R.styleable.SpaceNavigationView_inactive_item_color, Color.LTGRAY);
        centreButtonColor = a.getColor(R.styleable.SpaceNavigationView_centre_button_color, Color.DKGRAY);
        centreButtonIcon = a.getResourceId(R.styleable.SpaceNavigationView_centre_button_icon, 0);
        a.recycle();
    }

    /** Restores the current item and the bar's offset saved by onSaveInstanceState(Bundle). */
    public void initWithSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentSelectedItem = savedInstanceState.getInt(CURRENT_ITEM_KEY, currentSelectedItem);
            setTranslationY(savedInstanceState.getFloat(VISIBILITY_KEY, getTranslationY()));
            buildItems();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_ITEM_KEY, currentSelectedItem);
        outState.putFloat(VISIBILITY_KEY, getTranslationY());
    }

    public void addSpaceItem(SpaceItem spaceItem) {
        spaceItems.add(spaceItem);
        buildItems();
    }

    /** Items show their icons without their names. */
    public void showIconOnly() {
        iconOnly = true;
        buildItems();
    }

    public void setSpaceOnClickListener(SpaceOnClickListener spaceOnClickListener) {
        this.spaceOnClickListener = spaceOnClickListener;
    }

    /** Makes the item at the index current, as a tap on it would. */
    public void changeCurrentItem(int indexToChange) {
        if (indexToChange < 0 || indexToChange >= spaceItems.size()) {
            throw new ArrayIndexOutOfBoundsException(
                    "The item index is out of range: " + indexToChange + " of " + spaceItems.size());
        }
        updateSpaceItems(indexToChange);
    }

    private void updateSpaceItems(int selectedIndex) {
        if (selectedIndex == currentSelectedItem) {
            if (spaceOnClickListener != null) {
                spaceOnClickListener.onItemReselected(selectedIndex, spaceItems.get(selectedIndex).getItemName());
            }
            return;
        }
        currentSelectedItem = selectedIndex;
        paintItems();
        if (spaceOnClickListener != null) {
            spaceOnClickListener.onItemClick(selectedIndex, spaceItems.get(selectedIndex).getItemName());
        }
    }

    private void buildItems() {
        removeAllViews();
        itemViews.clear();
        // This stub lays out any number of items, even none or one, whereas the library's
        // SpaceNavigationView throws when it has fewer than two items or more than four.
        int half = (spaceItems.size() + 1) / 2;
        for (int i = 0; i < spaceItems.size(); i++) {
            if (i == half) {
                addCentreButton();
            }
            addView(makeItem(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (spaceItems.size() <= half) {
            addCentreButton();
        }
        paintItems();
    }

    private LinearLayout makeItem(final int index) {
        SpaceItem spaceItem = spaceItems.get(index);
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(spaceItem.getItemIcon());
        item.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView name = new TextView(getContext());
        name.setText(spaceItem.getItemName());
        name.setGravity(Gravity.CENTER);
        name.setVisibility(iconOnly ? GONE : VISIBLE);
        item.addView(name);
        item.setOnClickListener(v -> updateSpaceItems(index));
        itemViews.add(item);
        return item;
    }

    private void addCentreButton() {
        ImageView centre = new ImageView(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(centreButtonColor);
        centre.setBackground(circle);
        if (centreButtonIcon != 0) {
            centre.setImageResource(centreButtonIcon);
        }
        centre.setScaleType(ImageView.ScaleType.CENTER);
        centre.setOnClickListener(v -> {
            if (spaceOnClickListener != null) {
                spaceOnClickListener.onCentreButtonClick();
            }
        });
        LayoutParams params = new LayoutParams(dp(56), dp(56));
        params.setMargins(dp(8), 0, dp(8), 0);
        addView(centre, params);
    }

    private void paintItems() {
        for (int i = 0; i < itemViews.size(); i++) {
            int color = i == currentSelectedItem ? activeItemColor : inactiveItemColor;
            LinearLayout item = itemViews.get(i);
            ((ImageView) item.getChildAt(0)).setColorFilter(color);
            ((TextView) item.getChildAt(1)).setTextColor(color);
            item.setSelected(i == currentSelectedItem);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
