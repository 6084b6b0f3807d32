/*
 * Lists devices for firmware upgrade with pull-to-refresh, and when a row is tapped it fetches
 * that device's upgrade info and opens DeviceFirmwareUpgradeActivity with it. onInitView wires the
 * toolbar, the refresh layout, the RecyclerView and the row click. onInitData starts the first
 * list load and subscribes to the view model's two result streams, plus a global refresh event.
 * List results toggle the empty view and end the refresh animation. Upgrade-info results show and
 * dismiss a loading overlay around the request.
 */
package com.zenbetor.app.device.firmware

import android.os.Looper
import android.view.View
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.ActivityDeviceFirmwareUpgradeListBinding
import com.galbetia.widget.CommonLoadingView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.firmware.viewmodel.DeviceFirmwareUpgradeViewModel
import com.zenbetor.app.device.manager.adapter.DeviceManagerAdapter
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody
import com.zenbetor.app.component.network.RequestBody

class DeviceFirmwareUpgradeListActivity : BaseActivity<ActivityDeviceFirmwareUpgradeListBinding>(),
    OnRefreshListener {

    private val adapter = DeviceManagerAdapter()
    private var viewRefreshState = ViewRefreshState.Default

    /**
     * Created on first access through AndroidViewModelFactory, with this activity passed as
     * lifecycle owner in the creation extras. First access comes from onInitData or a row click,
     * both on the main thread. Touching it from another thread throws instead of building the view
     * model.
     */
    private val viewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(DeviceFirmwareUpgradeViewModel::class.java, extras)
    }

    /**
     * Attached to binding.root and built only when the first upgrade-info LOADING arrives, so
     * binding must already be inflated by then.
     */
    private val loadingView by lazy { CommonLoadingView(binding.root) }

    override fun onCreateViewBinding(): ActivityDeviceFirmwareUpgradeListBinding {
        return ActivityDeviceFirmwareUpgradeListBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        binding.deviceFirmwareUpgradeToolbar.apply {
            setToolbar(this)
            setTitle("固件升级")
        }

        binding.root.setBackgroundColor(
            ColorHelper.getAttrColorValue(this, android.R.attr.windowBackground)
        )

        binding.deviceFirmwareUpgradeRefresh.setOnRefreshListener(this)

        binding.deviceFirmwareUpgradeList.layoutManager = LinearLayoutManager(this)
        binding.deviceFirmwareUpgradeList.adapter = adapter
        // Only starts the info request; navigation happens later in setDeviceFirmwareUpgradeResult
        // when the observer receives SUCCEED.
        adapter.setOnItemClickListener { _, device ->
            viewModel.getDeviceFirmwareUpgradeResult(device)
        }
    }

    override fun onInitData() {
        // Kicks off the initial list load; the same call serves pull-to-refresh and the external
        // refresh event below.
        viewModel.getDeviceFirmwareUpgradeList()

        viewModel.getDeviceFirmwareUpgradeListResult().observe(this) {
            setDeviceFirmwareUpgradeListResult(it)
        }
        viewModel.getDeviceFirmwareUpgradeResult().observe(this) {
            setDeviceFirmwareUpgradeResult(it)
        }

        // Any screen that posts this exact key to LiveEventTask.refreshAction makes this list
        // reload while the activity is observing; other keys are ignored.
        LiveEventTask.refreshAction.observe(this) {
            if (it == "refresh_device_firmware_upgrade") {
                viewModel.getDeviceFirmwareUpgradeList()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getDeviceFirmwareUpgradeList()
    }

    private fun setDeviceFirmwareUpgradeListResult(it: RequestBody<ResultBody<List<DeviceBody>>>) {
        when (it.state) {
            // LOADING leaves the UI untouched, so the first load shows no spinner and a pull
            // relies on the refresh header alone.
            State.LOADING -> {

            }
            State.SUCCEED -> {
                // A null body, a null result or a non-list value all fall back to an empty list,
                // which shows the empty view and clears the adapter.
                val list = (it.result?.result as? List<DeviceBody>) ?: emptyList()
                binding.deviceFirmwareUpgradeEmpty.visibility =
                    if (list.isEmpty()) View.VISIBLE else View.GONE

                binding.deviceFirmwareUpgradeRefresh.finishRefresh()
                adapter.setDataChanged(list)
            }
            State.FAILED -> {
                // A failure keeps whatever rows are already shown; the empty view appears only
                // when the adapter holds no items, e.g. a failed first load.
                binding.deviceFirmwareUpgradeEmpty.visibility =
                    if (adapter.itemCount > 0) View.GONE else View.VISIBLE

                binding.deviceFirmwareUpgradeRefresh.finishRefresh()
                // Uses the server-provided message when present, otherwise a fixed fallback text.
                ToastUtil.showToast(it.throwable?.msg ?: "获取固件升级列表失败")
            }
        }
    }

    private fun setDeviceFirmwareUpgradeResult(it: RequestBody<ResultBody<DeviceFirmwareUpgradeBody>>) {
        when (it.state) {
            State.LOADING -> {
                loadingView.show()
            }
            State.SUCCEED -> {
                loadingView.dismiss()
                // A SUCCEED with a null payload just hides the overlay and stays on this screen.
                it.result?.result?.also { data ->
                    DeviceFirmwareUpgradeActivity.start(this, data)
                }
            }
            State.FAILED -> {
                loadingView.dismiss()
                binding.deviceFirmwareUpgradeRefresh.finishRefresh()
                ToastUtil.showToast(it.throwable?.msg ?: "获取固件升级信息失败")
            }
        }
    }
}
