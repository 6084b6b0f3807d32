/*
 * Gives the temperature-device screens their network requests and display text. Each request pairs
 * a method that hands the repository a ResultLiveData owned here with a getter that returns that
 * same instance, so observers subscribe through the getter. The mode methods turn device codes
 * into Chinese labels. getTaskContent picks today's schedule list, buildTaskResult and compareTime
 * find an entry that starts this minute or the highest-index entry already started, and
 * buildTaskContent formats it.
 */
package com.zenbetor.app.device.temp.viewmodel

import android.icu.util.Calendar
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.repository.TempDeviceRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.TempDeviceBody
import com.zenbetor.app.repository.data.model.TempDeviceTask
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TempDeviceViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    /**
     * The repository is given the same lifecycle owner as the view model.
     */
    private val _repository = TempDeviceRepository(owner)

    private val _tempDeviceDetailResult = ResultLiveData<ResultBody<TempDeviceBody>>()

    fun getTempDeviceDetail(deviceId: String){
        _repository.getTempDeviceDetail(deviceId, _tempDeviceDetailResult)
    }

    fun getTempDeviceDetailResult(): ResultLiveData<ResultBody<TempDeviceBody>> {
        return _tempDeviceDetailResult
    }

    /**
     * When offline, this always returns the idle label whatever the mode. When online, only mode 0
     * is idle and every other code gives the working label.
     */
    fun getTempDeviceWorkState(isOnline: Boolean, mode: Int): String {
        return if (isOnline) {
            when (mode) {
                0 -> "空闲"
                else -> "工作中"
            }
        } else {
            "空闲"
        }
    }

    /**
     * Codes other than 1 and 2, including unknown ones, fall through to the manual label.
     */
    fun getTempDeviceActionMode(mode: Int): String {
        return when(mode) {
            2 -> "自动"
            1 -> "外出"
            else -> "手动"
        }
    }

    /**
     * Only 1 and 2 have their own labels; every other code reads as ventilation.
     */
    fun getTempDeviceRunMode(mode: Int): String {
        return when(mode) {
            1 -> "制冷"
            2 -> "制热"
            else -> "通风"
        }
    }

    /**
     * Codes 1 to 3 are low, medium and high; any other value, including 0, shows the auto label.
     */
    fun getTempDeviceWindSpeed(mode: Int): String {
        return when(mode) {
            1 -> "风速 低"
            2 -> "风速 中"
            3 -> "风速 高"
            else -> "风速 自动"
        }
    }

    /**
     * Returns null for a null or empty task. Otherwise it returns buildTaskResult for today's
     * list: the entry index, whether that entry starts exactly this minute, and its styled text.
     * For example, on a Wednesday only task.getWed() is searched.
     */
    fun getTaskContent(task: TempDeviceTask?): Triple<Int, Boolean, SpannableStringBuilder>? {
        var result: Triple<Int, Boolean, SpannableStringBuilder>? = null
        if (task != null && !task.isEmpty()) {
            // A single timestamp feeds both the weekday and the comparisons, so both refer to the
            // same instant.
            val current = System.currentTimeMillis()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val date = Date(current)
            when (getDayOfWeek(current)) {
                Calendar.SUNDAY -> {
                    result = buildTaskResult(task.getSun(), dateFormat, date)
                }
                Calendar.MONDAY -> {
                    result = buildTaskResult(task.getMon(), dateFormat, date)
                }
                Calendar.TUESDAY -> {
                    result = buildTaskResult(task.getTue(), dateFormat, date)
                }
                Calendar.WEDNESDAY -> {
                    result = buildTaskResult(task.getWed(), dateFormat, date)
                }
                Calendar.THURSDAY -> {
                    result = buildTaskResult(task.getThu(), dateFormat, date)
                }
                Calendar.FRIDAY -> {
                    result = buildTaskResult(task.getFri(), dateFormat, date)
                }
                Calendar.SATURDAY -> {
                    result = buildTaskResult(task.getSat(), dateFormat, date)
                }
            }
        }

        return result
    }

    private fun getDayOfWeek(currentTimeMillis: Long): Int {
        // DAY_OF_WEEK counts from Sunday as 1 to Saturday as 7, matching the Calendar constants
        // tested in getTaskContent.
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = Date(currentTimeMillis)
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

    private fun buildTaskResult(data: List<TempDeviceTask.Body>, dateFormat: DateFormat, current: Date): Triple<Int, Boolean, SpannableStringBuilder>? {
        // First pass: an entry whose start equals the current minute is reported with true, but
        // only if its temperature is positive.
        val currentMinute = dateFormat.parse(dateFormat.format(current)) ?: current
        var index = data.indexOfFirst {
            val c = compareTime(dateFormat, currentMinute, it.startTime)
            c == 0
        }

        if (index != -1 && index < data.size) {
            // 任务开始时间与当前时间相同时，直接显示该任务的时间与温度
            val task = data[index]
            // A matching entry whose temperature is zero or below does not end the search; the
            // second pass still runs.
            if (task.temp > 0) {
                return Triple(index, true, buildTaskContent(task.startTime, task.temp))
            }
        }

        index = -1
        // The second pass walks backwards from the end and stops at the first entry whose start is
        // earlier than now, which gives the highest such index. It uses the time with seconds, so
        // an entry at this minute counts as earlier once the minute has begun. Example: with
        // starts 08:00, 12:00 and 18:00, a time of 13:05 gives index 1, while 07:00 matches
        // nothing and the method returns null.
        run breaking@ {
            data.listIterator(data.size).apply {
                while (hasPrevious()) {
                    if (compareTime(dateFormat, current, previous().startTime) < 0) {
                        // After previous() returns an element, nextIndex() is that element's own
                        // index.
                        index = nextIndex()
                        return@breaking
                    }
                }
            }
        }

        if (index != -1 && index < data.size) {
            val task = data[index]
            // If the chosen entry's temperature is not positive, the method returns null rather
            // than trying an earlier entry.
            if (task.temp > 0) {
                return Triple(index, false, buildTaskContent(task.startTime, task.temp))
            }
        }

        return null
    }

    /**
     * 将当前日期与任务时间（如 “12:30”）拼接成相同的格式，再与当前时间比较。
     *
     * @return -1，表示任务时间早于当前时间；0，表示相等；1，表示晚于当前时间；2，表示无法解析。
     */
    private fun compareTime(dateFormat: DateFormat, current: Date, taskTime: String): Int {
        // Any exception while parsing is mapped to 2, the same as a null parse, so unreadable
        // entries are never picked by either pass.
        return try {
            val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Today's date from current is joined to the task time, which gives a full value in
            // dateFormat's "yyyy-MM-dd HH:mm" pattern when the task time is hours and minutes.
            val taskDateTime = "${dayFormat.format(current)} $taskTime"
            dateFormat.parse(taskDateTime)?.compareTo(current) ?: 2
        } catch (e: Exception) {
            2
        }
    }

    private fun buildTaskContent(time: String, temp: Double): SpannableStringBuilder {
        // The Double's own string form is used, so 25.0 shows as "25.0℃".
        val value = "${temp}℃"
        val content = "开始时间\t${time}\t\t\t目标温度\t$value"
        val span = SpannableStringBuilder(content)
        // The span starts at the value and ends one character before the end. Only the number is
        // enlarged 1.3 times, and the ℃ sign keeps its size: with "25.0℃" it covers the four
        // characters "25.0".
        span.setSpan(
            RelativeSizeSpan(1.3f),
            content.length - value.length,
            content.length - 1,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return span
    }

    fun findTaskTitleByIndex(index: Int, isOnline: Boolean): String {
        // Indices 0 to 3 get one of four plan labels; any other index, including -1, gets an empty
        // title.
        var title = when (index) {
            0 -> "计划一"
            1 -> "计划二"
            2 -> "计划三"
            3 -> "计划四"
            else -> ""
        }
        // A known plan gets the running suffix only when isOnline is true; an empty title is
        // replaced by the set-plan label.
        if (title.isNotEmpty()) {
            if (isOnline) {
                title += "正在执行"
            }
        } else {
            title = "设置计划"
        }
        return title
    }

    /**
     * Each remaining pair follows the detail request's pattern: the setter sends the change
     * through the repository with the live data held here, and the getter returns that same
     * instance for observers.
     */
    private val _tempDeviceSwitchResult = ResultLiveData<ResultBody<Int>>()

    fun setTempDeviceSwitch(deviceId: String, power: Int) {
        _repository.setTempDeviceSwitch(deviceId, power, _tempDeviceSwitchResult)
    }

    fun getTempDeviceSwitchResult(): ResultLiveData<ResultBody<Int>> {
        return _tempDeviceSwitchResult
    }

    private val _tempDeviceValueResult = ResultLiveData<ResultBody<Double>>()

    fun setTempDeviceValue(deviceId: String, value: Double) {
        _repository.setTempDeviceValue(deviceId, value, _tempDeviceValueResult)
    }

    fun getTempDeviceValueResult(): ResultLiveData<ResultBody<Double>> {
        return _tempDeviceValueResult
    }

    private val _tempDeviceActionModeResult = ResultLiveData<ResultBody<Int>>()

    fun setTempDeviceActionMode(deviceId: String, mode: Int) {
        _repository.setTempDeviceActionMode(deviceId, mode, _tempDeviceActionModeResult)
    }

    fun getTempDeviceActionModeResult(): ResultLiveData<ResultBody<Int>> {
        return _tempDeviceActionModeResult
    }

    private val _tempDeviceRunModeResult = ResultLiveData<ResultBody<Int>>()

    fun setTempDeviceRunMode(deviceId: String, mode: Int) {
        _repository.setTempDeviceRunMode(deviceId, mode, _tempDeviceRunModeResult)
    }

    fun getTempDeviceRunModeResult(): ResultLiveData<ResultBody<Int>> {
        return _tempDeviceRunModeResult
    }

    private val _tempDeviceWindSpeedModeResult = ResultLiveData<ResultBody<Int>>()

    fun setTempDeviceWindSpeedMode(deviceId: String, mode: Int) {
        _repository.setTempDeviceWindSpeedMode(deviceId, mode, _tempDeviceWindSpeedModeResult)
    }

    fun getTempDeviceWindSpeedModeResult(): ResultLiveData<ResultBody<Int>> {
        return _tempDeviceWindSpeedModeResult
    }
}
