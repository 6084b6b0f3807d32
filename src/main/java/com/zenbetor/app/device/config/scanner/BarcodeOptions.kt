/*
 * Collects the settings for one scan session through setters that return this so they chain, then
 * opens BarcodeScannerActivity with start. The callbacks given to start are kept in a set on this
 * instance. The notify methods pass a scan result, a manual device-id request or a cancel to every
 * stored callback.
 */
package com.zenbetor.app.device.config.scanner

import android.content.Context
import android.content.Intent

import androidx.annotation.DrawableRes

import com.zenbetor.app.device.config.scanner.BarcodeCore.OnBarcodeScannerResultCallbacks
import com.zenbetor.app.repository.data.model.DeviceType

import java.util.concurrent.CopyOnWriteArraySet

class BarcodeOptions(val deviceType: DeviceType) {

    companion object {

        @JvmStatic
        fun builder(deviceType: DeviceType): BarcodeOptions {
            return BarcodeOptions(deviceType)
        }

        /**
         * icon defaults to 0 but comes before bottomTips, which has no default, so a Kotlin caller
         * can leave out icon only by naming the bottomTips argument; from Java, with no
         * JvmOverloads, all four arguments must be passed.
         */
        @JvmStatic
        fun builder(
            deviceType: DeviceType,
            tips: String,
            @DrawableRes icon: Int = 0,
            bottomTips: String
        ): BarcodeOptions {
            return BarcodeOptions(deviceType)
                .setTips(tips)
                .setBottomIcon(icon)
                .setBottomTips(bottomTips)
        }
    }

    /**
     * Copy-on-write lets the notify methods iterate while start adds entries. An entry is null
     * when start(context) was used, and the notify methods skip it through ?.
     */
    private val onBarcodeScannerResultCallbacks: MutableSet<OnBarcodeScannerResultCallbacks?> =
        CopyOnWriteArraySet()

    //scanner top tips
    private var topTips: String = ""

    @DrawableRes
    var bottomIcon: Int = 0
        private set

    //scanner bottom tips
    private var bottomTips: String = ""

    //select room id
    var roomId: Int = 0

    //device id
    @JvmField
    var deviceId: String = ""

    fun setTips(text: String): BarcodeOptions {
        topTips = text
        return this
    }

    fun getTopTips(): String {
        return topTips
    }

    fun setBottomIcon(icon: Int): BarcodeOptions {
        bottomIcon = icon
        return this
    }

    fun setBottomTips(text: String): BarcodeOptions {
        bottomTips = text
        return this
    }

    fun getBottomTips(): String {
        return bottomTips
    }

    fun setSelectRoomId(id: Int):BarcodeOptions{
        this.roomId = id
        return this
    }

    fun setDeviceId(id:String) :BarcodeOptions{
        this.deviceId = id
        return this
    }

    fun start(context: Context) {
        start(context, null)
    }

    /**
     * The set holds each callback once, so calling start again with the same object does not
     * notify it twice. The intent carries no extras, so nothing held by this object travels with
     * it.
     */
    fun start(context: Context, callbacks: OnBarcodeScannerResultCallbacks?) {
        if (!onBarcodeScannerResultCallbacks.contains(callbacks)) {
            onBarcodeScannerResultCallbacks.add(callbacks)
        }
        val starter = Intent(context, BarcodeScannerActivity::class.java)
        context.startActivity(starter)
    }

    fun notifyBarcodeScannerResult(type: DeviceType, deviceId: String, result: String) {
        onBarcodeScannerResultCallbacks.forEach {
            it?.onResult(type, deviceId, result)
        }
    }

    fun notifyInputDeviceIDCallback() {
        onBarcodeScannerResultCallbacks.forEach {
            // Passes the type given to the constructor, unlike notifyBarcodeScannerResult, which
            // takes its type from the caller.
            it?.onInputDeviceID(deviceType)
        }
    }

    fun notifyCancelBackCallback() {
        onBarcodeScannerResultCallbacks.forEach {
            it?.onCancelBack()
        }
    }
}
