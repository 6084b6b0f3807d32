// Stand-in for com.swipe.recyclerview.SwipeMenuCreator: the served library's menu creator.
package com.swipe.recyclerview;

public interface SwipeMenuCreator extends com.yanzhenjie.recyclerview.SwipeMenuCreator {
}
