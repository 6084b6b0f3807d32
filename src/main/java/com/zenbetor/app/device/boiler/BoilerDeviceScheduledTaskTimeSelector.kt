/*
 * Bottom-sheet dialog for picking a start and end time on four wheels: hours 00 to 23 and minutes
 * in steps of ten. The wheels are preset from the start_time and end_time arguments. The caller
 * registers a callback with setOnSelectedListener before showing the dialog. On confirm, the
 * dialog checks that the end is strictly later than the start by comparing wheel positions, passes
 * the four chosen strings to the callback and dismisses itself. Cancel dismisses without calling
 * back.
 */
package com.zenbetor.app.device.boiler

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.DialogBoilerDeviceScheduledTaskTimeSelectorBinding
import com.bumptech.glide.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.setSingleClick
import kotlin.math.max

/**
 * 锅炉设备-定时任务-时间选择器
 *
 */
class BoilerDeviceScheduledTaskTimeSelector : BaseBottomSheetDialog<DialogBoilerDeviceScheduledTaskTimeSelectorBinding>() {
    /** 选中时间的回调 */
    private var onSelectedListener: ((String, String, String, String) -> Unit)? = null

    /** 添加选中项数据刷新的监听 */
    fun setOnSelectedListener(listener: (String, String, String, String) -> Unit): BoilerDeviceScheduledTaskTimeSelector {
        // Returns this so calls can be chained. The lambda receives start hour, start minute, end
        // hour and end minute, each as a two-digit string.
        onSelectedListener = listener
        return this
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBoilerDeviceScheduledTaskTimeSelectorBinding {
        return DialogBoilerDeviceScheduledTaskTimeSelectorBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // Each indicator gets its own drawable instance from a separate call.
        binding.boilerDeviceScheduledTaskEndTimeIndicator.background = createTimeShape()
        binding.boilerDeviceScheduledTaskStartTimeIndicator.background = createTimeShape()
        // The confirm text takes the theme's colorAccent value.
        val color = ColorHelper.getAttrColorValue(requireActivity(), R.attr.colorAccent)
        binding.boilerDeviceScheduledTaskConfirm.setTextColor(color)

        binding.boilerDeviceScheduledTaskCancel.setOnClickListener { this@BoilerDeviceScheduledTaskTimeSelector.dismissAllowingStateLoss() }
    }

    private fun createTimeShape(): Drawable {
        // The corner radius is the x18 dimension in pixels, applied to all four corners, with a
        // fixed light grey tint.
        val cornerRadius = resources.getDimensionPixelSize(com.galbetia.viessmanndemo.R.dimen.x18).toFloat()
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(cornerRadius)
            .build()

        val drawable = MaterialShapeDrawable(shapeAppearanceModel)
        drawable.setTint(Color.parseColor("#EFEFEF"))

        return drawable
    }

    override fun onInitData() {
        val arguments = this.arguments ?: Bundle.EMPTY
        // Each argument must be in "HH:mm" form: characters 0 to 1 give the hour and 3 to 4 give
        // the minute, so the default "07:20" gives "07" and "20".
        val startTime = arguments.getString(EXTRAS_START_TIME, "07:20")
        val startHour = startTime.substring(0, 2)
        val startMinute = startTime.substring(3, 5)

        val endTime = arguments.getString(EXTRAS_END_TIME, "08:20")
        val endHour = endTime.substring(0, 2)
        val endMinute = endTime.substring(3, 5)

        val hourValues: MutableList<String> = ArrayList()
        // Single digits are zero-padded so entries match the HH form of the arguments: 0 gives
        // "00", 9 gives "09", 23 gives "23".
        for (i in 0 until 24) {
            if (i < 10) {
                hourValues.add("0$i")
            } else {
                hourValues.add(i.toString())
            }
        }
        val minuteValues: MutableList<String> = ArrayList()
        // Produces the six entries "00", "10", "20", "30", "40" and "50"; only i = 0 takes the
        // padding branch.
        for (i in 0 until 6) {
            val minute = i * 10
            if (minute < 10) {
                minuteValues.add("00")
            } else {
                minuteValues.add(minute.toString())
            }
        }
        //开始时间-小时
        binding.boilerDeviceScheduledTaskStartHour.setData(hourValues)
        //开始时间-小时：选中时间项
        val startHourSelectedIndex = max(hourValues.indexOf(startHour), 0)
        binding.boilerDeviceScheduledTaskStartHour.setSelectedItemPosition(startHourSelectedIndex, false)
        //结束时间-小时
        binding.boilerDeviceScheduledTaskEndHour.setData(hourValues)
        //结束时间-小时：选中时间项
        val endHourSelectedIndex = max(hourValues.indexOf(endHour), 0)
        binding.boilerDeviceScheduledTaskEndHour.setSelectedItemPosition(endHourSelectedIndex, false)
        //开始时间-分钟
        binding.boilerDeviceScheduledTaskStartMinute.setData(minuteValues)
        //开始时间-分钟：选中时间项
        val startMinuteSelectedIndex = max(minuteValues.indexOf(startMinute), 0)
        binding.boilerDeviceScheduledTaskStartMinute.setSelectedItemPosition(startMinuteSelectedIndex, false)
        //结束时间-分钟
        binding.boilerDeviceScheduledTaskEndMinute.setData(minuteValues)
        //结束时间-分钟：选中时间项
        val endMinuteSelectedIndex = max(minuteValues.indexOf(endMinute), 0)
        binding.boilerDeviceScheduledTaskEndMinute.setSelectedItemPosition(endMinuteSelectedIndex, false)

        binding.boilerDeviceScheduledTaskCancel.setOnClickListener { this@BoilerDeviceScheduledTaskTimeSelector.dismissAllowingStateLoss() }
        binding.boilerDeviceScheduledTaskConfirm.setSingleClick {
            // Positions index straight into hourValues and minuteValues. Both lists are in
            // ascending order, so comparing positions is the same as comparing times.
            val selectedStartHourIndex = binding.boilerDeviceScheduledTaskStartHour.currentItemPosition
            val selectedStartMinuteIndex = binding.boilerDeviceScheduledTaskStartMinute.currentItemPosition
            val selectedEndHourIndex = binding.boilerDeviceScheduledTaskEndHour.currentItemPosition
            val selectedEndMinuteIndex = binding.boilerDeviceScheduledTaskEndMinute.currentItemPosition

            //判断结束时间是否晚于开始时间
            if (selectedEndHourIndex < selectedStartHourIndex) {
                ToastUtil.showToast("结束时间须大于开始时间")
                return@setSingleClick
            }
            // Equal hours need a strictly later minute, so 08:30 to 08:30 is rejected, while 08:30
            // to 09:00 reaches the callback.
            if (selectedEndHourIndex == selectedStartHourIndex && selectedEndMinuteIndex <= selectedStartMinuteIndex) {
                ToastUtil.showToast("结束时间须大于开始时间")
                return@setSingleClick
            }

            val selectedStartHour = hourValues[selectedStartHourIndex]
            val selectedStartMinute = minuteValues[selectedStartMinuteIndex]
            val selectedEndHour = hourValues[selectedEndHourIndex]
            val selectedEndMinute = minuteValues[selectedEndMinuteIndex]
            // The callback runs before the dismiss; with no listener set, confirm only closes the
            // dialog.
            onSelectedListener?.invoke(selectedStartHour, selectedStartMinute, selectedEndHour, selectedEndMinute)
            this@BoilerDeviceScheduledTaskTimeSelector.dismissAllowingStateLoss()
        }
    }

    /**
     * These are the argument keys read in onInitData; when a key is missing, the defaults are
     * 07:20 and 08:20.
     */
    companion object {
        /** 开始时间 */
        const val EXTRAS_START_TIME: String = "start_time"

        /** 结束时间 */
        const val EXTRAS_END_TIME: String = "end_time"
    }
}
