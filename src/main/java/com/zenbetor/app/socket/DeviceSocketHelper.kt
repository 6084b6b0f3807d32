/*
 * Central entry point for the device socket: it starts and stops the worker service, sends
 * commands to registered receivers as local broadcasts, and parses incoming socket JSON into
 * listener callbacks. All commands travel as the same ACTION_DEVICE_SOCKET intent and are told
 * apart by their extras, so they only reach receivers already registered through registerReceiver.
 * Incoming messages enter through notifyDeviceStateChanged(String), are classified by eventType,
 * and are posted to the main thread, where every listener in the shared set is called in turn.
 */
package com.zenbetor.app.socket

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.helper.ServiceCompatHelper
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.repository.data.model.BoilerDeviceSocketData
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.GasWaterHeaterDeviceSocketData
import com.zenbetor.app.repository.data.model.GatewaysDeviceSocketData
import com.zenbetor.app.repository.data.model.HeaterTempDeviceSocketData
import com.zenbetor.app.repository.data.model.InMachineDeviceSocketData
import com.zenbetor.app.repository.data.model.OTTempDeviceSocketData
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

object DeviceSocketHelper {

    const val EVENT_DEVICE_SOCKET = "event_device_socket"
    const val START_DEVICE_SOCKET = "start_device_socket"
    const val STOP_DEVICE_SOCKET = "stop_device_socket"

    const val MESSAGE_SWITCH_FAMILY = "message_switch_family"
    const val ACTION_DEVICE_SOCKET = "action_device_socket"
    const val EXTRAS_DEVICE_SOCKET_DATA = "extras_device_socket_data"
    const val EXTRAS_CURRENT_FAMILY_ID = "extras_current_family_id"

    /**
     * A copy-on-write set ignores duplicate registrations and lets listeners add or remove
     * themselves during a dispatch loop, because each loop walks a snapshot.
     */
    private val onDeviceSocketResultListeners: MutableSet<OnDeviceSocketResultListener> = CopyOnWriteArraySet()
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread no matter which thread
     * parsed the socket message.
     */
    private val deviceSocketHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun startWorker() {
        ServiceCompatHelper.startService(DeviceSocketWorker::class.java)
    }

    @JvmStatic
    fun stopWorker() {
        ServiceCompatHelper.stopService(DeviceSocketWorker::class.java)
    }

    @JvmStatic
    fun registerReceiver(context: Context, receiver: DeviceSocketReceiver) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_DEVICE_SOCKET)
        // LocalBroadcastManager delivers only within this process, and a receiver sees only
        // broadcasts sent after this registration.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter)
    }

    @JvmStatic
    fun unregisterReceiver(context: Context, receiver: DeviceSocketReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    @JvmStatic
    fun startDeviceSocket() {
        val intent = Intent(ACTION_DEVICE_SOCKET)
        LocalBroadcastManager.getInstance(ApplicationWrapper.getAppContext()).apply {
            intent.putExtra(EVENT_DEVICE_SOCKET, START_DEVICE_SOCKET)
            sendBroadcast(intent)
        }
    }

    @JvmStatic
    fun stopDeviceSocket() {
        val intent = Intent(ACTION_DEVICE_SOCKET)
        LocalBroadcastManager.getInstance(ApplicationWrapper.getAppContext()).apply {
            intent.putExtra(EVENT_DEVICE_SOCKET, STOP_DEVICE_SOCKET)
            sendBroadcast(intent)
        }
    }

    @JvmStatic
    fun sendData(data: String) {
        val intent = Intent(ACTION_DEVICE_SOCKET)
        LocalBroadcastManager.getInstance(ApplicationWrapper.getAppContext()).apply {
            // Unlike the start and stop commands, this intent carries only the data extra and no
            // EVENT_DEVICE_SOCKET extra.
            intent.putExtra(EXTRAS_DEVICE_SOCKET_DATA, data)
            sendBroadcast(intent)
        }
    }

    fun notifySwitchFamily(familyId: Int) {
        val intent = Intent(ACTION_DEVICE_SOCKET)
        LocalBroadcastManager.getInstance(ApplicationWrapper.getAppContext()).apply {
            // The family id travels in the same intent as the MESSAGE_SWITCH_FAMILY event name.
            intent.putExtra(EXTRAS_CURRENT_FAMILY_ID, familyId)
            intent.putExtra(EVENT_DEVICE_SOCKET, MESSAGE_SWITCH_FAMILY)
            sendBroadcast(intent)
        }
    }

    fun notifyDeviceStateChanged(json: String) {
        // Runs on the caller's thread; only the listener dispatch below is moved to the main
        // thread.
        logD("Socket收到消息：${Thread.currentThread().name}")
        try {
            val jsonObject = JSONObject(json)
            // A missing eventType reads as 0 and, like any value other than 1, 2 or 3, leads to no
            // notification; for example {"eventType":2,"messageflush":true} reaches
            // notifyMessageBadgeChanged(true).
            val eventType = jsonObject.optInt("eventType", 0)
            if (eventType == 1) {
                val deviceObj = jsonObject.optJSONObject("deviceObj")
                val deviceData = deviceObj?.optString("data") ?: ""
                val deviceId = deviceObj?.optString("deviceId") ?: ""
                // Missing numeric fields default to 0 and missing strings to empty, so a message
                // without deviceObj yields empty data and is skipped by the check below.
                val familyId = deviceObj?.optInt("familyId") ?: 0
                val productCode = deviceObj?.optInt("productCode") ?: 0
                if (deviceData.isNotEmpty()) {
                    // The product code is compared against the codes of six DeviceType values
                    // only; a code that matches none of them produces no state notification.
                    if (productCode == DeviceType.BOILER_1.code) {
                        val deviceSocketData = JSONHelper.fromJson(deviceData, BoilerDeviceSocketData::class.java)
                        notifyDeviceStateChanged(familyId, DeviceType.BOILER_1, deviceId, deviceSocketData)
                    } else if (productCode == DeviceType.OT_TEMPERATURE.code) {
                        val deviceSocketData = JSONHelper.fromJson(deviceData, OTTempDeviceSocketData::class.java)
                        notifyDeviceStateChanged(familyId, DeviceType.OT_TEMPERATURE, deviceId, deviceSocketData)
                    } else if (productCode == DeviceType.HEATER_TEMP.code) {
                        val deviceSocketData = JSONHelper.fromJson(deviceData, HeaterTempDeviceSocketData::class.java)
                        notifyDeviceStateChanged(familyId, DeviceType.HEATER_TEMP, deviceId, deviceSocketData)
                    } else if (productCode == DeviceType.GAS_WATER_HEATER.code) {
                        val deviceSocketData = JSONHelper.fromJson(deviceData, GasWaterHeaterDeviceSocketData::class.java)
                        notifyDeviceStateChanged(familyId, DeviceType.GAS_WATER_HEATER, deviceId, deviceSocketData)
                    } else if (productCode == DeviceType.GATEWAYS.code) {
                        val deviceSocketData = JSONHelper.fromJson(deviceData, GatewaysDeviceSocketData::class.java)
                        notifyDeviceStateChanged(familyId, DeviceType.GATEWAYS, deviceId, deviceSocketData)
                    } else if (productCode == DeviceType.IN_MACHINE.code) {
                        val deviceSocketData = JSONHelper.fromJson(deviceData, InMachineDeviceSocketData::class.java)
                        notifyDeviceStateChanged(familyId, DeviceType.IN_MACHINE, deviceId, deviceSocketData)
                    }
                }
            } else if (eventType == 2) {
                val state = jsonObject.optBoolean("messageflush", false)
                notifyMessageBadgeChanged(state)
            } else if (eventType == 3) {
                val productCode = jsonObject.optInt("productCode", 0)
                // This branch uses the fixed table in findDeviceTypeByCode instead of DeviceType
                // codes, so an unknown code still notifies listeners, with DeviceType.DEFAULT.
                val deviceType = findDeviceTypeByCode(productCode)
                val deviceId = jsonObject.optString("deviceId", "")
                val nickname = jsonObject.optString("newName", "")
                notifyDeviceNicknameChanged(deviceType, deviceId, nickname)
            }
        } catch (e: JSONException) {
            logD("DeviceSocketWorker消息解析异常：$e")
        }
    }

    /**
     * Maps a product code to its DeviceType using fixed numbers, for example 7 gives
     * GAS_WATER_HEATER and 42 gives DEFAULT.
     */
    private fun findDeviceTypeByCode(code: Int): DeviceType {
        return when (code) {
            1 -> DeviceType.BOILER_1
            3 -> DeviceType.OT_TEMPERATURE
            11 -> DeviceType.GATEWAYS
            13 -> DeviceType.IN_MACHINE
            100 -> DeviceType.GROUP_LIST
            5 -> DeviceType.HEATER_TEMP
            6 -> DeviceType.JD_SMART_SOCKET
            7 -> DeviceType.GAS_WATER_HEATER
            else -> DeviceType.DEFAULT
        }
    }

    @JvmStatic
    fun addOnDeviceSocketResultListener(listener: OnDeviceSocketResultListener) {
        // Registering the same listener twice keeps one entry, so it is called once per event; the
        // set holds the listener until removeOnDeviceSocketResultListener is called.
        onDeviceSocketResultListeners.add(listener)
    }

    @JvmStatic
    fun removeOnDeviceSocketResultListener(listener: OnDeviceSocketResultListener) {
        onDeviceSocketResultListeners.remove(listener)
    }

    private fun notifyMessageBadgeChanged(isShowBadge: Boolean) {
        // Each notify method posts one task that loops over the listeners when it runs, so a
        // listener added after the post but before the task runs is also called.
        deviceSocketHandler.post {
            onDeviceSocketResultListeners.forEach {
                it.onMessageBadgeChanged(isShowBadge)
            }
        }
    }

    private fun notifyDeviceStateChanged(
        familyId: Int,
        deviceType: DeviceType, deviceId: String, result: OnDeviceSocketBody?
    ) {
        deviceSocketHandler.post {
            onDeviceSocketResultListeners.forEach {
                it.onDeviceStateChanged(familyId, deviceType, deviceId, result)
            }
        }
    }

    private fun notifyDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {
        deviceSocketHandler.post {
            onDeviceSocketResultListeners.forEach {
                it.onDeviceNicknameChanged(deviceType, deviceId, nickname)
            }
        }
    }

    interface OnDeviceSocketResultListener {

        /**
         * Every method has an empty default, so listeners override only the events they need.
         */
        fun onMessageBadgeChanged(isShowBadge: Boolean) {}

        /**
         * [deviceId] 设备id
         * [result] socket消息体
         */
        fun onDeviceStateChanged(familyId: Int, deviceType: DeviceType, deviceId: String, result: OnDeviceSocketBody?) {}

        /**
         * [deviceId] 设备id
         * [nickname] 设备昵称
         */
        fun onDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {}
    }
}
