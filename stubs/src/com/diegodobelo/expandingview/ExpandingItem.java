// Stand-in for com.diegodobelo.expandingview.ExpandingItem (AndroidExpandingViewLibrary): a header
// (item_layout) with a round indicator, and sub-items (sub_item_layout) that a tap on the header
// shows or hides.
package com.diegodobelo.expandingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

public class ExpandingItem extends LinearLayout {
    private final int subItemLayout;
    private final ImageView indicator;
    private final GradientDrawable indicatorBackground = new GradientDrawable();
    private final LinearLayout subItems;
    private boolean expanded;

    public ExpandingItem(Context context) {
        this(context, null);
    }

    public ExpandingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandingItem);
        int itemLayout = a.getResourceId(R.styleable.ExpandingItem_item_layout, 0);
        subItemLayout = a.getResourceId(R.styleable.ExpandingItem_sub_item_layout, 0);
        int indicatorSize = a.getDimensionPixelSize(R.styleable.ExpandingItem_indicator_size, 0);
        int marginLeft = a.getDimensionPixelSize(R.styleable.ExpandingItem_indicator_margin_left, 0);
        int marginRight = a.getDimensionPixelSize(R.styleable.ExpandingItem_indicator_margin_right, 0);
        boolean showIndicator = a.getBoolean(R.styleable.ExpandingItem_show_indicator, true);
        expanded = !a.getBoolean(R.styleable.ExpandingItem_start_collapsed, true);
        a.recycle();

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        indicator = new ImageView(context);
        indicatorBackground.setShape(GradientDrawable.OVAL);
        indicator.setBackground(indicatorBackground);
        indicator.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams indicatorParams = new LayoutParams(indicatorSize, indicatorSize);
        indicatorParams.setMargins(marginLeft, 0, marginRight, 0);
        indicator.setVisibility(showIndicator && indicatorSize > 0 ? VISIBLE : GONE);
        header.addView(indicator, indicatorParams);
        if (itemLayout != 0) {
            View item = LayoutInflater.from(context).inflate(itemLayout, header, false);
            header.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        header.setOnClickListener(v -> toggleExpanded());
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        subItems = new LinearLayout(context);
        subItems.setOrientation(VERTICAL);
        subItems.setVisibility(expanded ? VISIBLE : GONE);
        addView(subItems, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the sub-items if hidden, hides them if shown. */
    private void toggleExpanded() {
        expanded = !expanded;
        // Sub-items appear or vanish at once, unlike the library's ExpandingItem, which animates
        // expanding and collapsing.
        subItems.setVisibility(expanded ? VISIBLE : GONE);
    }

    public void setIndicatorColorRes(int colorRes) {
        indicatorBackground.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setIndicatorIconRes(int iconRes) {
        indicator.setImageResource(iconRes);
    }

    /** Adds count sub-items, each inflated from sub_item_layout. */
    public void createSubItems(int count) {
        for (int i = 0; i < count; i++) {
            subItems.addView(LayoutInflater.from(getContext()).inflate(subItemLayout, subItems, false));
        }
    }

    public int getSubItemsCount() {
        return subItems.getChildCount();
    }

    public View getSubItemView(int position) {
        return subItems.getChildAt(position);
    }
}
