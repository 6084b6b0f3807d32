/*
 * Turns raw DeviceBody values into display text: numeric strings become temperature labels and
 * slider bounds, mode codes become fixed Chinese labels, and several builders return a
 * SpannableString in which only the value part gets one highlight color when the device is online
 * or running. The functions keep no state and do not call each other, so callers can use them in
 * any order. The object also supplies the DiffUtil callback that decides when a DeviceBody row in
 * a RecyclerView list is treated as the same item and when it must be redrawn.
 */
package com.zenbetor.app.repository.data.model

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.DiffUtil
import com.zenbetor.app.component.helper.BigDecimalHelper
import java.math.RoundingMode
import java.text.DecimalFormat

object DeviceBodyCompat {
    fun buildTempValue(value: String?, isDigits: Boolean = false): String {
        // A null or empty reading yields the "--" placeholder instead of a number.
        if (value.isNullOrEmpty()) return "--"
        // The value is passed through BigDecimalHelper with scale 1 and RoundingMode.DOWN before
        // becoming a Double. With isDigits the Double's toString always keeps a decimal (45.0
        // stays "45.0"), while the "#.#" pattern drops a zero fraction, so 45.0 gives "45" and
        // 45.5 gives "45.5".
        val number = BigDecimalHelper.format(BigDecimalHelper.format(value), 1, RoundingMode.DOWN).toDouble()
        return if (isDigits) number.toString() else DecimalFormat("#.#").format(number)
    }

    /**
     * Only the value and unit are coloured, never the prefix. For target "Set:", value "45" and
     * unit "C" the content is "Set:45C" and the span covers indices 4 to 7.
     */
    fun buildTempValue(isOnline: Boolean, target: String, value: String, unit: String): SpannableString {
        val content = "$target$value$unit"
        val spannableString = SpannableString(content)
        if (isOnline) {
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FF5B0E"))
            spannableString.setSpan(colorSpan, target.length, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    fun getBoilerSystemWaterMaxValue(isHeatModeSwitch: Boolean, data: String?): Double {
        var max = BigDecimalHelper.format(data).toDouble()
        // With the heat mode switch on, the upper bound is capped at 60, so "75" gives 60.0 and
        // "55" stays 55.0. With the switch off, the parsed value is returned unchanged.
        if (isHeatModeSwitch && max > 60) max = 60.0
        return max
    }

    fun getBoilerSystemWaterMinValue(data: String?): Double {
        // A missing minimum falls back to 30.0.
        return if (data.isNullOrEmpty()) 30.0 else BigDecimalHelper.format(data).toDouble()
    }

    fun buildBoilerRunningMode(body: DeviceBody): SpannableString {
        // Mode code 10 and 15 have their own labels. Every other code, including 0, gets the third
        // label.
        val mode = when (BigDecimalHelper.format(body.mode).toInt()) {
            10 -> "出行模式"
            15 -> "夏季模式"
            else -> "冬季模式"
        }
        // Only BOILER_VP devices get the system-mode suffix and colouring; other types return the
        // plain mode label.
        if (body.deviceType != "BOILER_VP") return SpannableString(mode)
        val content = "$mode ${when (body.vpBoilerSystemMode) {
            2 -> "卫浴"
            3 -> "采暖"
            4 -> "防冻"
            6 -> "除菌"
            else -> "空闲"
        }}"
        val spannableString = SpannableString(content)
        // The span starts at mode.length, so the separating space and the suffix are coloured when
        // status is 1. For a four-character mode label plus a two-character suffix, the span is 4
        // to 7.
        if (body.status == 1) {
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FF5B0E"))
            spannableString.setSpan(colorSpan, mode.length, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    fun buildOTTempDeviceRunningMode(mode: String): String {
        return when {
            // The checks are substring matches tried in order, so a string containing both
            // "normal" and "sleep" gets the first label. Empty or unmatched input gets the same
            // label as "reduced".
            mode.isNotEmpty() && mode.contains("normal") -> "舒适模式"
            mode.isNotEmpty() && mode.contains("reduced") -> "节能模式"
            mode.isNotEmpty() && mode.contains("sleep") -> "睡眠模式"
            else -> "节能模式"
        }
    }

    fun buildHeatPumpThermostatRunningMode(mode: String): String {
        return when (mode) {
            "1" -> "外出模式"
            "2" -> "自动模式"
            else -> "手动模式"
        }
    }

    fun buildWaterHeaterMode(mode: String): String {
        return when (mode) {
            "1" -> "儿童洗"
            "2" -> "厨房洗"
            "3" -> "宠物洗"
            "4" -> "AI控温"
            else -> "舒适洗"
        }
    }

    fun buildGasWaterHeaterRunningMode(isOnline: Boolean, mode: Int): SpannableString {
        // Only mode 1 counts as enabled; any other value shows the closed label.
        val target = if (mode == 1) "启用中" else "已关闭"
        val value = "零冷水 $target"
        val spannableString = SpannableString(value)
        if (isOnline) {
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FF5B0E"))
            // The span start is the text length minus the status word, so only that trailing word
            // is coloured.
            val startLength = value.length - target.length
            spannableString.setSpan(colorSpan, startLength, value.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Only the digits of each count are coloured. With 3 online and 2 offline the text is
     * "5台内机，3台在线，2台离线", and the spans cover 0 to 1, 5 to 6 and 10 to 11, because each prefix
     * segment here is five characters long.
     */
    fun buildGatewaysOnlineDeviceSummary(isOnline: Boolean, onlineDeviceCount: Int, offlineDeviceCount: Int): SpannableString {
        val totalCount = onlineDeviceCount + offlineDeviceCount
        val target = "${totalCount}台内机，"
        val onlineTarget = "${onlineDeviceCount}台在线，"
        val offlineTarget = "${offlineDeviceCount}台离线"
        val content = target + onlineTarget + offlineTarget
        val spannableString = SpannableString(content)
        if (isOnline) {
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF5B0E")), 0, totalCount.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val onlineStartPos = target.length
            val onlineEndPos = onlineStartPos + onlineDeviceCount.toString().length
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF5B0E")), onlineStartPos, onlineEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val offlineStartPos = target.length + onlineTarget.length
            val offlineEndPos = offlineStartPos + offlineDeviceCount.toString().length
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF5B0E")), offlineStartPos, offlineEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Codes "1" to "5" map to their labels, and anything else, including empty, falls to the last
     * label. The table is repeated in buildGroupDeviceRunningMode, so editing one does not change
     * the other.
     */
    fun buildInMachineRunningMode(mode: String): String {
        return when (mode) {
            "1" -> "制热模式"
            "2" -> "送风模式"
            "3" -> "除湿模式"
            "4" -> "地暖模式"
            "5" -> "制热+地暖模式"
            else -> "制冷模式"
        }
    }

    fun buildGroupDeviceRunningMode(mode: String): String {
        return when (mode) {
            "1" -> "制热模式"
            "2" -> "送风模式"
            "3" -> "除湿模式"
            "4" -> "地暖模式"
            "5" -> "制热+地暖模式"
            else -> "制冷模式"
        }
    }

    /**
     * Each call builds a new callback object.
     */
    fun deviceItemDiff(): DiffUtil.ItemCallback<DeviceBody> = object : DiffUtil.ItemCallback<DeviceBody>() {
        override fun areItemsTheSame(oldItem: DeviceBody, newItem: DeviceBody): Boolean {
            // A row keeps its identity only while both deviceId and physicsId match.
            return oldItem.deviceId == newItem.deviceId && oldItem.physicsId == newItem.physicsId
        }

        override fun areContentsTheSame(oldItem: DeviceBody, newItem: DeviceBody): Boolean {
            // Only the fields listed here trigger a redraw, so any new field shown in a row must
            // be added here or changes to it will not rebind the view. deviceShareList is compared
            // with containsAll plus a size check, so the order of shares is ignored.
            return oldItem.deviceName == newItem.deviceName &&
                    oldItem.isNewDevice == newItem.isNewDevice &&
                    oldItem.power == newItem.power &&
                    oldItem.uniqueId == newItem.uniqueId &&
                    oldItem.status == newItem.status &&
                    oldItem.deviceType == newItem.deviceType &&
                    oldItem.productId == newItem.productId &&
                    oldItem.mode == newItem.mode &&
                    oldItem.vpBoilerSystemMode == newItem.vpBoilerSystemMode &&
                    oldItem.isSingleHeating == newItem.isSingleHeating &&
                    oldItem.haveCylinder == newItem.haveCylinder &&
                    oldItem.chSet == newItem.chSet &&
                    oldItem.dhwSet == newItem.dhwSet &&
                    oldItem.controlSwitch == newItem.controlSwitch &&
                    oldItem.tmp == newItem.tmp &&
                    oldItem.hum == newItem.hum &&
                    oldItem.hopeRoomTem == newItem.hopeRoomTem &&
                    oldItem.roomTemp == newItem.roomTemp &&
                    oldItem.desireTemp == newItem.desireTemp &&
                    oldItem.preheat == newItem.preheat &&
                    oldItem.temSet == newItem.temSet &&
                    oldItem.sysMode == newItem.sysMode &&
                    oldItem.sysPattern == newItem.sysPattern &&
                    oldItem.inMachineCurrentTemp == newItem.inMachineCurrentTemp &&
                    oldItem.inMachineTargetTemp == newItem.inMachineTargetTemp &&
                    oldItem.gatewaysOfflineDeviceCount == newItem.gatewaysOfflineDeviceCount &&
                    oldItem.gatewaysOnlineDeviceCount == newItem.gatewaysOnlineDeviceCount &&
                    oldItem.familyId == newItem.familyId &&
                    oldItem.roomId == newItem.roomId &&
                    oldItem.roomName == newItem.roomName &&
                    oldItem.boostPower == newItem.boostPower &&
                    oldItem.mobileSerial == newItem.mobileSerial &&
                    oldItem.vpMobileSerial == newItem.vpMobileSerial &&
                    oldItem.isSelected == newItem.isSelected &&
                    oldItem.firmwareVersion == newItem.firmwareVersion &&
                    oldItem.newFirmwareId == newItem.newFirmwareId &&
                    oldItem.newFirmwareVersion == newItem.newFirmwareVersion &&
                    oldItem.isShowFirmwareUpgrade == newItem.isShowFirmwareUpgrade &&
                    oldItem.deviceShareList.containsAll(newItem.deviceShareList) &&
                    oldItem.deviceShareList.size == newItem.deviceShareList.size
        }
    }
}
