// Stand-in for com.diegodobelo.expandingview.ExpandingList (AndroidExpandingViewLibrary): a
// scrolling column of ExpandingItems.
package com.diegodobelo.expandingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ExpandingList extends ScrollView {
    private final LinearLayout container;

    public ExpandingList(Context context) {
        this(context, null);
    }

    public ExpandingList(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Inflates a layout whose root is an ExpandingItem and adds it at the end of the list. */
    public ExpandingItem createNewItem(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
        if (!(view instanceof ExpandingItem)) {
            throw new RuntimeException("The layout id not an instance of com.diegodobelo.expandingview.ExpandingItem");
        }
        container.addView(view);
        return (ExpandingItem) view;
    }
}
