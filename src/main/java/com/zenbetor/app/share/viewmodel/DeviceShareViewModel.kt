/*
 * Builds the shared-device list for a device sharing screen and passes share and cancel-invite
 * requests to DeviceShareRepository. getDeviceList fetches the share center and turns the default
 * room's boilers, thermostats, gateways and gas water heaters into DeviceBody rows with
 * buildDeviceList, which runs on the IO dispatcher. It then reports either the empty state or the
 * list through OnDeviceShareDataSource on the main thread. Set the listener with
 * setOnDeviceShareDataSource before a response arrives, because every call to it is null-safe and
 * does nothing while it is unset. sharedDevice picks the id and the touch-boiler flag from the
 * DeviceBody before it calls the repository.
 */
package com.zenbetor.app.share.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.BoilerDeviceRepository
import com.zenbetor.app.repository.DeviceShareRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BoilerInfo
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceHeaterInfo
import com.zenbetor.app.repository.data.model.DeviceInfo
import com.zenbetor.app.repository.data.model.DeviceShareCenter
import com.zenbetor.app.repository.data.model.GatewaysResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceShareViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    /**
     * These are callbacks the screen implements; setSharedDeviceListData has an empty default
     * body, so an implementer may leave it out.
     */
    interface OnDeviceShareDataSource {

        fun showSharedDeviceEmpty()

        fun showSharedDeviceFailureAlert(msg: String)

        fun setSharedDeviceListData(devices: List<DeviceBody>) {}
    }

    private val repository = DeviceShareRepository(owner)

    /**
     * Replaced by each setOnDeviceShareDataSource call; while it is null, results and failures are
     * silently ignored.
     */
    private var onDeviceShareDataSource: OnDeviceShareDataSource? = null

    fun setOnDeviceShareDataSource(callbacks: OnDeviceShareDataSource) {
        onDeviceShareDataSource = callbacks
    }

    fun getDeviceList() {
        repository.getDeviceList(object : OnRequestCallbacks<ResultBody<DeviceShareCenter>> {
            override fun onSuccess(result: ResultBody<DeviceShareCenter>) {
                viewModelScope.launch {
                    val deferred = async {
                        // Each missing level of the response (result, map, room or list) becomes
                        // an empty list, so a null payload ends in showSharedDeviceEmpty instead
                        // of an exception. Note that deviceInfos feeds the OT thermostat group and
                        // heatPumpThermostats feeds the heater group.
                        buildDeviceList(result.result?.deviceMap?.defaultRoom?.boilerInfos
                            .orEmpty(),
                            result.result?.deviceMap?.defaultRoom?.deviceInfos
                                .orEmpty(),
                            result.result?.deviceMap?.defaultRoom?.heatPumpThermostats
                                .orEmpty(),
                            result.result?.deviceMap?.defaultRoom?.gasWaterHeaters
                                .orEmpty(),
                            result.result?.gatewayMap?.defaultRoom?.gatewayResult
                                .orEmpty())
                    }
                    withContext(Dispatchers.Main){
                        // await is called twice; the second call returns the same completed list
                        // without rebuilding it.
                        if (deferred.await().isEmpty()) onDeviceShareDataSource?.showSharedDeviceEmpty()
                        else onDeviceShareDataSource?.setSharedDeviceListData(deferred.await())
                    }
                }

            }

            override fun onFailure(e: ResponseException?) {
                // A null exception or a null msg reaches the alert as an empty string.
                onDeviceShareDataSource?.showSharedDeviceFailureAlert(e?.msg.orEmpty())
            }

        })
    }

    /**
     * Output order is fixed by group: boilers mapped by BoilerDeviceRepository, then OT
     * thermostats, gateways, heat-pump thermostats and gas water heaters. Each group is tagged
     * with its own deviceType string and sorted only within itself.
     */
    @VisibleForTesting
    internal suspend fun buildDeviceList(
        boilerList: List<BoilerInfo> = emptyList(),
        otTempList: List<DeviceInfo> = emptyList(),
        heaterTempList: List<DeviceInfo> = emptyList(),
        gasWaterHeaterList: List<DeviceHeaterInfo> = emptyList(),
        gatewayList: List<GatewaysResult> = emptyList(),
    ): List<DeviceBody> = withContext(Dispatchers.IO) {
        val deviceList = mutableListOf<DeviceBody>()
        deviceList.addAll(BoilerDeviceRepository.getBoilerDeviceList(boilerList))
        deviceList.addAll(otTempList.map {
            DeviceBody(
                deviceId = it.deviceId,
                productId = it.productId,
                deviceName = it.deviceName,
                mode = it.currentScheduleContent.orEmpty(),
                roomTemp = it.roomTemp.orEmpty(),
                desireTemp = it.desireTemp.orEmpty(),
                sysMode = it.sysMode,
                status = it.status,
                deviceType = "OT_TEMPERATURE",
                roomId = it.roomId,
                deviceShareList = it.objectMap?.sharedList.orEmpty()
            )
        }.sortedByDescending { it.status == 3 })

        deviceList.addAll(gatewayList.map {
            val gatewayInfo = it.gatewayInfo
            val gatewaySummary = it.gatewaySummary
            DeviceBody(
                deviceId = gatewayInfo.deviceId,
                productId = gatewayInfo.productId,
                deviceName = gatewayInfo.customerDeviceName.orEmpty().ifEmpty { gatewayInfo.deviceName },
                power = gatewayInfo.setOnoff,
                status = gatewayInfo.status,
                deviceType = "GATEWAYS",
                roomId = gatewayInfo.roomId,
                mode = gatewayInfo.sysMode.toString(),
                gatewaysOnlineDeviceCount = gatewaySummary.online,
                gatewaysOfflineDeviceCount = gatewaySummary.offline,
                boostPower = gatewayInfo.boostPower,
                deviceShareList = gatewayInfo.objectMap?.sharedList.orEmpty()
            )
        }.sortedByDescending { it.status == 3 })

        deviceList.addAll(heaterTempList.map {
            DeviceBody(
                deviceId = it.deviceId,
                productId = it.productId,
                deviceName = it.deviceName,
                mode = it.mode.orEmpty(),
                roomTemp = it.roomTemp.orEmpty(),
                desireTemp = it.desireTemp.orEmpty(),
                sysMode = it.sysMode,
                status = it.status,
                deviceType = "HEATER_TEMP",
                roomId = it.roomId,
                deviceShareList = it.objectMap?.sharedList.orEmpty()
            )
        }.sortedByDescending { it.status == 3 })

        deviceList.addAll(gasWaterHeaterList.map {
            DeviceBody(
                deviceId = it.deviceId,
                productId = it.productId,
                physicsId = it.physicsId,
                deviceName = it.deviceName,
                mode = it.mode,
                preheat = it.preheat,
                temSet = it.temSet,
                power = it.power,
                status = it.status,
                deviceType = "GAS_WATER_HEATER",
                roomId = it.roomId,
                deviceShareList = it.objectMap?.sharedList.orEmpty()

            )
        }.sortedByDescending { it.status == 3 })

        return@withContext deviceList
    }

    fun cancelInvite(deviceId: String, mobile: String, index: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        repository.cancelInvite(deviceId, mobile, index, callbacks)
    }

    fun sharedDevice(
        body: DeviceBody,
        mobile: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>,
    ) {
        val isTouchBoilerDevice = getTouchBoilerDeviceMark(body)
        // For productId 1 the request identifies the device by physicsId; every other product uses
        // deviceId.
        val deviceId = if (body.productId == 1) body.physicsId else body.deviceId

        repository.sharedDevice(deviceId,
            body.deviceName,
            mobile,
            body.productId,
            isTouchBoilerDevice,
            callbacks)

    }

    /**
     * Returns 1 only for productId 1 devices that have isNewDevice == 1 or a non-empty
     * vpMobileSerial. For example, productId 1 with isNewDevice 0 and an empty serial gives 0, and
     * any other productId gives 0.
     */
    private fun getTouchBoilerDeviceMark(deviceBody: DeviceBody): Int {
        return when {
            deviceBody.productId == 1 && deviceBody.isNewDevice == 1 -> {
                1
            }
            deviceBody.productId == 1 && !deviceBody.vpMobileSerial.isNullOrEmpty() -> {
                1
            }
            else -> {
                0
            }
        }
    }

}
