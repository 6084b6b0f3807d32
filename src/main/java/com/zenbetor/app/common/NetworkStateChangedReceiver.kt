package com.zenbetor.app.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galbetia.utils.ToastUtil
import com.zenbetor.app.component.helper.NetworkHelper

/**
 * 网络状态变化：断网时提示
 */
class NetworkStateChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The sticky broadcast delivered at register time is the current state, not a change.
        if (isInitialStickyBroadcast) return
        if (!NetworkHelper.isConnected(context)) ToastUtil.showErrorToast("网络连接不可用，请检查网络设置")
    }
}
