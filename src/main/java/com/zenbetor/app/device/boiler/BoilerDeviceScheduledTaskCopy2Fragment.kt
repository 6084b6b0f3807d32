/*
 * Second step of copying a heating schedule: receives the full day list and the source position,
 * shows every other day, and submits the copy once the user picks at least one target. onInitData
 * parses the arguments, removes the source day from the shown list and wires the next button. On
 * next, the view model builds a JSON body from the source index, the chosen items and the full
 * list, and one of three requests is chosen by device type. Each request shows the loading view
 * while running, hands the source index and targets to the host with id 5 on success, and shows a
 * toast on failure.
 */
package com.zenbetor.app.device.boiler

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentBoilerDeviceScheduledTaskCopyBinding
import com.galbetia.widget.CommonLoadingView
import com.bumptech.glide.R
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.device.boiler.adapter.BoilerDeviceScheduledTaskWeekAdapter
import com.zenbetor.app.device.boiler.viewmodel.BoilerDeviceScheduledTaskViewModel
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTaskBody
import com.zenbetor.app.repository.data.model.DeviceType

/** 选择将复制应用到的日期并提交 */
@WidgetMarker(name = "复制计划")
class BoilerDeviceScheduledTaskCopy2Fragment :
    BaseFragment<FragmentBoilerDeviceScheduledTaskCopyBinding>() {

    /**
     * Set only when the hosting context implements the callback interface; otherwise it stays null
     * and the success navigation does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    private var deviceId = ""
    /**
     * Parsed from the string the first step passed; DeviceType.valueOf throws
     * IllegalArgumentException for a name with no matching constant. For example, "BOILER_4G"
     * gives DeviceType.BOILER_4G and routes the copy to the 4G request.
     */
    private var deviceType = DeviceType.DEFAULT
    private val adapter = BoilerDeviceScheduledTaskWeekAdapter(false)

    //viewmodel
    private val viewModel: BoilerDeviceScheduledTaskViewModel by lazy {
        // Lazy, so the view model is built on first use, which is the first next click with a
        // selection; the guard throws if that first access happens off the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        // The extras carry this fragment as the lifecycle owner for the factory.
        val extras = MutableCreationExtras().apply {
            set(AndroidViewModelFactory.LIFECYCLE_OWNER_KEY, this@BoilerDeviceScheduledTaskCopy2Fragment)
        }
        AndroidViewModelFactory(this@BoilerDeviceScheduledTaskCopy2Fragment).create(
            BoilerDeviceScheduledTaskViewModel::class.java,
            extras
        )
    }

    /**
     * Created on the first request and attached to the binding's root view.
     */
    private val loadingView: CommonLoadingView by lazy { CommonLoadingView(requireContext(), binding.root) }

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
        val accentColor = ColorHelper.getAttrColorValue(requireContext(), R.attr.colorAccent)

        // Colors the characters at indices 3 and 4 of the title; the span end index 5 is
        // exclusive.
        binding.boilerDeviceScheduledTaskTitle.text = SpannableString("您想将复制申请到那一天？")
            .apply { setSpan(ForegroundColorSpan(accentColor), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }

        binding.boilerDeviceScheduledTaskList.layoutManager = LinearLayoutManager(requireContext())
        binding.boilerDeviceScheduledTaskList.adapter = adapter
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty bundle, so every read below returns its default.
        val bundle = arguments ?: Bundle.EMPTY
        deviceId = bundle.getString("device_id", "")
        deviceType = DeviceType.valueOf(bundle.getString("device_type", "DEFAULT"))
        // Position of the source day in the full list, as chosen in the first step; 0 if the key
        // is absent.
        val copyIndex = bundle.getInt("boiler_device_task_copy_index", 0)

        // Same read as in the first step: typed lookup on API 33 and up, and an empty list on any
        // exception or a missing key.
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

        // Clears selection flags that may still be set on the received items.
        dataList.forEach { it.isSelected = false }
        // 列表中去掉被复制的那一天
        val filterList = dataList.toMutableList().apply { removeAt(copyIndex) }
        // filterList is a copy of dataList with the source removed, so adapter positions no longer
        // match dataList; with seven days and copyIndex 2, the adapter shows original entries 0,
        // 1, 3, 4, 5 and 6. For that reason the targets are read back as item objects, not
        // indices.
        adapter.setDataChanged(filterList)

        binding.boilerDeviceScheduledTaskNext.setSingleClick {
            // These are the same item objects held in dataList, because toMutableList copies
            // references.
            val selectedList = adapter.getSelectedAll()
            if (selectedList.isEmpty()) {
                ToastUtil.showToast("请选择将复制申请到那一天")
                return@setSingleClick
            }

            // The unfiltered dataList is passed, so copyIndex still points at the source day.
            val json = viewModel.getCopyScheduledTaskJson(copyIndex, selectedList, dataList)
            // BOILER_VP and BOILER_4G each get their own request; every other type, DEFAULT
            // included, uses the generic heating-time request.
            when {
                deviceType == DeviceType.BOILER_VP -> {
                    //设置采暖计划
                    modifyBoilerVpDeviceScheduledTask(json, copyIndex, selectedList)
                }

                deviceType == DeviceType.BOILER_4G -> {
                    //设置采暖计划
                    modifyBoiler4GDeviceScheduledTask(json, copyIndex, selectedList)
                }

                else -> {
                    //设置采暖计划
                    modifyBoilerDeviceScheduledTask(json, copyIndex, selectedList)
                }
            }
        }
    }

    //设置采暖计划
    private fun modifyBoilerDeviceScheduledTask(
        json: String,
        copySourceIndex: Int,
        copyTargetIndexList: List<BoilerDeviceScheduledTaskBody>
    ) {
        // onLoading shows the loading view and both outcomes dismiss it; on failure the toast
        // shows the exception message, or the fallback text when the exception or its message is
        // null.
        viewModel.modifyBoilerDeviceHeatingTime(
            deviceId,
            json,
            object : OnRequestCallbacks<ResultBody<Any>> {
                override fun onLoading() {
                    loadingView.show()
                }

                override fun onSuccess(result: ResultBody<Any>) {
                    loadingView.dismiss()
                    onFragmentNavigationCallbacks?.onNavigation(5, toBundle(copySourceIndex, copyTargetIndexList))
                }

                override fun onFailure(e: ResponseException?) {
                    loadingView.dismiss()
                    ToastUtil.showToast(e?.message ?: "复制计划失败")
                }
            }
        )
    }

    //设置采暖计划 - 4G
    private fun modifyBoiler4GDeviceScheduledTask(
        json: String,
        copySourceIndex: Int,
        copyTargetIndexList: List<BoilerDeviceScheduledTaskBody>
    ) {
        // Same callback handling as the generic request; only the view model call differs.
        viewModel.modifyBoiler4GDeviceScheduledTask(
            deviceId,
            json,
            object : OnRequestCallbacks<ResultBody<Any>> {
                override fun onLoading() {
                    loadingView.show()
                }

                override fun onSuccess(result: ResultBody<Any>) {
                    loadingView.dismiss()
                    onFragmentNavigationCallbacks?.onNavigation(5, toBundle(copySourceIndex, copyTargetIndexList))
                }

                override fun onFailure(e: ResponseException?) {
                    loadingView.dismiss()
                    ToastUtil.showToast(e?.message ?: "复制计划失败")
                }
            }
        )
    }

    //设置采暖计划 - VP
    private fun modifyBoilerVpDeviceScheduledTask(
        json: String,
        copySourceIndex: Int,
        copyTargetIndexList: List<BoilerDeviceScheduledTaskBody>
    ) {
        // Same callback handling as the generic request; only the view model call differs.
        viewModel.modifyBoilerVpDeviceScheduledTask(
            deviceId,
            json,
            object : OnRequestCallbacks<ResultBody<Any>> {
                override fun onLoading() {
                    loadingView.show()
                }

                override fun onSuccess(result: ResultBody<Any>) {
                    loadingView.dismiss()
                    onFragmentNavigationCallbacks?.onNavigation(5, toBundle(copySourceIndex, copyTargetIndexList))
                }

                override fun onFailure(e: ResponseException?) {
                    loadingView.dismiss()
                    ToastUtil.showToast(e?.message ?: "复制计划失败")
                }
            }
        )
    }

    /**
     * Result for the host: the source position, plus the selected items themselves under the
     * target key.
     */
    private fun toBundle(
        copySourceIndex: Int,
        copyTargetIndexList: List<BoilerDeviceScheduledTaskBody>
    ): Bundle {
        return bundleOf(
            "boiler_device_task_copy_index" to copySourceIndex,
            "boiler_device_task_copy_target_index" to copyTargetIndexList
        )
    }
}
