/*
 * Forwards the group detail request and group commands for an in-machine device group (power,
 * temperature, running mode, wind speed, ChildLook, sterilization, rename, dissolve) to one
 * InMachineDeviceRepository built from the owner. Each call hands the repository its own
 * ResultLiveData field, and the paired getter exposes that same object, so the screen observes
 * each operation separately. Because a single holder serves every call of its kind, repeated
 * requests all report through the same observable. The only other state is a copy of the group's
 * devices, which getIDUIds turns into an id string.
 */
package com.zenbetor.app.device.gateways.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.common.WheelBody
import com.zenbetor.app.repository.InMachineDeviceRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.GroupDetail

class InMachineDeviceGroupViewModel(owner: LifecycleOwner) : InMachineDeviceBaseViewModel(owner) {

    private val _repository = InMachineDeviceRepository(owner)

    fun getInMachineDeviceGroupDetail(groupId: String) {
        // Nothing is returned here; the outcome is read from the holder exposed by
        // getInMachineDeviceGroupDetailResult.
        _repository.getInMachineDeviceGroupDetail(groupId, _inMachineDeviceGroupDetailResult)
    }

    private val _inMachineDeviceGroupDetailResult = ResultLiveData<ResultBody<GroupDetail>>()

    fun getInMachineDeviceGroupDetailResult() = _inMachineDeviceGroupDetailResult

    //缓存分组内的设备，用于拼接设备ID
    private val iduList = ArrayList<GroupDetail.InnerGroupIDU>()

    /**
     * Replaces rather than appends: clearing first keeps devices cached from an earlier group out
     * of getIDUIds. The elements are copied into iduList, so later additions or removals on the
     * passed list do not change the cache.
     */
    fun setInMachineDeviceCache(idu: List<GroupDetail.InnerGroupIDU>) {
        iduList.clear()
        iduList.addAll(idu)
    }

    /**
     * Joins deviceId values with the default ", " separator; devices "a" and "b" give "a, b", and
     * an empty cache gives an empty string. It reflects only what setInMachineDeviceCache last
     * stored.
     */
    fun getIDUIds() = iduList.joinToString {
        it.deviceId
    }

    fun setInMachineDeviceGroupSwitch(groupId: String, power: Int) {
        _repository.setInMachineDeviceGroupSwitch(groupId, power, _inMachineDeviceGroupSwitchResult)
    }

    private val _inMachineDeviceGroupSwitchResult = ResultLiveData<ResultBody<Any>>()

    fun getInMachineDeviceGroupSwitchResult() = _inMachineDeviceGroupSwitchResult

    fun setInMachineDeviceGroupTempValue(groupId: String, temp: Double) {
        _repository.setInMachineDeviceGroupTempValue(groupId, temp, _inMachineDeviceGroupTempResult)
    }

    private val _inMachineDeviceGroupTempResult = ResultLiveData<ResultBody<Double>>()

    fun getInMachineDeviceGroupTempResult() = _inMachineDeviceGroupTempResult

    fun setInMachineDeviceGroupRunningMode(groupId: String, data: WheelBody) {
        // The wheel entry's value is converted to Int and sent with its name, and the result
        // holder is typed Pair<Int, String> to carry such a pair back.
        _repository.setInMachineDeviceGroupRunningMode(groupId,
            data.value.toInt(),
            data.name,
            _inMachineDeviceGroupRunningModeResult)
    }

    private val _inMachineDeviceGroupRunningModeResult =
        ResultLiveData<ResultBody<Pair<Int, String>>>()

    fun getInMachineDeviceGroupRunningModeResult() = _inMachineDeviceGroupRunningModeResult

    fun setInMachineDeviceGroupWindSpeedMode(groupId: String, data: WheelBody) {
        _repository.setInMachineDeviceGroupWindSpeed(groupId,
            data.value.toInt(),
            data.name,
            _inMachineDeviceGroupWindSpeedResult)
    }

    private val _inMachineDeviceGroupWindSpeedResult =
        ResultLiveData<ResultBody<Pair<Int, String>>>()

    fun getInMachineDeviceGroupWindSpeedResult() = _inMachineDeviceGroupWindSpeedResult

    fun setInMachineDeviceGroupChildLook(groupId: String, code: Int) {
        _repository.setInMachineDeviceGroupChildLook(groupId,
            code,
            _inMachineDeviceGroupChildLookResult)
    }

    private val _inMachineDeviceGroupChildLookResult = ResultLiveData<ResultBody<Any>>()

    fun getInMachineDeviceGroupChildLookResult() = _inMachineDeviceGroupChildLookResult

    //修改分组名
    fun setInMachineDeviceGroupNickname(id: String, gatewaysId: String, groupName: String,ids : String) {
        // The gatewaysId and the ids string are forwarded unchanged along with the id and new
        // name; ids is a plain String, such as the one getIDUIds builds.
        _repository.setInMachineDeviceGroupName(id,
            gatewaysId,
            groupName,
            ids,
            _inMachineDeviceGroupNicknameResult)
    }

    private val _inMachineDeviceGroupNicknameResult = ResultLiveData<ResultBody<String>>()

    fun getInMachineDeviceGroupNicknameResult() =
        _inMachineDeviceGroupNicknameResult

    // 解散分组
    fun dissolveInMachineDeviceGroup(deviceId:String){
        _repository.dissolveInMachineDeviceGroup(deviceId,_dissolveInMachineDeviceGroupResult)
    }

    private val _dissolveInMachineDeviceGroupResult = ResultLiveData<ResultBody<Any>>()
    fun getDissolveInMachineDeviceGroupResult() = _dissolveInMachineDeviceGroupResult

    /**
     * 设置分组杀菌
     */
    fun setInMachineDeviceGroupSterilization(groupId: String, mode: Int){
        _repository.setInMachineDeviceGroupSterilization(groupId, mode,_inMachineDeviceGroupSterilizationResult)
    }

    private val _inMachineDeviceGroupSterilizationResult = ResultLiveData<ResultBody<Boolean>>()

    fun getInMachineDeviceGroupSterilizationResult() =
        _inMachineDeviceGroupSterilizationResult
}
