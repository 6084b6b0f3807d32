/*
 * Drives the waiting screen of boiler network setup: it polls the backend until the device reports
 * it is bound, then asks the backend to bind it and navigates on the outcome. onInitData reads the
 * setup values and starts a countdown of 60 on the progress view, and each tick may start a status
 * query; a false or failed reply schedules a retry 2000 ms later. The two flags are shared by the
 * tick, retry and reply paths so that only one query runs at a time and polling stops once the
 * countdown ends or a true reply arrives. When the countdown runs out, one final query runs, and
 * the bind result observed from the view model picks the navigation.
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

/**
 * 挂壁炉Ⅱ，正在连接
 */
@WidgetMarker(name = "配网中")
class Boiler2ConfigNetworkConnectFragment : BaseFragment<FragmentBoilerConfigNetworkConnectBinding>() {

    /**
     * Set only when the host context implements the callbacks; otherwise it stays null and every
     * navigation call here is skipped.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    private var roomId = 0
    private var deviceId = ""
    private var deviceWiFiSSID = ""
    private var deviceWiFiPassword = ""
    private var deviceType = DeviceType.DEFAULT

    /**
     * First accessed by the observe call in onInitData; createViewModel throws if that access is
     * off the main thread.
     */
    private val viewModel: BoilerConfigNetworkViewModel by lazy { createViewModel() }
    /**
     * Lazy because it needs the context and binding, which exist only once the view is created.
     */
    private val loadingView: CommonLoadingView by lazy { CommonLoadingView(requireContext(), binding.root) }

    /**
     * Despite its name, this is true while a status query is in flight: set in onLoading and
     * cleared before a retry or after a true reply, so ticks meanwhile return early.
     */
    private var isBoilerBindStateQueryFinish = false//非触屏壁挂炉绑定状态查询是否结束
    /**
     * Once true, ticks, retries and late polling replies stop; only the final query and the bind
     * result can still navigate.
     */
    private var isBoilerBindStateCountDownTimerFinish = false//非触屏壁挂炉绑定状态倒计时是否结束

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks)
            onFragmentNavigationCallbacks = context
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBoilerConfigNetworkConnectBinding.inflate(inflater, container, false)

    override fun onInitView() {
        setOnHandleBackPressed { }
        binding.root.setBackgroundColor(Color.WHITE)
    }

    override fun onInitData() {
        val arguments = arguments ?: Bundle.EMPTY
        roomId = arguments.getInt("room_id", 0)
        deviceId = arguments.getString("device_id", "")
        // valueOf throws IllegalArgumentException if the stored string is not a DeviceType
        // constant name.
        deviceType = DeviceType.valueOf(arguments.getString("device_type", DeviceType.DEFAULT.name))
        deviceWiFiSSID = arguments.getString("device_wifi_ssid", "")
        deviceWiFiPassword = arguments.getString("device_wifi_password", "")


        binding.configNetworkConnectProgress.apply {
            setCount_down_time(60)
            startCountDown(this@Boiler2ConfigNetworkConnectFragment)
            setOnTickListener {
               getBoilerBindState()
            }
            setOnCountDownTimerListener {
                isBoilerBindStateCountDownTimerFinish = true
                // The flag is set first so a polling reply that arrives later is ignored in
                // onSuccess and does not race the final query.
                lastGetBoilerBindState()
            }
        }
        // The bind request started by either query path reports its LOADING, SUCCEED and FAILED
        // states here.
        viewModel.getBoilerDeviceBindResult().observe(this, ::setBoilerDeviceBindResult)
    }

    /**
     * 定时查询非触屏壁挂炉绑定状态接口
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
                // The countdown may have ended while this query was in flight; the final query
                // then owns the outcome.
                if (isBoilerBindStateCountDownTimerFinish) return
                if (result.data) {
                    // Flags are set before binding so any pending retry or later tick returns at
                    // the first check of getBoilerBindState.
                    isBoilerBindStateQueryFinish = false
                    isBoilerBindStateCountDownTimerFinish = true
                    binding.configNetworkConnectProgress.cancel()
                    logD("查询非触屏壁挂炉绑定状态接口返回true，结束倒计时")
                    // 调接口去注册设备
                    viewModel.bindBoilerDevice(deviceId)
                } else {
                    logD("查询非触屏壁挂炉绑定状态接口返回false")
                    delayGetBoilerBindState()
                }
            }

            override fun onFailure(e: ResponseException?) {
                logD("查询非触屏壁挂炉绑定状态失败：${e?.msg}")
                delayGetBoilerBindState()
            }
        })
    }

    /**
     * 延迟重试查询非触屏壁挂炉绑定状态接口
     */
    private fun delayGetBoilerBindState() {
        // Tied to the fragment lifecycle, so a pending retry is cancelled with it. Example: a
        // query fails, the flag stays true, ticks in the next 2000 ms return early, then the flag
        // is cleared so this call is not skipped.
        lifecycleScope.launch {
            delay(2000)
            isBoilerBindStateQueryFinish = false
            getBoilerBindState()
        }
    }

    /**
     * 最后一次查询非触屏壁挂炉绑定状态接口
     */
    private fun lastGetBoilerBindState() {
        viewModel.getBoilerBindState(deviceId, object : OnRequestCallbacks<BoilerDeviceRepository.BoilerDeviceState> {
            override fun onLoading() {
                // Unlike polling, the final query shows the loading view; after a true reply it
                // stays up until setBoilerDeviceBindResult dismisses it.
                loadingView.show()
            }

            override fun onSuccess(result: BoilerDeviceRepository.BoilerDeviceState) {
                logD("最后一次查询非触屏壁挂炉绑定状态接口请求成功")
                if (result.data) {
                    logD("最后一次查询非触屏壁挂炉绑定状态接口返回true，结束倒计时")
                    // 调接口去注册设备
                    viewModel.bindBoilerDevice(deviceId)
                } else {
                    loadingView.dismiss()
                    logD("最后一次查询非触屏壁挂炉绑定状态接口返回false")
                    // Navigation 8 is taken on every failed path in this file, and
                    // MODE_CONFIG_NETWORK_BIND_SUCCESS only after binding succeeds.
                    onFragmentNavigationCallbacks?.onNavigation(8, toBundle())
                }
            }

            override fun onFailure(e: ResponseException?) {
                logD("最后一次查询非触屏壁挂炉绑定状态失败：${e?.msg}")
                loadingView.dismiss()
                onFragmentNavigationCallbacks?.onNavigation(8, toBundle())
            }
        })
    }

    /**
     * 处理壁挂炉设备绑定结果
     */
    private fun setBoilerDeviceBindResult(body: RequestBody<ResultBody<Any>>) {
        when (body.state) {
            // Nothing is done here; a loading view already shown stays until SUCCEED or FAILED.
            State.LOADING -> {
            }

            State.SUCCEED -> {
                loadingView.dismiss()
                onFragmentNavigationCallbacks?.onNavigation(Boiler2ConfigNetworkActivity.MODE_CONFIG_NETWORK_BIND_SUCCESS, toBundle())
            }

            State.FAILED -> {
                loadingView.dismiss()
                onFragmentNavigationCallbacks?.onNavigation(8, toBundle())
            }
        }
    }

    /**
     * Uses the same keys onInitData reads, so the next screen receives the setup values unchanged.
     */
    private fun toBundle() = bundleOf(
        Pair("room_id", roomId),
        Pair("device_id", deviceId),
        Pair("device_type", deviceType.name),
        Pair("device_wifi_ssid", deviceWiFiSSID),
        Pair("device_wifi_password", deviceWiFiPassword)
    )

    private fun createViewModel(): BoilerConfigNetworkViewModel {
        // The fragment is also passed as lifecycle owner in the creation extras below.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        return AndroidViewModelFactory(this).create(BoilerConfigNetworkViewModel::class.java, extras)
    }
}
