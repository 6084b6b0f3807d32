/*
 * Serves a single in-machine device: it requests the device detail and sends power, temperature,
 * running mode, wind speed, ChildLook, sterilization, room and nickname changes through
 * InMachineDeviceRepository, RoomRepository and CommonRepository. Each of these writes to its own
 * ResultLiveData field that the paired getter exposes, so observers watch one holder per
 * operation. The room list is the exception: it goes to the OnRequestCallbacks the caller supplies
 * instead of a held LiveData. Firmware upgrade details are requested by first turning an
 * InMachineDetail into a DeviceBody, with defaults filling any missing text.
 */
package com.zenbetor.app.device.gateways.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.common.WheelBody
import com.zenbetor.app.repository.CommonRepository
import com.zenbetor.app.repository.InMachineDeviceRepository
import com.zenbetor.app.repository.RoomRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.InMachineDetail
import com.zenbetor.app.repository.data.model.Room

class InMachineDeviceViewModel(owner: LifecycleOwner) : InMachineDeviceBaseViewModel(owner) {

    /**
     * Used only by getRoomList; the nickname change goes through CommonRepository and the
     * remaining requests through _repository.
     */
    private val _roomRepository = RoomRepository(owner)

    private val _repository = InMachineDeviceRepository(owner)

    fun getInMachineDeviceDetail(deviceId: String,) {
        _repository.getInMachineDeviceDetail(deviceId,_inMachineDeviceDetailResult)
    }

    private val _inMachineDeviceDetailResult = ResultLiveData<ResultBody<InMachineDetail>>()

    fun getInMachineDeviceDetailResult() = _inMachineDeviceDetailResult

    fun setInMachineDeviceSwitch(deviceId: String, power: Int) {
        _repository.setInMachineDeviceSwitch(deviceId,power,_inMachineDeviceSwitchResult)
    }

    private val _inMachineDeviceSwitchResult = ResultLiveData<ResultBody<Int>>()

    fun getInMachineDeviceSwitchResult() = _inMachineDeviceSwitchResult

    fun setInMachineDeviceTempValue(deviceId: String, temp: Double) {
        _repository.setInMachineDeviceTempValue(deviceId,temp,_inMachineDeviceTempResult)
    }

    private val _inMachineDeviceTempResult = ResultLiveData<ResultBody<Double>>()

    fun getInMachineDeviceTempResult() = _inMachineDeviceTempResult

    fun setInMachineDeviceRunningMode(deviceId: String, data: WheelBody) {
        // The wheel entry is split into its value, converted to Int, and its name; the
        // running-mode holder is typed Pair<Int, String> for that pair.
        _repository.setInMachineDeviceRunningMode(deviceId, data.value.toInt(), data.name, _inMachineDeviceRunningResult)
    }

    private val _inMachineDeviceRunningResult = ResultLiveData<ResultBody<Pair<Int, String>>>()

    fun getInMachineDeviceRunningResult() = _inMachineDeviceRunningResult

    fun setInMachineDeviceWindSpeedMode(deviceId: String, data: WheelBody) {
        _repository.setInMachineDeviceWindSpeed(deviceId, data.value.toInt(), data.name, _inMachineDeviceWindSpeedResult)
    }

    private val _inMachineDeviceWindSpeedResult = ResultLiveData<ResultBody<Pair<Int, String>>>()

    fun getInMachineDeviceWindSpeedResult() = _inMachineDeviceWindSpeedResult

    fun setInMachineDeviceChildLook(deviceId: String, code: Int) {
        _repository.setInMachineDeviceChildLook(deviceId,code,_inMachineDeviceChildLookResult)
    }

    private val _inMachineDeviceChildLookResult = ResultLiveData<ResultBody<Any>>()

    fun getInMachineDeviceChildLookResult() = _inMachineDeviceChildLookResult

    //修改设备名称
    fun setInMachineDeviceNickname(deviceId: String, nickname: String,deviceType : Int){
        // CommonRepository is called on the type itself rather than an instance, with the
        // lifecycleOwner inherited from InMachineDeviceBaseViewModel and the IN_MACHINE type code.
        CommonRepository.modifyDeviceNickname(lifecycleOwner, DeviceType.IN_MACHINE.code,deviceId,nickname,_inMachineDeviceNicknameResult)
    }

    private val _inMachineDeviceNicknameResult = ResultLiveData<ResultBody<String>>()

    fun getModifyInMachineDeviceNicknameResult() =
        _inMachineDeviceNicknameResult

    //获取房间列表
    fun getRoomList(callbacks: OnRequestCallbacks<List<Room>>){
        // Results go straight to the given callbacks; no LiveData is kept for the room list, so
        // nothing is delivered again to later observers.
        _roomRepository.getRoomList(callbacks)
    }
    //修改所在的房间
    fun setInMachineDeviceInRoom(roomId: Int, roomName: String, deviceId: String){
        // Both roomId and roomName are sent, and the result holder is a Pair<Int, String>, the
        // same shape as that id and name.
        _repository.setInMachineDeviceInRoom(roomId,roomName,deviceId,_inMachineDeviceInRoomResult)
    }

    private val _inMachineDeviceInRoomResult = ResultLiveData<ResultBody<Pair<Int,String>>>()

    fun getModifyInMachineDeviceInRoomResult() =
        _inMachineDeviceInRoomResult

    /**
     * 设置设备杀菌
     */
    fun setInMachineDeviceSterilization(deviceId: String, mode: Int){
        // mode is forwarded unchanged; the outcome arrives as a Boolean inside ResultBody.
        _repository.setInMachineDeviceSterilization(deviceId,mode,_inMachineDeviceSterilizationResult)
    }

    private val _inMachineDeviceSterilizationResult = ResultLiveData<ResultBody<Boolean>>()

    fun getInMachineDeviceSterilizationResult() =
        _inMachineDeviceSterilizationResult


    // 固件升级

    fun getDeviceFirmwareUpgradeDetail(device: InMachineDetail) {
        // Null text fields are replaced before building DeviceBody: a missing customerDeviceName
        // becomes the fixed default label, and missing firmware ids or versions become empty
        // strings. deviceId and productId are copied as they are, and needUpgrade becomes
        // isShowFirmwareUpgrade, so whether an upgrade is offered comes from the detail rather
        // than from comparing versions here.
        val deviceBody = DeviceBody(
            device.deviceId,
            device.customerDeviceName ?: "CNS智能网关",
            productId = device.productId,
            newFirmwareId = device.newFirmwareId ?: "",
            newFirmwareVersion = device.newFirmwareVersion ?: "",
            firmwareVersion = device.firmwareVersion ?: "",
            isShowFirmwareUpgrade = device.needUpgrade
        )
        // The repository receives the built body, not the raw detail, and the response arrives in
        // _deviceFirmwareUpgradeDetailResult.
        _repository.getDeviceFirmwareUpgradeResult(deviceBody, _deviceFirmwareUpgradeDetailResult)
    }

    private val _deviceFirmwareUpgradeDetailResult =
        ResultLiveData<ResultBody<DeviceFirmwareUpgradeBody>>()

    fun getDeviceFirmwareUpgradeDetailResult() = _deviceFirmwareUpgradeDetailResult
}
