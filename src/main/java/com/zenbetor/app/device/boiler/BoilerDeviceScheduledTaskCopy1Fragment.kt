/*
 * First step of copying a heating schedule: shows the day entries passed in the arguments and lets
 * the user pick the single day to copy from. onInitView sets up the title and list, then
 * onInitData reads the device id, the device type and the task list, fills the adapter and wires
 * the next button. On next, the chosen position, the full list and the device fields go to the
 * host through onFragmentNavigationCallbacks with id 4, under the keys that
 * BoilerDeviceScheduledTaskCopy2Fragment reads.
 */
package com.zenbetor.app.device.boiler

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentBoilerDeviceScheduledTaskCopyBinding
import com.bumptech.glide.R
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.device.boiler.adapter.BoilerDeviceScheduledTaskWeekAdapter
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTaskBody

/** 选择要复制的那一天 */
@WidgetMarker(name = "复制计划")
class BoilerDeviceScheduledTaskCopy1Fragment :
    BaseFragment<FragmentBoilerDeviceScheduledTaskCopyBinding>() {

    /**
     * Set only when the hosting context implements the callback interface; otherwise it stays null
     * and the next button's navigation call does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    private var deviceId = ""
    private var deviceTypeName = "DEFAULT"
    private val adapter = BoilerDeviceScheduledTaskWeekAdapter()

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBoilerDeviceScheduledTaskCopyBinding {
        return FragmentBoilerDeviceScheduledTaskCopyBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed {
            super.onBackStack()
        }

        // Accent color from the theme attribute, used to tint part of the title.
        val accentColor = ColorHelper.getAttrColorValue(requireContext(), R.attr.colorAccent)

        // Colors the characters at indices 2 and 3 of the title; the span end index 4 is
        // exclusive.
        binding.boilerDeviceScheduledTaskTitle.text = SpannableString("您想复制那一天？")
            .apply { setSpan(ForegroundColorSpan(accentColor), 2, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }

        binding.boilerDeviceScheduledTaskList.layoutManager = LinearLayoutManager(requireContext())
        binding.boilerDeviceScheduledTaskList.adapter = adapter
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty bundle, so every read below returns its default.
        val bundle = arguments ?: Bundle.EMPTY
        deviceId = bundle.getString("device_id", "")
        deviceTypeName = bundle.getString("device_type", "DEFAULT")

        // API 33 and up uses the typed lookup; older versions use the untyped one. Any exception
        // is logged and gives an empty list, and a missing key (null) also gives an empty list, so
        // the screen then shows nothing to pick.
        val dataList = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    "boiler_device_task_list",
                    BoilerDeviceScheduledTaskBody::class.java
                )
            } else {
                bundle.getParcelableArrayList<BoilerDeviceScheduledTaskBody>("boiler_device_task_list")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ArrayList<BoilerDeviceScheduledTaskBody>()
        } ?: emptyList()

        // Clears leftover selection flags so that no day starts out marked.
        dataList.forEach { it.isSelected = false }
        adapter.setDataChanged(dataList)

        binding.boilerDeviceScheduledTaskNext.setSingleClick {
            // The adapter holds the same full list, so this is also a position in dataList; -1
            // means nothing is chosen.
            val selectedIndex = adapter.getSelectedIndex()
            if (selectedIndex == -1) {
                ToastUtil.showToast("请选择需要被复制的日期")
                return@setSingleClick
            }
            // The device type stays a plain string here, and the list is wrapped in an ArrayList
            // so bundleOf can store it.
            val args = bundleOf(
                "device_id" to deviceId,
                "device_type" to deviceTypeName,
                "boiler_device_task_copy_index" to selectedIndex,
                "boiler_device_task_list" to ArrayList(dataList)
            )
            // Resets the flags after the args are built; the ArrayList copy refers to these same
            // item objects.
            dataList.forEach { it.isSelected = false }
            onFragmentNavigationCallbacks?.onNavigation(4, args)
        }
    }
}
