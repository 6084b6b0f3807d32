// Stand-in for yanzhenjie recyclerview-swipe 1.x's SwipeItemClickListener: a row was clicked.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {

    void onItemClick(View itemView, int position);
}
