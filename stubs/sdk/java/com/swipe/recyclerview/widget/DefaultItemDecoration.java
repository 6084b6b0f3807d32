// Stand-in for com.swipe.recyclerview.widget.DefaultItemDecoration: the served library's divider.
package com.swipe.recyclerview.widget;

public class DefaultItemDecoration extends com.yanzhenjie.recyclerview.widget.DefaultItemDecoration {

    public DefaultItemDecoration(int color, int width, int height) {
        super(color, width, height);
    }
}
