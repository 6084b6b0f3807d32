/*
 * Shows the result screen after a scheduled-task list has been copied from one day to other days.
 * It reads a source day index and a list of task bodies from its arguments, then writes a title
 * naming the source day and the days of the copied tasks. Both the back press and the close button
 * report to the host through OnCopyScheduledTaskListener. The host is used as the listener only if
 * it implements that interface; otherwise both actions do nothing.
 */
package com.zenbetor.app.device.boiler

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.galbetia.viessmanndemo.databinding.FragmentBoilerDeviceScheduledTaskCopyCompletedBinding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.device.boiler.adapter.BoilerDeviceScheduledTaskWeekAdapter
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTaskBody

/**
 * 锅炉设备-复制定时任务完成
 *
 */
@WidgetMarker(name = "复制计划")
class BoilerDeviceScheduledTaskCopyCompletedFragment : BaseFragment<FragmentBoilerDeviceScheduledTaskCopyCompletedBinding>() {
    /**
     * Set only in onAttach, so it stays null when the host does not implement the interface, and
     * every use goes through a safe call.
     */
    private var onCopyScheduledTaskListener: OnCopyScheduledTaskListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCopyScheduledTaskListener) {
            onCopyScheduledTaskListener = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBoilerDeviceScheduledTaskCopyCompletedBinding {
        return FragmentBoilerDeviceScheduledTaskCopyCompletedBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed {
            onCopyScheduledTaskListener?.onCopyScheduledTask()
        }
    }

    override fun onInitData() {
        val arguments: Bundle = this.arguments ?: Bundle.EMPTY
        // Falls back to -1 when the key is absent.
        val index = arguments.getInt("boiler_device_task_copy_index", -1)
        // Any exception while reading the list falls back to an empty list, so the title is still
        // written.
        val taskList: ArrayList<BoilerDeviceScheduledTaskBody> = try {
            // API 33 and up use the typed overload; older versions use the untyped call, which is
            // deprecated there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelableArrayList(
                    "boiler_device_task_copy_target_index",
                    BoilerDeviceScheduledTaskBody::class.java
                ) ?: ArrayList()
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelableArrayList("boiler_device_task_copy_target_index") ?: ArrayList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
        val name = BoilerDeviceScheduledTaskWeekAdapter.WEEK_DAY_MAP[index]
        var title = binding.boilerDeviceScheduledTaskTitle
        // A null name is interpolated as the literal text "null".
        title.text = "${name}计划列表已应用于${getWeekDayNames(taskList)}"

        binding.boilerDeviceScheduledTaskClose.setOnClickListener {
            onCopyScheduledTaskListener?.onCopyScheduledTask()
        }
    }

    /**
     * Maps each task's week to its abbreviation, drops tasks whose week has no entry, and joins
     * the rest with ", ". Duplicates are kept, so two tasks on the same day name that day twice.
     * If no abbreviations remain, the result is an empty string.
     */
    private fun getWeekDayNames(taskList: List<BoilerDeviceScheduledTaskBody>): String {
        return taskList
            .mapNotNull { task -> BoilerDeviceScheduledTaskWeekAdapter.WEEK_ABBR_MAP[task.week] }
            .takeIf { it.isNotEmpty() }
            ?.joinToString() ?: ""
    }
}
