/*
 * Tracks the page number to request. Each call to a getCurrentPage overload either resets
 * currentPage to index or advances it by one for a load-more, stores the result and returns it. It
 * should therefore be called once per request.
 */
package com.zenbetor.app.component.helper

import com.zenbetor.app.component.widget.refresh.ViewRefreshState

data class PagingHelper(
    var index: Int = 1,
    var size: Int = 20,
    var currentPage: Int = index //分页的当前页码临时变量
) {
    companion object {
        fun create(): PagingHelper {
            return PagingHelper(1, 20, 1)
        }

        fun create(
            index: Int = 1,
            size: Int = 20,
            currentPage: Int = index
        ): PagingHelper {
            return PagingHelper(index, size, currentPage)
        }
    }

    /**
     * 获取分页查询的页码
     * @param state ViewRefreshState 刷新加载状态（刷新、拼接、加载更多）
     * @param isAppend Boolean 拼接模式（true且状态为拼接时保持当前页码，否则重置为起始页码）
     * 加载更多时，当前页码currentPage自增1后返回
     */
    fun getCurrentPage(state: ViewRefreshState, isAppend: Boolean): Int {
        // Append with isAppend true keeps currentPage. Refresh, Append without isAppend, and any
        // other state reset it to index.
        currentPage = when (state) {
            ViewRefreshState.Refresh, ViewRefreshState.Append ->
                if (isAppend && state == ViewRefreshState.Append) {
                    currentPage
                } else index
            // Starting from index 1, three LoadMore calls return 2, 3 and 4, because currentPage
            // begins equal to index.
            ViewRefreshState.LoadMore ->
                ++currentPage
            else -> index
        }
        return currentPage
    }

    /**
     * 获取分页查询的页码
     * @param state ViewRefreshState 刷新加载状态（刷新、拼接、加载更多）
     */
    fun getCurrentPage(state: ViewRefreshState): Int {
        currentPage = if (state == ViewRefreshState.LoadMore) {
            ++currentPage // 前自增（先对currentPage自增加1，再赋值给表达式，这样currentPage的现实意义：此次请求服务端正在加载的页码）
        } else index
        return currentPage
    }
}
