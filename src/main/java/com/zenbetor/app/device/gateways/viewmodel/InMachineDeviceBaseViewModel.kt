/*
 * Supplies the choices and display text for in-machine device screens: the target temperature
 * wheel, fan speed and running mode pickers, the device configuration name, the scheduled task
 * card background and the repeat-day summary of a schedule. Wheel options are WheelBody
 * label/value pairs, and the numeric codes they carry are the same codes that getWindSpeedModeName
 * and getRunningModeName turn back into text. The running mode list is chosen by a nested decision
 * over the device's on/off flag, state, pid, mode and model code. No method reads or writes shared
 * state, so they can be called in any order.
 */
package com.zenbetor.app.device.gateways.viewmodel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import com.galbetia.viessmanndemo.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.common.WheelBody
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.helper.BigDecimalHelper
import java.math.RoundingMode

/**
 * Declares no fields of its own; the owner is only handed to BaseViewModel, and subclasses inherit
 * these helpers unchanged.
 */
open class InMachineDeviceBaseViewModel(owner: LifecycleOwner): BaseViewModel(owner) {

    /**
     * Returns a new list on every call, ordered from the lowest temperature to the highest, with
     * each label made of the number followed by "℃".
     */
    fun getTempRangeDataSource() : List<WheelBody> {
        val dataSource = mutableListOf<WheelBody>()
        (15..35).forEach {
            BigDecimalHelper.format(it).let {
                // The inner it is the value returned by the outer format call, not the loop
                // integer. It is cut to one decimal place with RoundingMode.DOWN and turned into a
                // Double, so the label shows a decimal point; for example, 20 would read "20.0℃".
                BigDecimalHelper.format(it, 1, RoundingMode.DOWN).toDouble().let { number ->
                    dataSource.add(WheelBody("${number}${"℃"}",number))
                }
            }
            // Without this guard, 35 would also get a 35.5 entry above the top of the range.
            if (it<35){
                // The loop integer plus 0.5 goes through the same one-decimal DOWN formatting, so
                // 20 gives the 20.5 entry that sits between 20 and 21.
                BigDecimalHelper.add(it,0.5f).let {
                    BigDecimalHelper.format(it, 1, RoundingMode.DOWN).toDouble().let { number ->
                        dataSource.add(WheelBody("${number}${"℃"}",number))
                    }
                }
            }
        }
        // The values are Doubles, so a preset can be matched against a device temperature with one
        // decimal place.
        return dataSource
    }

    /**
     * The wheel order is auto, low, medium, high, but the codes are 0, 3, 2, 1. Higher codes mean
     * lower speeds here, so the order in the list cannot be used to work out a code.
     */
    fun getWindSpeedModeDataSource() : List<WheelBody> {
        return listOf(
            WheelBody("自动模式", 0),
            WheelBody("风速低", 3),
            WheelBody("风速中",2),
            WheelBody("风速高",1)
        )
    }

    /**
     * Code 1 is high, 2 is medium and 3 is low. Every other value, 0 included, falls to the else
     * branch and returns "风速自动", which is not the "自动模式" label that the wheel shows for code 0.
     */
    fun getWindSpeedModeName(ctcFan:Int) : String {
        return when(ctcFan) {
            1-> return "风速高"
            2 -> return "风速中"
            3 -> return "风速低"
            else -> return "风速自动"
        }
    }

    /**
     * Returns the running modes the picker may offer. A null systemOnOff returns early; otherwise
     * the choice goes on-flag first, then systemState, then systemPid, then systemMode, and last
     * the model code. Model 2 always gets only floor heating. Model 3 gets all six modes when no
     * restriction applies, and a reduced list once the device is on and its state is 2, 3, 4 or 5.
     */
    fun getRunningModeDataSource(systemOnOff: Int?, systemState: Int?, systemPid: Int?, systemMode: Int?, model: Int) : List<WheelBody> {
        // These codes match getRunningModeName, so the value picked on the wheel can be turned
        // back into the same label.
        val coolMode = 0
        val heatMode = 1
        val ventilationMode = 2
        val dehumidificationMode = 3
        val floorHeatingMode = 4
        // Code 5 carries the heat plus floor heating label in every list and in
        // getRunningModeName, whatever this constant is called.
        val coolAndFloorHeatingMode = 5

        // As a val with no initialiser, it must be assigned exactly once on every path, and the
        // compiler checks that every when and else below does so.
        val dataSource: List<WheelBody>

        // When the on/off flag is unknown, model 2 gets floor heating only and every other model,
        // 3 included, gets the four basic modes; the combined floor heating modes are never
        // offered here.
        if (systemOnOff == null) {
            return if (model == 2) {
                listOf(
                    WheelBody("地暖模式",floorHeatingMode),
                )
            } else {
                listOf(
                    WheelBody("制冷模式",coolMode),
                    WheelBody("制热模式",heatMode),
                    WheelBody("送风模式",ventilationMode),
                    WheelBody("除湿模式",dehumidificationMode),
                )
            }
        }

        // Only the value 1 counts as on. The value 0, or any other number, takes the last else
        // branch.
        if (systemOnOff == 1) {
            if (systemState == null || systemState != 5) {
                // State null or anything other than 2, 3, 4 or 5 means no restriction: model 2
                // gets floor heating, 3 gets all six modes, and all other models get the four
                // basic ones.
                if (systemState == null || systemState != 2 && systemState != 3 && systemState != 4) {
                    dataSource = when (model) {
                        2 -> { // 地暖
                            listOf(
                                WheelBody("地暖模式",floorHeatingMode),
                            )
                        }
                        3 -> { // 空气能+地暖
                            listOf(
                                WheelBody("制冷模式",coolMode),
                                WheelBody("制热模式",heatMode),
                                WheelBody("送风模式",ventilationMode),
                                WheelBody("除湿模式",dehumidificationMode),
                                WheelBody("地暖模式",floorHeatingMode),
                                WheelBody("制热+地暖模式",coolAndFloorHeatingMode)
                            )
                        }
                        else -> {
                            listOf(
                                WheelBody("制冷模式",coolMode),
                                WheelBody("制热模式",heatMode),
                                WheelBody("送风模式",ventilationMode),
                                WheelBody("除湿模式",dehumidificationMode),
                            )
                        }
                    }
                } else {
                    // For states 2, 3 and 4, a known pid of 0 gives the same unrestricted lists as
                    // the branch above.
                    if (systemPid != null) {
                        if (systemPid == 0) {
                            dataSource = when (model) {
                                2 -> { // 地暖
                                    listOf(
                                        WheelBody("地暖模式",floorHeatingMode),
                                    )
                                }
                                3 -> { // 空气能+地暖
                                    listOf(
                                        WheelBody("制冷模式",coolMode),
                                        WheelBody("制热模式",heatMode),
                                        WheelBody("送风模式",ventilationMode),
                                        WheelBody("除湿模式",dehumidificationMode),
                                        WheelBody("地暖模式",floorHeatingMode),
                                        WheelBody("制热+地暖模式",coolAndFloorHeatingMode)
                                    )
                                }
                                else -> {
                                    listOf(
                                        WheelBody("制冷模式",coolMode),
                                        WheelBody("制热模式",heatMode),
                                        WheelBody("送风模式",ventilationMode),
                                        WheelBody("除湿模式",dehumidificationMode),
                                    )
                                }
                            }
                        } else {
                            // A non-zero pid with systemMode null or not 0 leaves model 3 with
                            // heat, fan, floor heating and heat plus floor, model 4 with all four
                            // basic modes, and every other model except 2 with only heat and fan.
                            if (systemMode == null || systemMode != 0) {
                                dataSource = when (model) {
                                    2 -> { // 地暖
                                        listOf(
                                            WheelBody("地暖模式",floorHeatingMode),
                                        )
                                    }
                                    3 -> { // 空气能+地暖
                                        listOf(
                                            WheelBody("制热模式",heatMode),
                                            WheelBody("送风模式",ventilationMode),
                                            WheelBody("地暖模式",floorHeatingMode),
                                            WheelBody("制热+地暖模式",coolAndFloorHeatingMode)
                                        )
                                    }
                                    4 -> {
                                        listOf(
                                            WheelBody("制冷模式",coolMode),
                                            WheelBody("制热模式",heatMode),
                                            WheelBody("送风模式",ventilationMode),
                                            WheelBody("除湿模式",dehumidificationMode),
                                        )
                                    }
                                    else -> {
                                        listOf(
                                            WheelBody("制热模式",heatMode),
                                            WheelBody("送风模式",ventilationMode),
                                        )
                                    }
                                }
                            } else {
                                // For systemMode 0, models 1 and 4 keep all four basic modes,
                                // while the else branch (model 3, 0 or unknown codes) drops
                                // heating and offers cool, fan and dehumidify.
                                dataSource = when (model) {
                                    2 -> { //地暖
                                        listOf(
                                            WheelBody("地暖模式",floorHeatingMode),
                                        )
                                    }
                                    1,4 -> {
                                        listOf(
                                            WheelBody("制冷模式",coolMode),
                                            WheelBody("制热模式",heatMode),
                                            WheelBody("送风模式",ventilationMode),
                                            WheelBody("除湿模式",dehumidificationMode),
                                        )
                                    }
                                    else -> {
                                        listOf(
                                            WheelBody("制冷模式",coolMode),
                                            WheelBody("送风模式",ventilationMode),
                                            WheelBody("除湿模式",dehumidificationMode),
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // A null pid produces exactly the same lists as a non-zero pid, so any
                        // change to one branch has to be copied into the other to keep them in
                        // step.
                        if (systemMode == null || systemMode != 0) {
                            dataSource = when (model) {
                                2 -> { // 地暖
                                    listOf(
                                        WheelBody("地暖模式",floorHeatingMode),
                                    )
                                }
                                3 -> { // 空气能+地暖
                                    listOf(
                                        WheelBody("制热模式",heatMode),
                                        WheelBody("送风模式",ventilationMode),
                                        WheelBody("地暖模式",floorHeatingMode),
                                        WheelBody("制热+地暖模式",coolAndFloorHeatingMode)
                                    )
                                }
                                4 -> { //空热
                                    listOf(
                                        WheelBody("制冷模式",coolMode),
                                        WheelBody("制热模式",heatMode),
                                        WheelBody("送风模式",ventilationMode),
                                        WheelBody("除湿模式",dehumidificationMode),
                                    )
                                }
                                else -> {
                                    listOf(
                                        WheelBody("制热模式",heatMode),
                                        WheelBody("送风模式",ventilationMode),
                                    )
                                }
                            }
                        } else {
                            dataSource = when (model) {
                                2 -> { // 地暖
                                    listOf(
                                        WheelBody("地暖模式",floorHeatingMode),
                                    )
                                }
                                1,4 -> {
                                    listOf(
                                        WheelBody("制冷模式",coolMode),
                                        WheelBody("制热模式",heatMode),
                                        WheelBody("送风模式",ventilationMode),
                                        WheelBody("除湿模式",dehumidificationMode),
                                    )
                                }
                                else -> {
                                    listOf(
                                        WheelBody("制冷模式",coolMode),
                                        WheelBody("送风模式",ventilationMode),
                                        WheelBody("除湿模式",dehumidificationMode),
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // State 5 skips the pid check and uses the systemMode split directly. It matches
                // the pid branch except when systemMode is 0: here only model 4 keeps all four
                // basic modes, and model 1 falls to the three-mode else list.
                dataSource = if (systemMode == null || systemMode != 0) {
                    when (model) {
                        2 -> { //地暖
                            listOf(
                                WheelBody("地暖模式",floorHeatingMode),
                            )
                        }
                        3 -> { //空气能+地暖
                            listOf(
                                WheelBody("制热模式",heatMode),
                                WheelBody("送风模式",ventilationMode),
                                WheelBody("地暖模式",floorHeatingMode),
                                WheelBody("制热+地暖模式",coolAndFloorHeatingMode)
                            )
                        }
                        4 -> { //空热
                            listOf(
                                WheelBody("制冷模式",coolMode),
                                WheelBody("制热模式",heatMode),
                                WheelBody("送风模式",ventilationMode),
                                WheelBody("除湿模式",dehumidificationMode),
                            )
                        }
                        else -> {
                            listOf(
                                WheelBody("制热模式",heatMode),
                                WheelBody("送风模式",ventilationMode),
                            )
                        }
                    }
                } else {
                    when (model) {
                        2 -> { //地暖
                            listOf(
                                WheelBody("地暖模式",floorHeatingMode),
                            )
                        }
                        4 -> { //空热
                            listOf(
                                WheelBody("制冷模式",coolMode),
                                WheelBody("制热模式",heatMode),
                                WheelBody("送风模式",ventilationMode),
                                WheelBody("除湿模式",dehumidificationMode),
                            )
                        }
                        else -> {
                            listOf(
                                WheelBody("制冷模式",coolMode),
                                WheelBody("送风模式",ventilationMode),
                                WheelBody("除湿模式",dehumidificationMode),
                            )
                        }
                    }
                }
            }
        } else {
            // Reached for every on/off value except null and 1, such as 0, and gives the same
            // unrestricted lists as the branch for states other than 2 to 5.
            dataSource = when (model) {
                2 -> { // 地暖
                    listOf(
                        WheelBody("地暖模式",floorHeatingMode),
                    )
                }
                3 -> { // 空气能+地暖
                    listOf(
                        WheelBody("制冷模式",coolMode),
                        WheelBody("制热模式",heatMode),
                        WheelBody("送风模式",ventilationMode),
                        WheelBody("除湿模式",dehumidificationMode),
                        WheelBody("地暖模式",floorHeatingMode),
                        WheelBody("制热+地暖模式",coolAndFloorHeatingMode)
                    )
                }
                else -> {
                    listOf(
                        WheelBody("制冷模式",coolMode),
                        WheelBody("制热模式",heatMode),
                        WheelBody("送风模式",ventilationMode),
                        WheelBody("除湿模式",dehumidificationMode),
                    )
                }
            }
        }


        return dataSource
    }

    /**
     * This is the reverse of the codes in getRunningModeDataSource. Any value outside 1 to 5,
     * including 0 and negative numbers, reads as cooling.
     */
    fun getRunningModeName(mode: Int) : String {
        return when(mode) {
            1 -> "制热模式"
            2 -> "送风模式"
            3 -> "除湿模式"
            4 -> "地暖模式"
            5 -> "制热+地暖模式"
            else -> "制冷模式"
        }
    }

    /**
     * Maps configuration codes 0 to 4 to their description. An unknown code returns an empty
     * string, so callers get blank text rather than an exception.
     */
    fun getDeviceConfig(type: Int):String {
        return when (type) {
            0 -> "二管制不带电加热"
            1 -> "二管制带电加热"
            2 -> "单地暖控制"
            3 -> "风盘+地暖二合一"
            4 -> "四管制"
            else -> ""
        }
    }

    /**
     * Builds a new drawable on each call, so tinting one card never changes another.
     */
    fun createScheduledTaskBackground(context: Context,isOnOff:Boolean) :Drawable {
        // The radius comes from a dimension resource in pixels and is applied equally to all four
        // corners.
        val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.x10).toFloat()
        // Both colour strings are constant and well-formed, so parseColor does not throw here:
        // orange for an enabled task, grey for a disabled one.
        val fillColor = Color.parseColor(if (isOnOff) "#FE9140" else "#ADADB0")
        val shapeDrawable = MaterialShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(cornerRadius).build())
        // Only the fill tint changes with the state; the shape model is the same for both states.
        shapeDrawable.setTint(fillColor)
        return shapeDrawable
    }

    /**
     * A one-off task (once == 1) returns "仅一次" whatever week holds. Otherwise week is read as
     * comma-separated day numbers; for example, "1,3,5" gives "周一、周三、周五".
     */
    fun findWeekByText(once: Int, week: String?): String {
        if (once == 1) {
            return "仅一次"
        }
        // A null week becomes "0", which toWeekText maps to "仅一次", so a missing day list also
        // reads as one-off.
        val week = week ?: "0"
        val weekArray = week.split(",")
        // Any seven entries count as every day. Only the count is checked, not which days they are
        // or whether any repeat.
        return if (weekArray.size == 7) {
            "每天"
        } else {
            // Tokens are not trimmed, so " 2" or an empty string from "1,,3" falls to toWeekText's
            // else branch and shows "仅一次" inside the joined text.
            weekArray.joinToString("、") { toWeekText(week = it) }
        }
    }

    /**
     * Only the exact strings "1" to "7" map to Monday through Sunday; anything else returns the
     * one-off label.
     */
    private fun toWeekText(week: String) : String {
        return when(week) {
            "1" -> "周一"
            "2" -> "周二"
            "3" -> "周三"
            "4" -> "周四"
            "5" -> "周五"
            "6" -> "周六"
            "7" -> "周日"
            else -> "仅一次"
        }
    }
}
