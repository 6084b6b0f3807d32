/*
 * Drives the boiler's network setup along two paths. The local path works over a ViConnection: it
 * connects with a 30 s timeout, writes a network-scan value, reads five visible-network values in
 * order, and turns them into a sorted Wi-Fi list. Results go to the caller's OnRequestCallbacks on
 * the main thread. The other methods hand work to BoilerDeviceRepository: the Wi-Fi list and bind
 * results land in the two ResultLiveData fields, read through their getters, and the rest report
 * through callbacks.
 */
package com.zenbetor.app.device.config.boiler.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.logger.logI
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.BoilerDeviceRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.BoilerDeviceScanWiFi
import com.zenbetor.vicommunication.ViConnection
import com.zenbetor.vicommunication.impl.GatewayRemoteScanNetworkVdd
import com.zenbetor.vicommunication.impl.GatewayRemoteVisibleXVdd
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

class BoilerConfigNetworkViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    private val _repository: BoilerDeviceRepository = BoilerDeviceRepository()
    /**
     * Written by the repository in getBoilerDeviceWiFiList and exposed unchanged by
     * getDeviceWifiListResult.
     */
    private val _deviceWifiListResult: ResultLiveData<List<BoilerDeviceScanWiFi>> = ResultLiveData()
    /**
     * Filled by bindBoilerDevice and read through getBoilerDeviceBindResult.
     */
    private val _deviceBindResult: ResultLiveData<ResultBody<Any>> = ResultLiveData()

    /**
     * The steps are nested, so each one starts only after the previous one completes. A failure at
     * any of the three stages gives the same onFailure result. onSuccess is reached only when all
     * five reads succeed.
     */
    fun getBoiler2DeviceWifiList(viConnection: ViConnection, callbacks: OnRequestCallbacks<ResultBody<List<BoilerDeviceScanWiFi>>>?) {
        callbacks?.onLoading()
        viConnection.connect()
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    // The scan value is written with active set before any visible-network read is
                    // issued.
                    val vdd = GatewayRemoteScanNetworkVdd().apply {
                        active = true
                    }
                    viConnection.saveValue(vdd)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Action {
                                // range(0, 5) yields indices 0 to 4. concatMap runs the reads one
                                // at a time, so the list keeps index order. toList emits a single
                                // list, and any failed read fails the whole list.
                                Observable.range(0, 5)
                                        .concatMap { viConnection.readValue(GatewayRemoteVisibleXVdd(it)) }
                                        .toList()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map { buildBoiler2DeviceWifiList(it) }
                                        .subscribe({
                                            callbacks?.onSuccess(ResultBody.builder(0, "获取Wi-Fi列表成功", "", it))
                                        }, {
                                            logI("获取设备WiFi列表：" + it.message)
                                            callbacks?.onFailure(ResponseException.builder(1, "获取Wi-Fi列表失败，请重试"))
                                        })
                            }, {
                                logI("获取设备WiFi列表：" + it.message)
                                callbacks?.onFailure(ResponseException.builder(1, "获取Wi-Fi列表失败，请重试"))
                            })
                }, {
                    logI("获取设备WiFi列表：" + it.message)
                    callbacks?.onFailure(ResponseException.builder(1, "获取Wi-Fi列表失败，请重试"))
                })
    }

    /**
     * Each read value carries two networks, A and B, so five reads give at most ten entries before
     * filtering.
     */
    private fun buildBoiler2DeviceWifiList(data: List<GatewayRemoteVisibleXVdd>): List<BoilerDeviceScanWiFi> {
        val list = ArrayList<BoilerDeviceScanWiFi>()
        data.forEach {
            // The cipher field is filled from the security type.
            list.add(BoilerDeviceScanWiFi(ssid = it.ssidA, signal = "${it.signalStrengthA}", cipher = it.securityTypeOnA.toInt()))
            list.add(BoilerDeviceScanWiFi(ssid = it.ssidB, signal = "${it.signalStrengthB}", cipher = it.securityTypeOnB.toInt()))
        }
        // Empty SSIDs are dropped, and distinctBy keeps the first entry for each SSID. For
        // example, reads giving "Home", "", "Home", "Office" leave "Home" (the first one) and
        // "Office". If the signal text cannot become an Int, toInt throws inside map and the
        // caller gets onFailure.
        return list.filter { it.ssid.isNotEmpty() }
                .distinctBy { it.ssid }
                .sortedByDescending { BigDecimalHelper.format(it.signal).toInt() }
    }

    fun getBoilerDeviceWiFiList() {
        // The result arrives through _deviceWifiListResult rather than a return value, so observe
        // getDeviceWifiListResult.
        _repository.getBoilerDeviceWiFiList(lifecycleOwner, _deviceWifiListResult)
    }

    fun getDeviceWifiListResult(): ResultLiveData<List<BoilerDeviceScanWiFi>> {
        return _deviceWifiListResult
    }

    /**
     * The callbacks default to null, so a caller may send without listening for the result.
     */
    fun sendWiFiToBoilerDevice(json: String, callbacks: OnRequestCallbacks<ResultBody<Boolean>>? = null) {
        _repository.sendWiFiToBoilerDevice(lifecycleOwner, json, callbacks)
    }

    fun getBoilerBindState(deviceId: String, callbacks: OnRequestCallbacks<BoilerDeviceRepository.BoilerDeviceState>?) {
        _repository.getBoilerBindStatus(lifecycleOwner, deviceId, callbacks)
    }

    fun bindBoilerDevice(deviceId: String) {
        // The outcome is delivered to _deviceBindResult, which getBoilerDeviceBindResult exposes.
        _repository.bindBoilerDevice(lifecycleOwner, deviceId, _deviceBindResult)
    }

    fun getBoilerDeviceBindResult(): ResultLiveData<ResultBody<Any>> {
        return _deviceBindResult
    }
}
