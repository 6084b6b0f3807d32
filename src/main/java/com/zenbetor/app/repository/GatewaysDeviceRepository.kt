/*
 * Runs gateway, energy-source and firmware-status requests for a screen tied to a LifecycleOwner
 * and returns typed results through OnRequestCallbacks. Most methods use the same pattern: they
 * hand ClientRequest.with().request an OnRequestDispatcher. Its create() builds an RxJava
 * Observable from GatewaysApiService or DeviceApiService, and its transform() turns the raw
 * ResultBody into the caller's type. When the server code is not 0, transform() throws
 * ResponseException with that code and message. Payloads arrive as a JSON string in data and are
 * parsed with JSONHelper.fromJson. getEnergySourceDetail is different: it zips two calls and
 * leaves each part's code for the caller to check.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner

import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.DeviceApiService
import com.zenbetor.app.repository.api.service.GatewaysApiService
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeResult
import com.zenbetor.app.repository.data.model.EnergySourceBody
import com.zenbetor.app.repository.data.model.EnergySourceDetail
import com.zenbetor.app.repository.data.model.EnergySourceStatistics
import com.zenbetor.app.repository.data.model.GatewayInfo
import com.zenbetor.app.repository.data.model.GatewaysDeviceList

import io.reactivex.rxjava3.core.Observable

/**
 * The owner goes to BaseRepository, and every method passes the inherited lifecycleOwner into
 * ClientRequest.request, so each call here is tied to that lifecycle.
 */
class GatewaysDeviceRepository(owner: LifecycleOwner) : BaseRepository(owner) {

    /**
     * Fetches one page of gateway sub-devices, where index selects the page. A failed call becomes
     * a ResultBody rather than an Rx error: it carries the ResponseException code and message, or
     * -5 with the message "暂无数据" (no data yet) for any other throwable. Its result is an empty
     * GatewaysDeviceList.
     */
    fun getDeviceList(deviceId: String, index: Int, onCallback: OnRequestCallbacks<ResultBody<GatewaysDeviceList>>) {
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<Any>, ResultBody<GatewaysDeviceList>> {
                override fun create(): Observable<ResultBody<Any>> {
                    // Page size is fixed at 10 items per request.
                    return ClientRequest.with().create(GatewaysApiService::class.java).getDeviceList(deviceId, index, 10)
                        .onErrorReturn { throwable ->
                            if (throwable is ResponseException)
                                ResultBody.builder(throwable.code, throwable.msg, "", GatewaysDeviceList())
                            else
                                ResultBody.builder(-5, "暂无数据", "", GatewaysDeviceList())
                        }
                }
                override fun transform(result: ResultBody<Any>): ResultBody<GatewaysDeviceList> {
                    // Recovered errors from onErrorReturn also land here. Their code comes from
                    // the ResponseException or is -5, so a non-zero code still ends as a thrown
                    // ResponseException.
                    if (result.code == 0) {
                        val gatewayList = JSONHelper.fromJson(result.data, GatewaysDeviceList::class.java)
                        return ResultBody.builder(result.code, result.message, result.data, gatewayList)
                    }
                    throw ResponseException.builder(result.code, result.message)
                }
            }, onCallback)
    }

    /**
     * Sends the unbind request, and on code 0 passes the server's ResultBody through unchanged,
     * raw data string included.
     */
    fun unbindGatewaysDevice(roomId: Int, deviceId: String, onCallback: OnRequestCallbacks<ResultBody<String>>) {
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<String>, ResultBody<String>> {
                override fun create(): Observable<ResultBody<String>> {
                    return ClientRequest.with().create(GatewaysApiService::class.java).unbindGatewaysDevice(roomId, deviceId)
                }

                override fun transform(result: ResultBody<String>): ResultBody<String> {
                    if (result.code == 0) {
                        return result
                    }
                    throw ResponseException.builder(result.code, result.message)
                }
            }, onCallback)
    }

    fun getGatewaysDetail(deviceId: String, onCallback: OnRequestCallbacks<ResultBody<GatewayInfo>>) {
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<GatewayInfo>, ResultBody<GatewayInfo>> {
                override fun create(): Observable<ResultBody<GatewayInfo>> {
                    return ClientRequest.with().create(GatewaysApiService::class.java).getGatewaysDetail(deviceId)
                }

                override fun transform(result: ResultBody<GatewayInfo>): ResultBody<GatewayInfo> {
                    // Code 0 alone is not enough here: an empty data string is also treated as a
                    // failure and thrown with the server's code and message.
                    if (result.code == 0 && result.data.isNotEmpty()) {
                        val gatewayInfo = JSONHelper.fromJson(result.data, GatewayInfo::class.java)
                        // The parsed GatewayInfo is stored on the received ResultBody itself
                        // instead of being built into a new one.
                        result.result = gatewayInfo
                        return result
                    }
                    throw ResponseException.builder(result.code, result.message)
                }
            }, onCallback)
    }

    /**
     * Turns a gateway on or off, with the requested power value passed straight to the API.
     */
    fun gatewaysSwitch(deviceId: String, power: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Int>> {
                override fun create(): Observable<ResultBody<Any>> {
                    return ClientRequest.with().create(GatewaysApiService::class.java).gatewaysSwitch(deviceId, power)
                }

                override fun transform(result: ResultBody<Any>): ResultBody<Int> {
                    if (result.code == 0) {
                        // After a successful switch, posts the "refresh_device_list" action so
                        // that device-list observers can reload.
                        LiveEventTask.setRefreshAction("refresh_device_list")
                        // The result is the power value the caller asked for, echoed back, not a
                        // state read from the response.
                        return ResultBody.builder(result.code, result.message, result.data, power)
                    }
                    throw ResponseException.builder(result.code, result.message)
                }
            }, callbacks)
    }

    fun setEnergySourceSwitch(deviceId: String, power: Int, callbacks: OnRequestCallbacks<ResultBody<Boolean>>) {
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Boolean>> {
                override fun create(): Observable<ResultBody<Any>> {
                    return ClientRequest.with().create(GatewaysApiService::class.java).setEnergySourceSwitch(deviceId, power)
                }

                override fun transform(result: ResultBody<Any>): ResultBody<Boolean> {
                    if (result.code == 0) {
                        // Maps the requested power to a Boolean. Only 1 counts as on, so 1 gives
                        // true and 0 or 2 gives false.
                        return ResultBody.builder(result.code, result.message, result.data, power == 1)
                    }
                    throw ResponseException.builder(result.code, result.message)
                }
            }, callbacks)
    }

    //获取能源详情
    fun getEnergySourceDetail(deviceId: String, type: Int, date: String,
                              callbacks: OnRequestCallbacks<EnergySourceBody>) {
        // Loads the energy-source detail and its statistics for one type and date in parallel and
        // delivers both together as one EnergySourceBody.
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<EnergySourceBody, EnergySourceBody> {
                override fun create(): Observable<EnergySourceBody> {
                    // The detail stream has no onErrorReturn, so a network or HTTP failure here
                    // fails the whole zip. A non-zero code is instead mapped to an empty
                    // EnergySourceDetail with empty data.
                    val detailZip = ClientRequest.with().create(GatewaysApiService::class.java)
                        .getEnergySourceDetail(deviceId).map {
                            if (it.code == 0) {
                                var detail = JSONHelper.fromJson(it.data, EnergySourceDetail::class.java)
                                // fromJson can return null here, for example on an empty payload,
                                // and the default instance keeps the zipped body free of null
                                // parts.
                                if (detail == null) {
                                    detail = EnergySourceDetail()
                                }
                                return@map ResultBody.builder(it.code, it.message, it.data, detail)
                            } else {
                                val detail = EnergySourceDetail()
                                return@map ResultBody.builder(it.code, it.message, "", detail)
                            }
                        }
                    // Statistics errors are absorbed, unlike detail errors. A ResponseException
                    // keeps its code and message, and any other throwable becomes code -5. Either
                    // way the stream still emits once, with empty statistics.
                    val statisticsZip = ClientRequest.with().create(GatewaysApiService::class.java)
                        .getEnergySourceStatistics(deviceId, type, date).onErrorReturn { throwable ->
                            if (throwable is ResponseException) {
                                return@onErrorReturn ResultBody.builder(throwable.code, throwable.msg, "", EnergySourceStatistics())
                            } else {
                                return@onErrorReturn ResultBody.builder(-5, "", "", EnergySourceStatistics())
                            }
                        }
                            .map {
                                if (it.code == 0) {
                                    var statistics = JSONHelper.fromJson(it.data, EnergySourceStatistics::class.java)
                                    if (statistics == null) {
                                        statistics = EnergySourceStatistics()
                                    }
                                    return@map ResultBody.builder(it.code, it.message, it.data, statistics)
                                } else {
                                    val statistics = EnergySourceStatistics()
                                    return@map ResultBody.builder(it.code, it.message, "", statistics)
                                }
                            }

                    // zip waits for one item from each stream and pairs them. Each part keeps its
                    // own code, so success of one half does not imply success of the other.
                    return Observable.zip(detailZip, statisticsZip, { t1, t2 ->
                        EnergySourceBody(t1, t2)
                    })


                }

                // No code check is done here. Callers must check the code on the detail part and
                // on the statistics part themselves.
                override fun transform(result: EnergySourceBody): EnergySourceBody {

                    return result
                }
            }, callbacks)

    }

    //根据日期获取能源统计
    fun findEnergySourceStatisticsByDate(deviceId: String, type: Int, date: String,
                                         callbacks: OnRequestCallbacks<ResultBody<EnergySourceStatistics>>) {
        // Hits the same statistics endpoint used inside getEnergySourceDetail, but without the
        // error fallback. A failure, or a non-zero code through transform, reaches the callback as
        // an error.
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<Any>, ResultBody<EnergySourceStatistics>> {
                override fun create(): Observable<ResultBody<Any>> {
                    return ClientRequest.with().create(GatewaysApiService::class.java)
                        .getEnergySourceStatistics(deviceId, type, date)
                }

                override fun transform(result: ResultBody<Any>): ResultBody<EnergySourceStatistics> {
                    if (result.code == 0) {
                        val energySourceStatistics = JSONHelper.fromJson(result.data, EnergySourceStatistics::class.java)
                        return ResultBody.builder(result.code, result.message, result.data, energySourceStatistics);
                    }
                    throw ResponseException.builder(result.code, result.message);
                }
            }, callbacks)
    }

    /**
     * Overload that sends all three channel states in one request. Here index only selects which
     * channel's new state is reported back. It is not sent to the server.
     */
    fun setEnergySourceSwitch(deviceId: String, state1: Int, state2: Int, state3: Int, index: Int,
                              callbacks: OnRequestCallbacks<ResultBody<Pair<Int, Boolean>>>) {
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Pair<Int, Boolean>>> {
                override fun create(): Observable<ResultBody<Any>> {
                    return ClientRequest.with().create(GatewaysApiService::class.java)
                        .setEnergySourceSwitch(deviceId, state1, state2, state3)
                }

                override fun transform(result: ResultBody<Any>): ResultBody<Pair<Int, Boolean>> {
                    if (result.code == 0) {
                        //设置能源开关，index 决定返回哪一路开关的新状态
                        val newState = when (index) {
                            0 -> {
                                state1 == 1
                            }
                            1 -> {
                                state2 == 1
                            }
                            2 -> {
                                state3 == 1
                            }
                            else -> {
                                false
                            }
                        }
                        // Example: state1=0, state2=1, state3=0 with index 1 gives Pair(1, true).
                        // An index outside 0..2 gives Pair(index, false), though the request was
                        // still sent.
                        return ResultBody.builder(result.code, result.message, result.data,
                            Pair(index, newState))
                    }
                    throw ResponseException.builder(result.code, result.message)
                }
            }, callbacks)
    }

    /**
     * Queries the firmware-upgrade result by device.deviceId. It returns that result together with
     * the name, product and version fields already held in the DeviceBody.
     */
    fun getDeviceFirmwareUpgradeResult(device: DeviceBody, callbacks: OnRequestCallbacks<ResultBody<DeviceFirmwareUpgradeBody>>) {
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<String>, ResultBody<DeviceFirmwareUpgradeBody>> {
                override fun create(): Observable<ResultBody<String>> {
                    return ClientRequest.with().create(DeviceApiService::class.java)
                        .queryDeviceFirmwareUpgradeResult(device.deviceId)
                }

                override fun transform(result: ResultBody<String>): ResultBody<DeviceFirmwareUpgradeBody> {
                    if (result.code == 0) {
                        // A null parse result is replaced with a default
                        // DeviceFirmwareUpgradeResult when the body is built, so the upgrade part
                        // of the returned body is never null.
                        val deviceFirmwareUpgradeResult = JSONHelper.fromJson(result.data, DeviceFirmwareUpgradeResult::class.java)
                        //合并网关固件升级状态信息
                        val deviceFirmwareUpgradeBody = DeviceFirmwareUpgradeBody(device.deviceId, device.deviceName, device.productId
                            , device.isShowFirmwareUpgrade, device.newFirmwareId, device.newFirmwareVersion
                            , device.firmwareVersion
                            , deviceFirmwareUpgradeResult ?: DeviceFirmwareUpgradeResult())
                        return ResultBody.builder(result.code, result.message, result.data,
                            deviceFirmwareUpgradeBody)
                    }
                    // Codes other than 0 are thrown, so the caller gets no merged body in that
                    // case, not even one holding only the DeviceBody fields.
                    throw ResponseException.builder(result.code, result.message)
                }
            }, callbacks)
    }
}
