// Stand-in for lib.kingja.switchbutton.SwitchMultiButton (KingJA SwitchButton): a row of tabs
// (app:switchTabs) of which one is selected; a tap on another tab selects it and tells the
// OnSwitchListener its position and text.
package lib.kingja.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchMultiButton extends LinearLayout {
    private final int selectedColor;
    private int selectedTab;
    private OnSwitchListener onSwitchListener;

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only selectedColor, selectedTab and switchTabs are read here; the library also takes
        // stroke width, corner radius and text size from XML, which this stub fixes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchMultiButton);
        selectedColor = a.getColor(R.styleable.SwitchMultiButton_selectedColor, Color.parseColor("#eb7b00"));
        selectedTab = a.getInteger(R.styleable.SwitchMultiButton_selectedTab, 0);
        CharSequence[] tabs = a.getTextArray(R.styleable.SwitchMultiButton_switchTabs);
        a.recycle();
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(1), selectedColor);
        frame.setCornerRadius(dp(4));
        setBackground(frame);
        if (tabs != null) {
            for (int i = 0; i < tabs.length; i++) {
                final int position = i;
                TextView tab = new TextView(context);
                tab.setText(tabs[i]);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(dp(8), dp(6), dp(8), dp(6));
                tab.setOnClickListener(v -> select(position));
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        paintTabs();
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    private void select(int position) {
        if (position == selectedTab) {
            return;
        }
        selectedTab = position;
        paintTabs();
        if (onSwitchListener != null) {
            onSwitchListener.onSwitch(position, ((TextView) getChildAt(position)).getText().toString());
        }
    }

    private void paintTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            tab.setSelected(selected);
            tab.setBackgroundColor(selected ? selectedColor : Color.TRANSPARENT);
            tab.setTextColor(selected ? Color.WHITE : selectedColor);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
