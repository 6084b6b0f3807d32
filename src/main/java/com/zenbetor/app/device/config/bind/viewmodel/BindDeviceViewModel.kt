/*
 * Gives the device-binding screens one object for their network work. Most methods pass their
 * arguments and callback straight to a BarcodeRepository, so results reach the caller's
 * OnRequestCallbacks without passing through this class. Nickname changes go instead through
 * CommonRepository, which receives a type code and a default name worked out here and writes into
 * a LiveData exposed as modifyDeviceNicknameResult. Service-provider authorization goes through
 * DeviceRepository, and its outcome is only logged. Both repositories are built with the lifecycle
 * owner given at construction.
 */
package com.zenbetor.app.device.config.bind.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.logger.logE
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.BarcodeRepository
import com.zenbetor.app.repository.CommonRepository
import com.zenbetor.app.repository.DeviceRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.Boiler4GDeviceBindResult
import com.zenbetor.app.repository.data.model.DeviceType

class BindDeviceViewModel constructor(owner: LifecycleOwner) : BaseViewModel(owner) {

    private val _repository = DeviceRepository(lifecycleOwner)
    private val _barcodeRepository = BarcodeRepository(lifecycleOwner)

    /**
     * Private and mutable so only this class feeds it; observers read it through
     * modifyDeviceNicknameResult.
     */
    private val _modifyDeviceNicknameResult = ResultLiveData<ResultBody<String>>()

    fun bind4GBoilerDevice(
        mobileSerial: String,
        onCallback: OnRequestCallbacks<ResultBody<Boiler4GDeviceBindResult>>
    ) {
        _barcodeRepository.bind4GBoilerDevice(mobileSerial, onCallback)
    }

    fun bindVpBoilerDevice(
        mobileSerial: String,
        boilerSerial: String,
        onCallback: OnRequestCallbacks<ResultBody<Boiler4GDeviceBindResult>>
    ) {
        _barcodeRepository.bindVpBoilerDevice(mobileSerial, boilerSerial, onCallback)
    }

    fun bindGatewaysDevice(
        roomId: Int,
        uniqueId: String,
        onCallback: OnRequestCallbacks<ResultBody<Pair<String, String>>>
    ) {
        _barcodeRepository.bindGatewaysDevice(roomId, uniqueId, onCallback)
    }

    fun bindBoilerToOTTempDevice(
        deviceId: String,
        boilerPhysicalId: String,
        callbacks: OnRequestCallbacks<ResultBody<String>>
    ) {
        _barcodeRepository.bindBoilerToOTempDevice(deviceId, boilerPhysicalId, callbacks)
    }

    fun checkGasWaterHeaterSerialNumber(
        id: String,
        callbacks: OnRequestCallbacks<ResultBody<String>>
    ) {
        _barcodeRepository.checkGasWaterHeaterSerialNumber(id, callbacks)
    }

    fun getBoilerDeviceBindStatus(
        deviceId: String,
        value: String,
        deviceType: DeviceType,
        callbacks: OnRequestCallbacks<ResultBody<Triple<String, String, DeviceType>>>
    ) {
        _barcodeRepository.getBoilerDeviceBindStatus(deviceId, value, deviceType, callbacks)
    }

    /**
     * An empty nickname is replaced by the default name for the type, so GAS_WATER_HEATER with ""
     * sends code 7 and that type's default name. A non-empty blank nickname such as " " is sent as
     * is.
     */
    fun modifyDeviceNickname(deviceId: String, nickname: String, deviceType: DeviceType) {
        CommonRepository.modifyDeviceNickname(
            lifecycleOwner,
            findValueByDeviceType(deviceType),
            deviceId, nickname.ifEmpty {
                findNicknameByDeviceType(deviceType)
            }, _modifyDeviceNicknameResult
        )
    }

    val modifyDeviceNicknameResult get() = _modifyDeviceNicknameResult

    /**
     * The four boiler types share one name, and any type not listed gets an empty string, which
     * modifyDeviceNickname would then send as the nickname.
     */
    fun findNicknameByDeviceType(type: DeviceType): String {
        return when (type) {
            DeviceType.BOILER_1 -> {
                "壁挂炉"
            }
            DeviceType.BOILER_2 -> {
                "壁挂炉"
            }
            DeviceType.BOILER_VP -> {
                "壁挂炉"
            }
            DeviceType.BOILER_4G -> {
                "壁挂炉"
            }
            DeviceType.OT_TEMPERATURE -> {
                "智能OT温控器"
            }
            DeviceType.HEATER_TEMP -> {
                "Vitocal CN温控器"
            }
            DeviceType.JD_SMART_SOCKET -> {
                "智能插座"
            }
            DeviceType.GAS_WATER_HEATER -> {
                "燃气热水器"
            }
            DeviceType.GATEWAYS -> {
                "CNS智能网关"
            }
            else -> ""
        }
    }

    /**
     * Maps device types to the integer code sent with a nickname change; all four boiler variants
     * collapse to 1, and unlisted types fall to 0.
     */
    private fun findValueByDeviceType(deviceType: DeviceType): Int {
        return when (deviceType) {
            DeviceType.BOILER_1 -> 1
            DeviceType.BOILER_2 -> 1
            DeviceType.BOILER_VP -> 1
            DeviceType.BOILER_4G -> 1
            DeviceType.OT_TEMPERATURE -> 3
            DeviceType.HEATER_TEMP -> 4
            DeviceType.JD_SMART_SOCKET -> 5
            DeviceType.GAS_WATER_HEATER -> 7
            DeviceType.GATEWAYS -> 11
            else -> 0
        }
    }

    /**
     * The caller gets no result from this method. Success logs the body's text, and failure logs
     * the exception's message or a fixed fallback when the exception or its message is null.
     */
    fun setServiceEmpower(deviceId: String) {
        _repository.updateAuthorize(deviceId, object : OnRequestCallbacks<ResultBody<String>> {
            override fun onSuccess(result: ResultBody<String>) {
                logD(result.toString())
            }

            override fun onFailure(e: ResponseException?) {
                logE(e?.msg ?: "服务商授权失败")
            }
        })
    }
}
