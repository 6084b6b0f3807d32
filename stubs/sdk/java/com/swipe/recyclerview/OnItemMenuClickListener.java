// Stand-in for com.swipe.recyclerview.OnItemMenuClickListener: a click on a swipe menu item.
package com.swipe.recyclerview;

public interface OnItemMenuClickListener {

    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
