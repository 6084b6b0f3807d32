// Stand-in for com.swipe.recyclerview (a renamed, extended copy of com.yanzhenjie.recyclerview:x):
// the served library's SwipeRecyclerView, taking this package's menu click listener.
package com.swipe.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRecyclerView extends com.yanzhenjie.recyclerview.SwipeRecyclerView {

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        super.setOnItemMenuClickListener(listener == null ? null
                : (bridge, position) -> listener.onItemClick(new SwipeMenuBridge(bridge), position));
    }
}
