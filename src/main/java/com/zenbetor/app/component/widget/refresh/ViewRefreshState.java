/*
 * Kinds of list update passed to RefreshViewLayout.finish to choose what ends.
 */
package com.zenbetor.app.component.widget.refresh;

public enum ViewRefreshState {
    /**
     * 默认值
     */
    Default,
    /**
     * 下拉刷新
     */
    Refresh,
    /**
     * 加载更多
     */
    LoadMore,
    /**
     * 追加数据
     */
    Append
}
