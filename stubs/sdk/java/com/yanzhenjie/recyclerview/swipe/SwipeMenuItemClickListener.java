// Stand-in for yanzhenjie recyclerview-swipe 1.x's SwipeMenuItemClickListener: a row's menu item was clicked.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
