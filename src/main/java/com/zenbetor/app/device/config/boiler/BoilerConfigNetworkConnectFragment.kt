/*
 * Drives the connecting step of boiler network setup: it reads room, device, type and Wi-Fi values
 * from its arguments, starts a countdown on the progress widget and polls the view model for the
 * boiler's bind state on each tick. A true poll result stops the countdown and asks the view model
 * to bind the device. If the countdown ends first, one final query decides between binding and
 * navigation target 8. The observed bind result then routes to 10 on success or 8 on failure,
 * always forwarding the same values through toBundle.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.viessmanndemo.databinding.FragmentBoilerConfigNetworkConnectBinding
import com.galbetia.widget.CommonLoadingView
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.device.config.boiler.viewmodel.BoilerConfigNetworkViewModel
import com.zenbetor.app.repository.BoilerDeviceRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@WidgetMarker(name = "配网中")
class BoilerConfigNetworkConnectFragment :
    BaseFragment<FragmentBoilerConfigNetworkConnectBinding>() {

    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    private var roomId: Int = 0
    private var deviceId: String = ""
    private var deviceWiFiSSID: String = ""
    private var deviceWiFiPassword: String = ""
    private var deviceType: DeviceType = DeviceType.DEFAULT

    /**
     * Set once the countdown ends or a poll returns true; after that getBoilerBindState returns
     * early and late poll results are dropped.
     */
    private var isBoilerBindStateCountDownTimerFinish: Boolean = false
    /**
     * Set when a poll starts loading and cleared only by the delayed retry or a true result, so
     * ticks arriving in between skip the query instead of stacking requests.
     */
    private var isBoilerBindStateQueryFinish: Boolean = false // 当前是否正在轮询中

    // ViewModel scoped to this fragment, created through the app's factory on the main thread only
    private val viewModel by lazy {
        // Fails fast rather than build the view model off the main thread; being lazy, the check
        // runs only on first access.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BoilerConfigNetworkViewModel::class.java, extras)
    }

    /**
     * Built on first use from binding.root, so it needs the view binding to exist; only the final
     * query shows it, and every navigation below dismisses it.
     */
    private val loadingView by lazy {
        CommonLoadingView(requireContext(), binding.root)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the callbacks, every later onNavigation call is skipped
        // by the safe call.
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBoilerConfigNetworkConnectBinding {
        return FragmentBoilerConfigNetworkConnectBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed {}
        binding.root.setBackgroundColor(Color.WHITE)
    }

    override fun onInitData() {

        // Without arguments every value keeps its default: room 0, empty strings and DEFAULT type.
        val arguments: Bundle = this.arguments ?: Bundle.EMPTY
        roomId = arguments.getInt("room_id", 0)
        deviceId = arguments.getString("device_id", "")
        // A device_type string that names no DeviceType constant makes valueOf throw
        // IllegalArgumentException.
        deviceType =
            DeviceType.valueOf(arguments.getString("device_type", DeviceType.DEFAULT.name))
        deviceWiFiSSID = arguments.getString("device_wifi_ssid", "")
        deviceWiFiPassword = arguments.getString("device_wifi_password", "")

        // Example: a poll returning false schedules a retry 2000 ms later, and ticks during that
        // wait return early because the in-flight flag is still set.
        binding.configNetworkConnectProgress.run {
            setCount_down_time(60)
            startCountDown(this@BoilerConfigNetworkConnectFragment)
            setOnTickListener { getBoilerBindState() }
            // The flag is set before the final query, so a poll still running ignores its own
            // result in onSuccess.
            setOnCountDownTimerListener {
                isBoilerBindStateCountDownTimerFinish = true
                lastGetBoilerBindState()
            }
        }

        viewModel.getBoilerDeviceBindResult().observe(this) {
            setBoilerDeviceBindResult(it)
        }
    }

    /**
     * False and failed responses both go through delayGetBoilerBindState, so polling continues
     * until a true result or the end of the countdown.
     */
    private fun getBoilerBindState() {
        if (isBoilerBindStateCountDownTimerFinish) {
            logD("查询非触屏壁挂炉绑定状态轮询结束")
            return
        }
        if (isBoilerBindStateQueryFinish) {
            logD("查询非触屏壁挂炉绑定状态正在进行中")
            return
        }
        logD("开始查询非触屏壁挂炉绑定状态")
        viewModel.getBoilerBindState(deviceId, object : OnRequestCallbacks<BoilerDeviceRepository.BoilerDeviceState> {

            override fun onLoading() {
                isBoilerBindStateQueryFinish = true
            }

            override fun onSuccess(result: BoilerDeviceRepository.BoilerDeviceState) {
                logD("查询非触屏壁挂炉绑定状态接口请求成功")
                if (isBoilerBindStateCountDownTimerFinish) {
                    // The final query started at the end of the countdown decides the outcome.
                    return
                }
                // Setting the finish flag here makes any later tick or pending retry return early,
                // so binding is requested only once from polling.
                if (result.data) {
                    isBoilerBindStateQueryFinish = false
                    isBoilerBindStateCountDownTimerFinish = true
                    binding.configNetworkConnectProgress.cancel()
                    logD("查询非触屏壁挂炉绑定状态接口返回true，结束倒计时")
                    viewModel.bindBoilerDevice(deviceId)
                } else {
                    logD("查询非触屏壁挂炉绑定状态接口返回false")
                    delayGetBoilerBindState()
                }
            }

            override fun onFailure(exception: ResponseException?) {
                logD("查询非触屏壁挂炉绑定状态失败：${exception?.msg}")
                delayGetBoilerBindState()
            }
        })
    }

    /**
     * Runs in lifecycleScope, so a pending retry is dropped if the lifecycle is destroyed during
     * the wait.
     */
    private fun delayGetBoilerBindState() {
        lifecycleScope.launch {
            delay(2000)
            // The flag must be cleared first; otherwise the recursive call would see a poll still
            // pending and stop.
            isBoilerBindStateQueryFinish = false
            getBoilerBindState()
        }
    }

    /**
     * Unlike polling, this ignores both flags, shows the loading view and never retries.
     */
    private fun lastGetBoilerBindState() {
        viewModel.getBoilerBindState(deviceId, object : OnRequestCallbacks<BoilerDeviceRepository.BoilerDeviceState> {

            override fun onLoading() {
                loadingView.show()
            }

            override fun onSuccess(result: BoilerDeviceRepository.BoilerDeviceState) {
                logD("最后一次查询非触屏壁挂炉绑定状态接口请求成功")
                if (result.data) {
                    logD("最后一次查询非触屏壁挂炉绑定状态接口返回true，结束倒计时")
                    // The loading view stays up until the observed bind result dismisses it.
                    viewModel.bindBoilerDevice(deviceId)
                } else {
                    loadingView.dismiss()
                    logD("最后一次查询非触屏壁挂炉绑定状态接口返回false")
                    onFragmentNavigationCallbacks?.onNavigation(8, toBundle())
                }
            }

            override fun onFailure(exception: ResponseException?) {
                logD("最后一次查询非触屏壁挂炉绑定状态失败：${exception?.msg}")
                loadingView.dismiss()
                onFragmentNavigationCallbacks?.onNavigation(8, toBundle())
            }
        })
    }

    /**
     * LOADING does nothing, so a loading view already shown stays visible until SUCCEED or FAILED
     * arrives.
     */
    private fun setBoilerDeviceBindResult(result: RequestBody<ResultBody<Any>>) {
        when (result.state) {
            State.LOADING -> {

            }

            State.SUCCEED -> {
                loadingView.dismiss()
                onFragmentNavigationCallbacks?.onNavigation(10, toBundle())
            }

            State.FAILED -> {
                loadingView.dismiss()
                onFragmentNavigationCallbacks?.onNavigation(8, toBundle())
            }
        }
    }

    /**
     * Uses the same keys onInitData reads, so the next screen can restore these values; the type
     * travels as its enum name.
     */
    private fun toBundle(): Bundle {
        return bundleOf(
            "room_id" to roomId,
            "device_id" to deviceId,
            "device_type" to deviceType.name,
            "device_wifi_ssid" to deviceWiFiSSID,
            "device_wifi_password" to deviceWiFiPassword,
        )
    }
}
