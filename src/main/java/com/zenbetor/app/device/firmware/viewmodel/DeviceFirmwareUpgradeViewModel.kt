/*
 * Handles the device firmware upgrade requests for the UI: the device list, one device's upgrade
 * info, starting an upgrade, and upgrade progress. For each request, the view model passes one of
 * its own ResultLiveData holders to the repository. A matching getter returns that same holder so
 * observers can receive what the repository posts. The holders are created once per instance, so
 * repeated calls for one request all post to the same holder.
 */
package com.zenbetor.app.device.firmware.viewmodel

import androidx.lifecycle.LifecycleOwner

import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.repository.DeviceFirmwareUpgradeRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeResult

class DeviceFirmwareUpgradeViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    /**
     * Built with the lifecycleOwner supplied through BaseViewModel, and used by every request
     * method below.
     */
    private val _repository = DeviceFirmwareUpgradeRepository(lifecycleOwner)

    private val _deviceFirmwareUpgradeListResult =
        ResultLiveData<ResultBody<List<DeviceBody>>>()

    private val _deviceFirmwareUpgradeResult =
        ResultLiveData<ResultBody<DeviceFirmwareUpgradeBody>>()

    private val _startDeviceFirmwareUpgrade =
        ResultLiveData<ResultBody<Any>>()

    private val _deviceFirmwareUpgradeProgress =
        ResultLiveData<ResultBody<DeviceFirmwareUpgradeResult>>()

    fun getDeviceFirmwareUpgradeList() {
        _repository.getDeviceFirmwareUpgradeList(_deviceFirmwareUpgradeListResult)
    }

    fun getDeviceFirmwareUpgradeListResult(): ResultLiveData<ResultBody<List<DeviceBody>>> {
        return _deviceFirmwareUpgradeListResult
    }

    /**
     * This overload starts the fetch for one device, and the no-argument overload below returns
     * its holder; the two differ only by parameters.
     */
    fun getDeviceFirmwareUpgradeResult(deviceBody: DeviceBody) {
        _repository.getDeviceFirmwareUpgradeResult(deviceBody, _deviceFirmwareUpgradeResult)
    }

    fun getDeviceFirmwareUpgradeResult(): ResultLiveData<ResultBody<DeviceFirmwareUpgradeBody>> {
        return _deviceFirmwareUpgradeResult
    }

    /**
     * The result payload is typed Any, so observers of this holder get no typed body.
     */
    fun startDeviceFirmwareUpgrade(deviceId: String, firmwareId: String) {
        _repository.startDeviceFirmwareUpgrade(
            deviceId,
            firmwareId,
            _startDeviceFirmwareUpgrade
        )
    }

    fun getStartDeviceFirmwareUpgradeResult(): ResultLiveData<ResultBody<Any>> {
        return _startDeviceFirmwareUpgrade
    }

    /**
     * Makes one progress request per call; nothing in this class repeats it.
     */
    fun getDeviceFirmwareUpgradeProgress(deviceId: String) {
        _repository.getDeviceFirmwareUpgradeProgress(deviceId, _deviceFirmwareUpgradeProgress)
    }

    fun getDeviceFirmwareUpgradeProgressResult(): ResultLiveData<ResultBody<DeviceFirmwareUpgradeResult>> {
        return _deviceFirmwareUpgradeProgress
    }
}
