/*
 * A SmartRefreshLayout that installs this package's header and footer and tunes over-scroll,
 * rebound and drag rate; callers end a refresh or load cycle through finish with a
 * ViewRefreshState.
 */
package com.zenbetor.app.component.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshViewLayout extends SmartRefreshLayout {


    public RefreshViewLayout(Context context) {
        this(context, null);
    }

    public RefreshViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setRefreshHeader(new RefreshViewHeader(context));
        setRefreshFooter(new RefreshViewFooter(context));
        setEnableOverScrollDrag(true);
        setReboundDuration(250);
        setDragRate(0.9f);
    }


    /**
     * This overload always passes true for no more data, then turns off footer following for the
     * no-more-data case.
     */
    public void finish(ViewRefreshState type) {
        finish(type, true);
        setEnableFooterFollowWhenNoMoreData(false);
    }

    public void finish(ViewRefreshState type, boolean isNoMoreData) {

        // Every type other than LoadMore, including Default and Append, finishes a refresh after
        // 200 ms.
        if (type != ViewRefreshState.LoadMore) {
            finishRefresh(200);
        } else {
            finishLoadMore(200, true, isNoMoreData);
        }
    }
}
