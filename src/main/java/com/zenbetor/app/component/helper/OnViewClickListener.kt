/*
 * Throttles clicks: the wrapped listener runs only if the previous click on this instance,
 * forwarded or not, came more than the delay earlier.
 */
package com.zenbetor.app.component.helper

import android.os.SystemClock
import android.view.View

internal class OnViewClickListener(
    //两次点击按钮之间的点击间隔不能少于?毫秒（为0时默认500毫秒）
    val delay: Long = 0,
    //实际的onClick
    val onClickListener: View.OnClickListener
) : View.OnClickListener {
    //最近两次点击的时间
    private val hits: LongArray = LongArray(2)

    override fun onClick(view: View) {
        //将hits的元素整体向前移动一位
        System.arraycopy(hits, 1, hits, 0, hits.size - 1)
        //给数组最后一个赋值为当前系统的启动（开机）时长
        hits[hits.size - 1] = SystemClock.uptimeMillis()
        val mDelay = if (delay == 0L) 500L else delay
        // A delay of 0 means 500; with the previous click at 1000 and now at 1300, the test 1000 <
        // 800 fails, so the click is dropped.
        if (hits[0] < SystemClock.uptimeMillis() - mDelay) {
            onClickListener.onClick(view)
        }
    }
}
