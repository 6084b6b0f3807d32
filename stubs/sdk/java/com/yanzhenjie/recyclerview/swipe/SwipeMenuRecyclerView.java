// Stand-in for yanzhenjie recyclerview-swipe 1.x's SwipeMenuRecyclerView (support-library only on Central): the served
// androidx SwipeRecyclerView (com.yanzhenjie.recyclerview:x), taking the 1.x listener and creator types.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SwipeMenuRecyclerView extends SwipeRecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Like the served list, before setAdapter. */
    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        super.setSwipeMenuCreator(creator == null ? null
                : (left, right, position) -> creator.onCreateMenu(new SwipeMenu(left), new SwipeMenu(right), position));
    }

    /** Like the served list, before setAdapter. */
    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        super.setOnItemMenuClickListener(listener == null ? null
                : (bridge, adapterPosition) -> listener.onItemClick(new SwipeMenuBridge(bridge, adapterPosition)));
    }

    /** Like the served list, before setAdapter. */
    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : listener::onItemClick);
    }
}
