/*
 * Routes broadcasts with action "action_device_socket" to the listener by their
 * "event_device_socket" extra: start, stop, family switch with an id, and any other event value
 * forwards the data extra; with no listener set, events are dropped.
 */
package com.zenbetor.app.socket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenbetor.app.component.logger.logD

/**
 * @describe 设备通知消息广播接收器，按广播事件分发给 OnDeviceSocketListener
 * */

class DeviceSocketReceiver : BroadcastReceiver() {

    var onDeviceSocketListener: OnDeviceSocketListener?=null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action becomes an empty string, which never matches, so nothing is
        // dispatched.
        val action: String = intent?.action ?: ""
        logD("DeviceSocketWorker:设备广播ACTION=$action")
        if ("action_device_socket" == action) {
            //广播事件
            val event = intent?.getStringExtra("event_device_socket") ?: ""
            // Read for every event but used only in the fallback branch; a missing extra sends an
            // empty string.
            val event_data = intent?.getStringExtra("extras_device_socket_data")?:""

            if ("start_device_socket" == event) {
                //开始通道
                onDeviceSocketListener?.onStartDeviceSocket()
            } else if ("stop_device_socket" == event) {
                //停止通道
                onDeviceSocketListener?.onStopDeviceSocket()
            } else if ("message_switch_family" == event) {
                //切换房源
                val family_id = intent?.getIntExtra("extras_current_family_id",0) ?: 0
                // A missing family id extra arrives as 0.
                onDeviceSocketListener?.onSwitchFamilyChanged(family_id)

            } else {
                //设备返回的数据
                onDeviceSocketListener?.sendData(event_data)
            }
        }
    }
}
