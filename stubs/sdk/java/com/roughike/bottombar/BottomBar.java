// Stand-in for roughike BottomBar: a horizontal bar whose child views are the tabs; a click selects a tab and reports its id.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    private OnTabSelectListener listener;
    private int currentTabPosition = -1;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(v -> selectTabWithId(v.getId()));
    }

    /** Reports the current tab at once (the first one when none was selected yet), then every new selection. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (getChildCount() == 0) return;
        if (currentTabPosition < 0) selectTabAtPosition(0);
        else if (listener != null) listener.onTabSelected(getChildAt(currentTabPosition).getId());
    }

    private void selectTabAtPosition(int position) {
        if (position < 0 || position >= getChildCount()) return;
        boolean changed = position != currentTabPosition;
        currentTabPosition = position;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
        if (changed && listener != null) listener.onTabSelected(getChildAt(position).getId());
    }

    private void selectTabWithId(int tabId) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == tabId) {
                if (getChildAt(i).isEnabled()) selectTabAtPosition(i);
                return;
            }
        }
    }
}
