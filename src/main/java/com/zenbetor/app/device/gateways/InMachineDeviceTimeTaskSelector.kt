/*
 * Shows a bottom sheet for picking weekdays plus an hour and minute, and hands the picks back as
 * three strings through onSelectedResultListener when confirm is tapped. Starting values arrive as
 * string arguments under the three EXTRAS keys. onInitData fills the hour and minute wheels with
 * zero-padded values, moves each wheel to the passed value, and marks weekday views from the week
 * argument. Each weekday TextView's isSelected flag holds the day selection, and
 * notifyWeekSelected rebuilds selectedWeeks from those seven flags after every change, while the
 * wheel listeners keep selectedHour and selectedMinute in step with scrolling.
 */
package com.zenbetor.app.device.gateways

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galbetia.viessmanndemo.databinding.DialogInMachineDeviceTimeTaskSelectorBinding
import com.bumptech.glide.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.helper.ColorHelper

/**
 * The fragment is its own click listener, so one onClick handles the seven weekday toggles, cancel
 * and confirm by comparing view ids.
 */
class InMachineDeviceTimeTaskSelector : BaseBottomSheetDialog<DialogInMachineDeviceTimeTaskSelectorBinding>(), View.OnClickListener {
    companion object {
        /**
         * Argument keys read in onInitData; a missing key gives an empty string, which leaves hour
         * and minute on the first wheel entry and selects no weekday.
         */
        const val EXTRAS_TIME_TASK_WEEK = "time_task_week"
        const val EXTRAS_TIME_TASK_HOUR = "time_task_hour"
        const val EXTRAS_TIME_TASK_MINUTE = "time_task_minute"
    }

    /**
     * Invoked only from confirm, with hour and minute as two-digit strings and weeks as built by
     * notifyWeekSelected, or as the week argument unchanged when no weekday token matched and
     * nothing was toggled.
     */
    var onSelectedResultListener: ((weeks: String, hour: String, minute: String) -> Unit)? = null

    private var selectedWeeks = ""
    private var selectedHour = ""
    private var selectedMinute = ""
    /**
     * Filled in onInitData with 24 hours and 60 minutes; the wheel listeners index these by
     * position, so each list must match the data given to its wheel.
     */
    private val hourArray = mutableListOf<String>()
    private val minuteArray = mutableListOf<String>()

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogInMachineDeviceTimeTaskSelectorBinding {
        return DialogInMachineDeviceTimeTaskSelectorBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // Back press and outside touch do not close the sheet, leaving the cancel and confirm
        // buttons as its own ways to close.
        setCancelable(false)

        // 设置指示器背景为圆角灰色背景
        binding.inMachineDeviceTimeSelectorIndicator.background = createTimeShape()

        // The listener indexes the backing list with the reported position, so it relies on
        // onInitData having filled hourArray and minuteArray before any selection event arrives.
        binding.inMachineDeviceTaskTimeHour.setOnItemSelectedListener { _, _, position -> selectedHour = hourArray[position] }

        binding.inMachineDeviceTaskTimeMinute.setOnItemSelectedListener { _, _, position -> selectedMinute = minuteArray[position] }

        setWeekDefaultClickState()

        binding.inMachineDeviceTimeCancel.setOnClickListener(this)

        // 设置确认文本为主色
        val primaryColor = ColorHelper.getAttrColorValue(requireActivity(), R.attr.colorAccent)
        binding.inMachineDeviceTimeConfirm.setTextColor(primaryColor)
        binding.inMachineDeviceTimeConfirm.setOnClickListener(this)
    }

    // 设置周选择的点击监听和默认（未选中）背景
    private fun setWeekDefaultClickState() {
        // Only TextView children of the week row get the listener and the grey circle. isSelected
        // and text color are left as they are, so this alone does not clear a selection.
        for (index in 0 until binding.inMachineDeviceWeekSelector.childCount) {
            val child = binding.inMachineDeviceWeekSelector.getChildAt(index)
            if (child is TextView) {
                child.setOnClickListener(this)
                child.background = createCircleShape(false)
            }
        }
        notifyWeekSelected()
    }

    override fun onClick(view: View) {
        when (view.id) {
            binding.inMachineDeviceWeek1.id -> {
                // Background, text color and isSelected flip together, and the same steps repeat
                // for the other six days; isSelected must be set before notifyWeekSelected,
                // because that flag is what it reads.
                val currentState = binding.inMachineDeviceWeek1.isSelected
                val newState = !currentState
                binding.inMachineDeviceWeek1.background = createCircleShape(newState)
                binding.inMachineDeviceWeek1.setTextColor(getWeekTextColor(newState))
                binding.inMachineDeviceWeek1.isSelected = newState
                notifyWeekSelected()
            }

            binding.inMachineDeviceWeek2.id -> {
                val currentState = binding.inMachineDeviceWeek2.isSelected
                val newState = !currentState
                binding.inMachineDeviceWeek2.background = createCircleShape(newState)
                binding.inMachineDeviceWeek2.setTextColor(getWeekTextColor(newState))
                binding.inMachineDeviceWeek2.isSelected = newState
                notifyWeekSelected()
            }

            binding.inMachineDeviceWeek3.id -> {
                val currentState = binding.inMachineDeviceWeek3.isSelected
                val newState = !currentState
                binding.inMachineDeviceWeek3.background = createCircleShape(newState)
                binding.inMachineDeviceWeek3.setTextColor(getWeekTextColor(newState))
                binding.inMachineDeviceWeek3.isSelected = newState
                notifyWeekSelected()
            }

            binding.inMachineDeviceWeek4.id -> {
                val currentState = binding.inMachineDeviceWeek4.isSelected
                val newState = !currentState
                binding.inMachineDeviceWeek4.background = createCircleShape(newState)
                binding.inMachineDeviceWeek4.setTextColor(getWeekTextColor(newState))
                binding.inMachineDeviceWeek4.isSelected = newState
                notifyWeekSelected()
            }

            binding.inMachineDeviceWeek5.id -> {
                val currentState = binding.inMachineDeviceWeek5.isSelected
                val newState = !currentState
                binding.inMachineDeviceWeek5.background = createCircleShape(newState)
                binding.inMachineDeviceWeek5.setTextColor(getWeekTextColor(newState))
                binding.inMachineDeviceWeek5.isSelected = newState
                notifyWeekSelected()
            }

            binding.inMachineDeviceWeek6.id -> {
                val currentState = binding.inMachineDeviceWeek6.isSelected
                val newState = !currentState
                binding.inMachineDeviceWeek6.background = createCircleShape(newState)
                binding.inMachineDeviceWeek6.setTextColor(getWeekTextColor(newState))
                binding.inMachineDeviceWeek6.isSelected = newState
                notifyWeekSelected()
            }

            binding.inMachineDeviceWeek7.id -> {
                val currentState = binding.inMachineDeviceWeek7.isSelected
                val newState = !currentState
                binding.inMachineDeviceWeek7.background = createCircleShape(newState)
                binding.inMachineDeviceWeek7.setTextColor(getWeekTextColor(newState))
                binding.inMachineDeviceWeek7.isSelected = newState
                notifyWeekSelected()
            }

            binding.inMachineDeviceTimeCancel.id -> {
                // Closes without invoking the result listener, so nothing picked here is reported.
                dismissAllowingStateLoss()
            }

            binding.inMachineDeviceTimeConfirm.id -> {
                // Reports the current picks, then closes; dismissAllowingStateLoss does not throw
                // if the state has already been saved.
                onSelectedResultListener?.invoke(selectedWeeks, selectedHour, selectedMinute)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onInitData() {
        // Without arguments an empty Bundle is read, so each getString returns its "" default.
        val extras = arguments ?: Bundle.EMPTY
        val week = extras.getString(EXTRAS_TIME_TASK_WEEK, "")
        val hour = extras.getString(EXTRAS_TIME_TASK_HOUR, "")
        val minute = extras.getString(EXTRAS_TIME_TASK_MINUTE, "")

        selectedWeeks = week.orEmpty()
        selectedHour = hour.orEmpty()
        selectedMinute = minute.orEmpty()

        hourArray.clear()
        // Builds "00" to "23". Values below 10 get a leading zero, so 5 becomes "05".
        for (hour in 0 until 24) {
            if (hour < 10) {
                hourArray.add("0${hour}")
            } else {
                hourArray.add(hour.toString())
            }
        }

        // 设置小时数据
        binding.inMachineDeviceTaskTimeHour.setData(hourArray)

        // 计算选中的索引
        val selectedHourIndex = hourArray.indexOfFirst { it == selectedHour }
        // 更新 selectedHour
        selectedHour = if (selectedHourIndex != -1) {
            hourArray[selectedHourIndex]  // 选中的小时值
        } else {
            hourArray.firstOrNull() ?: "00"  // 默认选择第一个小时
        }
        // 设置选中项（如果未找到匹配项，选择第一个项）
        binding.inMachineDeviceTaskTimeHour.setSelectedItemPosition(if (selectedHourIndex == -1) 0 else selectedHourIndex, false)


        // 初始化分钟数组
        minuteArray.clear()
        // Same padding for minutes, giving "00" to "59".
        for (minute in 0 until 60) {
            if (minute < 10) {
                minuteArray.add("0${minute}")
            } else {
                minuteArray.add(minute.toString())
            }
        }

        // 设置分钟数据
        binding.inMachineDeviceTaskTimeMinute.setData(minuteArray)

        // 计算选中的索引
        val selectedMinuteIndex = minuteArray.indexOfFirst { it == selectedMinute }
        // 更新 selectedMinute
        selectedMinute = if (selectedMinuteIndex != -1) {
            minuteArray[selectedMinuteIndex]  // 选中的分钟值
        } else {
            minuteArray.firstOrNull() ?: "00"  // 默认选择第一个分钟
        }
        // 设置选中项（如果未找到匹配项，选择第一个项）
        binding.inMachineDeviceTaskTimeMinute.setSelectedItemPosition(if (selectedMinuteIndex == -1) 0 else selectedMinuteIndex, false)

        // Splits the week argument on the enumeration comma "、" and applies each token, ignoring
        // tokens that match none of the nine cases below. If no token matches, selectedWeeks keeps
        // the argument text until a weekday is toggled.
        selectedWeeks.split("、").forEach { week ->
            if (week == "仅一次") {
                // The "仅一次" token clears every weekday view.
                setSelectedWeekStatus(false)
                // forEach is inline, so this return exits onInitData itself and any later tokens
                // are skipped.
                return
            } else if (week == "每天") {
                // The "每天" token selects every weekday view.
                setSelectedWeekStatus(true)
                return
            } else if (week == "周一") {
                // Gives the first day view the same look a click would. Each match calls
                // notifyWeekSelected, so "周一、周三" leaves selectedWeeks as "1,3".
                binding.inMachineDeviceWeek1.background = createCircleShape(true)
                binding.inMachineDeviceWeek1.setTextColor(Color.WHITE)
                binding.inMachineDeviceWeek1.isSelected = true
                notifyWeekSelected()
            } else if (week == "周二") {
                binding.inMachineDeviceWeek2.background = createCircleShape(true)
                binding.inMachineDeviceWeek2.setTextColor(Color.WHITE)
                binding.inMachineDeviceWeek2.isSelected = true
                notifyWeekSelected()
            } else if (week == "周三") {
                binding.inMachineDeviceWeek3.background = createCircleShape(true)
                binding.inMachineDeviceWeek3.setTextColor(Color.WHITE)
                binding.inMachineDeviceWeek3.isSelected = true
                notifyWeekSelected()
            } else if (week == "周四") {
                binding.inMachineDeviceWeek4.background = createCircleShape(true)
                binding.inMachineDeviceWeek4.setTextColor(Color.WHITE)
                binding.inMachineDeviceWeek4.isSelected = true
                notifyWeekSelected()
            } else if (week == "周五") {
                binding.inMachineDeviceWeek5.background = createCircleShape(true)
                binding.inMachineDeviceWeek5.setTextColor(Color.WHITE)
                binding.inMachineDeviceWeek5.isSelected = true
                notifyWeekSelected()
            } else if (week == "周六") {
                binding.inMachineDeviceWeek6.background = createCircleShape(true)
                binding.inMachineDeviceWeek6.setTextColor(Color.WHITE)
                binding.inMachineDeviceWeek6.isSelected = true
                notifyWeekSelected()
            } else if (week == "周日") {
                binding.inMachineDeviceWeek7.background = createCircleShape(true)
                binding.inMachineDeviceWeek7.setTextColor(Color.WHITE)
                binding.inMachineDeviceWeek7.isSelected = true
                notifyWeekSelected()
            }
        }
    }

    /**
     * Applies one state to every TextView child of the week row, then rebuilds selectedWeeks once
     * after the loop.
     */
    private fun setSelectedWeekStatus(selected: Boolean) {
        for (index in 0 until binding.inMachineDeviceWeekSelector.childCount) {
            val child = binding.inMachineDeviceWeekSelector.getChildAt(index)
            if (child is TextView) {
                child.background = createCircleShape(selected)
                child.setTextColor(getWeekTextColor(selected))
                child.isSelected = selected
            }
        }
        notifyWeekSelected()
    }

    private fun createTimeShape(): Drawable {
        // The radius comes from the x18 dimension resource, read as whole pixels and converted to
        // float for the shape model.
        val cornerRadius = resources.getDimensionPixelSize(com.galbetia.viessmanndemo.R.dimen.x18).toFloat()  // 设置圆角半径
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(cornerRadius)
            .build()
        return MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTint(Color.parseColor("#EFEFEF"))
        }
    }

    /**
     * Builds a new pill-shaped drawable on each call, tinted with the theme accent color when
     * selected and grey otherwise. The accent is resolved through requireActivity, so this must
     * run only while the fragment is attached.
     */
    private fun createCircleShape(isSelected: Boolean): Drawable {
        val primaryColor = ColorHelper.getAttrColorValue(requireActivity(), R.attr.colorAccent)
        val colorToUse = if (isSelected) primaryColor else Color.parseColor("#EFEFEF")
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(ShapeAppearanceModel.PILL)  // 设置为圆形
            .build()
        return MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTint(colorToUse)
        }
    }

    private fun getWeekTextColor(isSelected: Boolean): Int {
        // Text color paired with createCircleShape: white on the accent fill, dark grey on the
        // grey fill.
        return if (isSelected) Color.WHITE else Color.parseColor("#333333")
    }

    private fun notifyWeekSelected() {
        // This local list shadows the field of the same name; only the assignment through this at
        // the end writes the field.
        val selectedWeeks = arrayListOf<String>()
        val weeks = arrayOf(
            binding.inMachineDeviceWeek1,
            binding.inMachineDeviceWeek2,
            binding.inMachineDeviceWeek3,
            binding.inMachineDeviceWeek4,
            binding.inMachineDeviceWeek5,
            binding.inMachineDeviceWeek6,
            binding.inMachineDeviceWeek7
        )
        // Walks the seven views in a fixed order, so the numbers come out ascending: with days 2
        // and 5 selected the result is "2,5".
        for ((index, textView) in weeks.withIndex()) {
            if (textView.isSelected) {
                selectedWeeks.add(getWeekText(index))
            }
        }
        this.selectedWeeks = selectedWeeks.joinToString(",") { it }
    }

    // 获取周文本
    private fun getWeekText(index: Int): String {
        // Maps positions 0 to 6 to "1" to "7". Any other index gives an empty string, which
        // notifyWeekSelected never asks for because it passes only 0 to 6.
        return when (index) {
            0 -> "1"
            1 -> "2"
            2 -> "3"
            3 -> "4"
            4 -> "5"
            5 -> "6"
            6 -> "7"
            else -> ""
        }
    }
}
