// Stand-in for com.swipe.recyclerview.OnItemClickListener: the served library's item click listener.
package com.swipe.recyclerview;

public interface OnItemClickListener extends com.yanzhenjie.recyclerview.OnItemClickListener {
}
