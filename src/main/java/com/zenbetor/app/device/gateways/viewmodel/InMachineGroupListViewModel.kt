/*
 * Fronts a repository for in-machine device groups under a gateway, and keeps the group's device
 * selection for the screen. Each fetch passes a ResultLiveData to the repository as its callbacks,
 * and the UI observes that same object through the matching getter. The selection is two lists,
 * devices in the group and devices outside it. They are built on the IO dispatcher from either a
 * gateway device list or a group detail, then swapped in on the main thread and published as a
 * pair. Moves between the lists edit them in place and republish, and create or modify send the
 * chosen ids with their own result live data.
 */
package com.zenbetor.app.device.gateways.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.repository.InMachineDeviceRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.GatewaysDeviceList
import com.zenbetor.app.repository.data.model.GroupDetail
import com.zenbetor.app.repository.data.model.IDUResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InMachineGroupListViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    private val _repository: InMachineDeviceRepository = InMachineDeviceRepository(owner)

    private val _gatewaysDeviceListResult: ResultLiveData<ResultBody<GatewaysDeviceList>> =
        ResultLiveData<ResultBody<GatewaysDeviceList>>()

    private val _inMachineDeviceGroupDetailResult: ResultLiveData<ResultBody<GroupDetail>> =
        ResultLiveData<ResultBody<GroupDetail>>()

    private val _inMachineDeviceGroupCreateResult: ResultLiveData<ResultBody<Any>> =
        ResultLiveData<ResultBody<Any>>()

    private val _inMachineDeviceGroupModifyResult: ResultLiveData<ResultBody<Any>> =
        ResultLiveData<ResultBody<Any>>()

    /**
     * Returns nothing; the repository delivers the outcome into _gatewaysDeviceListResult, read
     * via getGatewaysDeviceListResult.
     */
    fun getGatewaysDeviceList(deviceId: String) {
        _repository.getGatewaysDeviceList(
            deviceId = deviceId,
            callbacks = _gatewaysDeviceListResult
        )
    }

    fun getGatewaysDeviceListResult() = _gatewaysDeviceListResult

    fun getInMachineDeviceGroupDetail(groupId: String) {
        _repository.getInMachineDeviceGroupDetail(
            groupId = groupId,
            callbacks = _inMachineDeviceGroupDetailResult
        )
    }

    fun getInMachineDeviceGroupDetailResult() = _inMachineDeviceGroupDetailResult

    /**
     * These lists are only cleared and refilled, never reassigned, so every published pair points
     * at the same two instances and later moves change what earlier observers hold.
     */
    private val _addedDeviceList: MutableList<DeviceBody> = mutableListOf()
    private val _notAddedDeviceList: MutableList<DeviceBody> = mutableListOf()

    private val _deviceListLiveData: MutableLiveData<Pair<MutableList<DeviceBody>, MutableList<DeviceBody>>> =
        MutableLiveData()

    /**
     * Keeps entries whose status is 3 and marks only the one matching deviceId as selected. For
     * example, with deviceId "A" and entries A and B at status 3 and C at status 1, added is [A],
     * notAdded is [B] and C is dropped. The display name is customerDeviceName unless it is null
     * or empty, then deviceName.
     */
    fun buildDeviceList(deviceId: String, deviceList: List<IDUResult>) {
        viewModelScope.launch(Dispatchers.IO) {
            val added = mutableListOf<DeviceBody>()
            val notAdded = mutableListOf<DeviceBody>()

            deviceList
                .filter { it.status == 3 }.forEach {
                    if (it.deviceId == deviceId) {
                        added.add(
                            DeviceBody(
                                deviceId = it.deviceId,
                                deviceName = if (it.customerDeviceName.isNullOrEmpty()) it.deviceName else it.customerDeviceName!!,
                                isSelected = true
                            )
                        )
                    } else {
                        notAdded.add(
                            DeviceBody(
                                deviceId = it.deviceId,
                                deviceName = if (it.customerDeviceName.isNullOrEmpty()) it.deviceName else it.customerDeviceName!!,
                                isSelected = false
                            )
                        )
                    }
                }

            // Building into locals off the main thread and copying here keeps the shared lists and
            // the LiveData, whose value setter must run on the main thread, touched from one
            // thread only, alongside the move methods.
            withContext(Dispatchers.Main) {
                _addedDeviceList.clear()
                _addedDeviceList.addAll(added)
                _notAddedDeviceList.clear()
                _notAddedDeviceList.addAll(notAdded)
                _deviceListLiveData.value = Pair(_addedDeviceList, _notAddedDeviceList)
            }
        }
    }

    /**
     * Same status filter and naming rule as the other overload, but membership comes from the
     * group detail: inner group devices start selected, others do not.
     */
    fun buildDeviceList(
        innerGroupDevices: List<GroupDetail.InnerGroupIDU>,
        otherDevices: List<GroupDetail.OtherIDU>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val added = mutableListOf<DeviceBody>()
            added.addAll(innerGroupDevices
                .filter { it.status == 3 }.map {
                    DeviceBody(
                        deviceId = it.deviceId,
                        deviceName = if (it.customerDeviceName.isNullOrEmpty()) it.deviceName else it.customerDeviceName,
                        isSelected = true
                    )
                })

            val notAdded = mutableListOf<DeviceBody>()
            notAdded.addAll(otherDevices
                .filter { it.status == 3 }.map {
                    DeviceBody(
                        deviceId = it.deviceId,
                        deviceName = if (it.customerDeviceName.isNullOrEmpty()) it.deviceName else it.customerDeviceName,
                        isSelected = false
                    )
                })

            withContext(Dispatchers.Main) {
                _addedDeviceList.clear()
                _addedDeviceList.addAll(added)
                _notAddedDeviceList.clear()
                _notAddedDeviceList.addAll(notAdded)
                _deviceListLiveData.value = Pair(_addedDeviceList, _notAddedDeviceList)
            }
        }
    }

    fun getDeviceList() = _deviceListLiveData

    /**
     * position indexes _addedDeviceList and must be in range, or removeAt throws; the body goes to
     * the end of the not-added list. Setting value directly means this must be called on the main
     * thread.
     */
    fun fromGroupListRemoveInMachine(position: Int, body: DeviceBody) {
        body.isSelected = false
        _addedDeviceList.removeAt(position)
        _notAddedDeviceList.add(body)

        _deviceListLiveData.value = Pair(_addedDeviceList, _notAddedDeviceList)
    }

    /**
     * Mirror of the removal: position indexes _notAddedDeviceList, and the body is appended to the
     * end of the added list.
     */
    fun addInMachineToGroupList(position: Int, body: DeviceBody) {
        body.isSelected = true
        _addedDeviceList.add(body)
        _notAddedDeviceList.removeAt(position)

        _deviceListLiveData.value = Pair(_addedDeviceList, _notAddedDeviceList)
    }

    /**
     * ids is sent as one string whose format the caller builds; the outcome arrives in
     * _inMachineDeviceGroupCreateResult.
     */
    fun createInMachineDeviceGroup(gatewaysId: String, groupName: String, ids: String) {
        _repository.createInMachineDeviceGroup(
            gatewaysId = gatewaysId,
            groupName = groupName,
            ids = ids,
            callbacks = _inMachineDeviceGroupCreateResult
        )
    }

    fun getInMachineDeviceGroupCreateResult() = _inMachineDeviceGroupCreateResult

    fun modifyInMachineDeviceGroup(
        groupId: String,
        groupName: String,
        gatewaysId: String,
        ids: String
    ) {
        // groupId is sent as the repository's id argument; the outcome arrives in
        // _inMachineDeviceGroupModifyResult.
        _repository.modifyInMachineDeviceGroup(
            id = groupId,
            gatewaysId = gatewaysId,
            groupName = groupName,
            ids = ids,
            callbacks = _inMachineDeviceGroupModifyResult
        )
    }

    fun getInMachineDeviceGroupModifyResult() = _inMachineDeviceGroupModifyResult
}
