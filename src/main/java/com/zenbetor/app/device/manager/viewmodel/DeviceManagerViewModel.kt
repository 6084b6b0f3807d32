/*
 * Loads the selected family's devices with one home request, flattens the per-kind lists from its
 * room and gateway sections into one ordered list of DeviceBody, and gives the screen filtered
 * copies of that list. Requests for rooms, room rebinding, unbinding and renaming are passed on to
 * repositories. Their outcomes reach the screen through the OnHandlerDataSource listener, which
 * must be set with setOnHandlerDataSource first or those outcomes are dropped. The cached
 * _deviceList is the state shared between getDeviceList, which replaces it, and
 * findDeviceListByTabType, which reads it, so the latter returns an empty list until a load has
 * succeeded.
 */
package com.zenbetor.app.device.manager.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.BoilerDeviceRepository
import com.zenbetor.app.repository.CommonRepository
import com.zenbetor.app.repository.DeviceRepository
import com.zenbetor.app.repository.GatewaysDeviceRepository
import com.zenbetor.app.repository.HomeRepository
import com.zenbetor.app.repository.RoomRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.model.BoilerInfo
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceHeaterInfo
import com.zenbetor.app.repository.data.model.DeviceInfo
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.GatewaysDevice
import com.zenbetor.app.repository.data.model.GatewaysResult
import com.zenbetor.app.repository.data.model.HomeBody
import com.zenbetor.app.repository.data.model.IDUResult
import com.zenbetor.app.repository.data.model.Room
import com.zenbetor.app.repository.data.model.RoomBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The owner goes to BaseViewModel, and its lifecycleOwner is passed to the room, device and
 * gateway repositories and to each home and nickname request below.
 */
class DeviceManagerViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    /**
     * Every callback in this class reaches the screen only through safe calls on this nullable
     * listener, so with none set, loading, failure and result events are silently skipped.
     */
    internal var _onHandlerDataSource: OnHandlerDataSource? = null

    private val _repository = HomeRepository()

    private val _roomRepository = RoomRepository(lifecycleOwner)

    private val _deviceRepository = DeviceRepository(lifecycleOwner)

    private val _gatewaysRepository = GatewaysDeviceRepository(lifecycleOwner)

    /**
     * Holds the result of the last successful load and is replaced as a whole on the main thread
     * in getDeviceList, while findDeviceListByTabType hands out copies rather than these
     * instances.
     */
    internal val _deviceList = mutableListOf<DeviceBody>()

    fun setOnHandlerDataSource(onHandlerDataSource: OnHandlerDataSource) {
        _onHandlerDataSource = onHandlerDataSource
    }

    fun getDeviceList() {
        // The family id is read when the call is made, so a load shows the family selected at that
        // moment.
        val familyId = FamilyDatabase.with().selectedFamilyId
        _repository.getDeviceList(lifecycleOwner, familyId, object : OnRequestCallbacks<HomeBody> {
            override fun onLoading() {
                _onHandlerDataSource?.onShowLoading()
            }

            override fun onSuccess(result: HomeBody) {
                // Loading is dismissed as soon as the response arrives and before the list is
                // built in the background, so notifyDeviceListChanged can come after the indicator
                // is gone.
                _onHandlerDataSource?.onDismissLoading()
                // Both casts are nullable, so a missing room or gateway section, or a missing
                // defaultRoom inside it, turns every list from that section into an empty one
                // instead of failing.
                val roomInfo = (result.room?.result as RoomBody?)
                // The build runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // with the ViewModel; async followed at once by await runs like a direct call.
                viewModelScope.launch(Dispatchers.IO) {
                    val buildDeviceResult = async {
                        val boilerList = roomInfo?.defaultRoom?.boilerInfos ?: emptyList()
                        val otList = roomInfo?.defaultRoom?.deviceInfos ?: emptyList()
                        val heatPump = roomInfo?.defaultRoom?.heatPumpThermostats ?: emptyList()
                        val cloudList = roomInfo?.defaultRoom?.cloudDevices ?: emptyList()
                        val gasWaterHeaterList = roomInfo?.defaultRoom?.gasWaterHeaters ?: emptyList()
                        // Indoor machine and gateway entries come from the gateway section, not
                        // from the room section.
                        val gatewayRoomInfo = (result.gateway?.result as GatewaysDevice?)
                        val machineList = gatewayRoomInfo?.defaultRoom?.iDUResult ?: emptyList()
                        val gatewayList = gatewayRoomInfo?.defaultRoom?.gatewayResult ?: emptyList()
                        return@async buildDeviceList(
                            boilerList = boilerList,
                            deviceList = otList,
                            heatPumpTempList = heatPump,
                            cloudDeviceList = cloudList,
                            gasWaterHeaterList = gasWaterHeaterList,
                            machineList = machineList,
                            gatewayList = gatewayList,
                        )
                    }

                    // The list is cleared and refilled on the main thread only after the build
                    // finishes, and listeners are notified afterwards, so
                    // notifyDeviceListChanged always sees the complete new list.
                    val newDevices = buildDeviceResult.await()
                    withContext(Dispatchers.Main) {
                        _deviceList.clear()
                        _deviceList.addAll(newDevices)
                        _onHandlerDataSource?.notifyDeviceListChanged()
                    }
                }
            }

            override fun onFailure(e: ResponseException?) {
                _onHandlerDataSource?.onDismissLoading()
                // When the exception or its msg is null, a fixed fallback text is shown instead.
                _onHandlerDataSource?.onFailure(e?.msg ?: "加载列表失败")
            }
        })
    }

    /**
     * Builds one list grouped by kind in a fixed order: boilers, OT thermostats, gateways, indoor
     * machines, heat pump thermostats, gas water heaters, then cloud devices. Each group is sorted
     * on its own, so status 3 devices rise to the top of their group but never ahead of an earlier
     * group. Every parameter defaults to empty, so callers may pass only the kinds they have, and
     * the switch to IO inside means the caller's dispatcher does not matter.
     */
    internal suspend fun buildDeviceList(
        boilerList: List<BoilerInfo> = emptyList(),
        deviceList: List<DeviceInfo> = emptyList(),
        heatPumpTempList: List<DeviceInfo> = emptyList(),
        cloudDeviceList: List<DeviceInfo> = emptyList(),
        gasWaterHeaterList: List<DeviceHeaterInfo> = emptyList(),
        machineList: List<IDUResult> = emptyList(),
        gatewayList: List<GatewaysResult> = emptyList(),
    ): List<DeviceBody> {
        return withContext(Dispatchers.IO) {
            // Each group below uses sortedByDescending on status == 3, where true orders above
            // false and the sort is stable. For example, statuses [1, 3, 2, 3] come out as [3, 3,
            // 1, 2], with the two 3s and the rest each kept in their original order.
            val devices = mutableListOf<DeviceBody>()

            // 添加采暖炉设备
            devices += BoilerDeviceRepository.getBoilerDeviceList(boilerList)

            // OT 设备列表
            devices += deviceList
                .map { device ->
                    DeviceBody(
                        deviceId = device.deviceId,
                        deviceName = device.deviceName,
                        productId = device.productId,
                        deviceType = "OT_TEMPERATURE",
                        mode = device.currentScheduleContent ?: "",
                        status = device.status,
                        roomId = device.roomId,
                        roomTemp = device.roomTemp ?: "",
                        desireTemp = device.desireTemp ?: "",
                        sysMode = device.sysMode
                    )
                }
                .sortedByDescending { item ->
                    item.status == 3
                }

            // 添加 Gateway 设备列表
            devices += gatewayList
                .map { item ->
                    val gatewayInfo = item.gatewayInfo
                    // The summary supplies the gateway's online and offline device counts.
                    val gatewaySummary = item.gatewaySummary
                    // The custom name is used when it is neither null nor empty, and the device's
                    // own name is used otherwise. The !! is reached only after that null check.
                    DeviceBody(
                        deviceId = gatewayInfo.deviceId,
                        deviceName = if (gatewayInfo.customerDeviceName.isNullOrEmpty()) gatewayInfo.deviceName else gatewayInfo.customerDeviceName!!,
                        productId = gatewayInfo.productId,
                        deviceType = "GATEWAYS",
                        status = gatewayInfo.status,
                        roomId = gatewayInfo.roomId,
                        gatewaysOnlineDeviceCount = gatewaySummary.online,
                        gatewaysOfflineDeviceCount = gatewaySummary.offline
                    )
                }
                .sortedByDescending { item ->
                    item.status == 3
                }

            // 添加 In_Machine 设备列表
            devices += machineList
                .map { device ->
                    DeviceBody(
                        deviceId = device.deviceId,
                        deviceName = if (device.customerDeviceName.isNullOrEmpty()) device.deviceName else device.customerDeviceName!!,
                        productId = device.productId,
                        deviceType = "IN_MACHINE",
                        mode = device.ctcMode.toString(),
                        power = BigDecimalHelper.format(device.ctcOnOff).toInt(),
                        status = device.status,
                        inMachineCurrentTemp = device.rtFloat ?: "",
                        inMachineTargetTemp = device.ctcSetpoint ?: "",
                        roomId = device.roomId
                    )
                }
                .sortedByDescending { it.status == 3 }

            // Heat Pump Thermostats 设备列表
            devices += heatPumpTempList
                .map { device ->
                    DeviceBody(
                        deviceId = device.deviceId,
                        deviceName = device.deviceName,
                        productId = device.productId,
                        deviceType = "HEATER_TEMP",
                        mode = device.mode ?: "",
                        status = device.status,
                        roomId = device.roomId,
                        roomTemp = device.roomTemp ?: "",
                        desireTemp = device.desireTemp ?: "",
                        sysMode = device.sysMode
                    )
                }
                .sortedByDescending { item ->
                    item.status == 3
                }

            // Appended with also(devices::addAll), which adds the sorted group to devices just as
            // += does for the other groups. This group also carries physicsId, preheat and temSet.
            gasWaterHeaterList
                .map { device ->
                    DeviceBody(
                        deviceId = device.deviceId,
                        productId = device.productId,
                        deviceType = "GAS_WATER_HEATER",
                        deviceName = device.deviceName,
                        mode = device.mode,
                        status = device.status,
                        roomId = device.roomId,
                        physicsId = device.physicsId,
                        preheat = device.preheat,
                        temSet = device.temSet
                    )
                }
                .sortedByDescending { item ->
                    item.status == 3
                }
                .also(devices::addAll)

            // Cloud Device列表
            devices += cloudDeviceList
                .map { device ->
                    DeviceBody(
                        deviceId = device.deviceId,
                        deviceName = device.deviceName,
                        productId = device.productId,
                        deviceType = "JD_SMART_SOCKET",
                        status = device.status,
                        roomId = device.roomId,
                        sysMode = device.sysMode,
                        power = device.power,
                    )
                }
                .sortedByDescending { item ->
                    item.status == 3
                }

            // Cloud devices above are all labelled JD_SMART_SOCKET whatever their own productId,
            // while unbindDevice and getDeviceTypeValue branch on productId, not on this label.
            return@withContext devices
        }
    }

    /**
     * Tab type 1 leaves out indoor machines, matched by productId, and any other value keeps every
     * device; for [boiler, indoor machine, gateway] and type 1 the result is [boiler, gateway].
     * Items are returned as copy() duplicates, so the returned list never holds the instances
     * stored in _deviceList.
     */
    fun findDeviceListByTabType(type: Int): List<DeviceBody> {
        val deviceList = mutableListOf<DeviceBody>()
        // map is used only for its side effect, and return@map skips adding the current item, much
        // like continue.
        _deviceList.map { item ->
            if (type == 1 && item.productId == DeviceType.IN_MACHINE.code) {
                return@map
            }
            deviceList.add(item)
        }
        return deviceList.map {
            it.copy()
        }
    }

    fun getRoomList(callbacks: OnRequestCallbacks<List<Room>>) {
        // Callbacks are passed straight through, so loading and errors are left to the caller and
        // the listener is not involved.
        _roomRepository.getRoomList(callbacks)
    }

    /**
     * Handed to the repository as the target for the rebind outcome; screens observe it through
     * the getter, not through a listener callback.
     */
    private val _modifyDeviceBindRoomResult = ResultLiveData<ResultBody<String>>()

    fun getModifyDeviceBindRoomResult(): ResultLiveData<ResultBody<String>> {
        return _modifyDeviceBindRoomResult
    }

    fun modifyDeviceBindRoom(roomId: Int, deviceIds: String) {
        _deviceRepository.modifyDeviceBindRoom(roomId, deviceIds, _modifyDeviceBindRoomResult)
    }

    fun unbindDevice(body: DeviceBody) {
        // Loading is shown before the request is chosen, and each request's callbacks from
        // onUnbindDeviceRequestCallbacks dismiss it.
        _onHandlerDataSource?.onShowLoading()
        // The four boiler product ids share one branch, addressed by physicsId, while the other
        // kinds use roomId and deviceId. A non-empty vpMobileSerial selects the VP call. Failing
        // that, a null or empty mobileSerial selects the plain call, and only a non-empty
        // mobileSerial selects the 4G call.
        if (body.productId == DeviceType.BOILER_1.code || body.productId == DeviceType.BOILER_2.code || body.productId == DeviceType.BOILER_VP.code || body.productId == DeviceType.BOILER_4G.code) {
            val vpSerial = body.vpMobileSerial ?: ""
            if (vpSerial.isNotEmpty()) {
                _deviceRepository.unbindBoilerVpDevice(body.physicsId, onUnbindDeviceRequestCallbacks(body.deviceId))
            } else if (body.mobileSerial?.isEmpty() != false) {
                _deviceRepository.unbindBoilerDevice(body.physicsId, onUnbindDeviceRequestCallbacks(body.deviceId))
            } else {
                _deviceRepository.unbindBoiler4GDevice(body.physicsId, onUnbindDeviceRequestCallbacks(body.deviceId))
            }
        } else if (body.productId == DeviceType.OT_TEMPERATURE.code) {
            _deviceRepository.unbindOTTempDevice(
                body.roomId,
                body.deviceId,
                onUnbindDeviceRequestCallbacks(body.deviceId)
            )
        } else if (body.productId == DeviceType.HEATER_TEMP.code) {
            _deviceRepository.unbindHeatTempDevice(
                body.roomId,
                body.deviceId,
                onUnbindDeviceRequestCallbacks(body.deviceId)
            )
        } else if (body.productId == DeviceType.JD_SMART_SOCKET.code) {
            _deviceRepository.unbindJDSmartSocketDevice(
                body.roomId,
                body.deviceId,
                onUnbindDeviceRequestCallbacks(body.deviceId)
            )
        } else if (body.productId == DeviceType.GAS_WATER_HEATER.code) {
            _deviceRepository.unbindWaterHeaterDevice(
                body.roomId,
                body.deviceId,
                onUnbindDeviceRequestCallbacks(body.deviceId)
            )
        } else if (body.productId == DeviceType.GATEWAYS.code) {
            // Gateways are unbound through their own repository rather than the device repository.
            _gatewaysRepository.unbindGatewaysDevice(
                body.roomId,
                body.deviceId,
                onUnbindDeviceRequestCallbacks(body.deviceId)
            )
        }
    }

    /**
     * Builds a fresh callback for each request that captures deviceId, so the listener can tell
     * which device each result belongs to even when several unbinds overlap.
     */
    private fun onUnbindDeviceRequestCallbacks(deviceId: String): OnRequestCallbacks<ResultBody<String>> {
        return object : OnRequestCallbacks<ResultBody<String>> {
            override fun onSuccess(result: ResultBody<String>?) {
                _onHandlerDataSource?.onDismissLoading()
                // The success message is fixed and does not depend on the result body.
                _onHandlerDataSource?.onUnbindDeviceResult(deviceId, true, "解绑成功")
            }

            override fun onFailure(e: ResponseException?) {
                _onHandlerDataSource?.onDismissLoading()
                _onHandlerDataSource?.onUnbindDeviceResult(deviceId, false, e?.msg ?: "解绑失败")
            }
        }
    }

    fun modifyDeviceNickname(deviceId: String, productId: Int, nickname: String) {
        _onHandlerDataSource?.onShowLoading()
        // The productId is turned into the numeric type the nickname request expects, and unlisted
        // products become 0.
        val deviceType = getDeviceTypeValue(productId)
        CommonRepository.modifyDeviceNickname(
            lifecycleOwner,
            deviceType,
            deviceId,
            nickname,
            object : OnRequestCallbacks<ResultBody<String>> {
                override fun onSuccess(result: ResultBody<String>) {
                    _onHandlerDataSource?.onDismissLoading()
                    // Reports the nickname that was sent, not anything read from result, so the
                    // screen can update its row without reloading.
                    _onHandlerDataSource?.onModifyDeviceNickname(deviceId, nickname)
                }

                override fun onFailure(e: ResponseException?) {
                    _onHandlerDataSource?.onDismissLoading()
                    _onHandlerDataSource?.onFailure(e?.msg ?: "修改失败")
                }
            }
        )
    }

    /**
     * Maps a productId to the numeric device type that modifyDeviceNickname sends. Heat pump
     * thermostats and smart sockets share 5, and any unlisted productId yields 0; for example, a
     * GATEWAYS productId gives 11.
     */
    private fun getDeviceTypeValue(productId: Int): Int {
        return if (productId == DeviceType.BOILER_1.code || productId == DeviceType.BOILER_2.code || productId == DeviceType.BOILER_VP.code || productId == DeviceType.BOILER_4G.code) {
            1
        } else if (productId == DeviceType.OT_TEMPERATURE.code) {
            3
        } else if (productId == DeviceType.HEATER_TEMP.code || productId == DeviceType.JD_SMART_SOCKET.code) {
            5
        } else if (productId == DeviceType.GAS_WATER_HEATER.code) {
            7
        } else if (productId == DeviceType.GATEWAYS.code) {
            11
        } else if (productId == DeviceType.IN_MACHINE.code) {
            13
        } else {
            0
        }
    }

    /**
     * Screen-side receiver of every outcome from this ViewModel, with each message already set to
     * a fallback text when the server sent none.
     */
    interface OnHandlerDataSource {
        fun onFailure(msg: String)

        fun onShowLoading()

        fun onDismissLoading()

        /**
         * Called on the main thread after _deviceList has been fully replaced, after which
         * findDeviceListByTabType returns the new devices.
         */
        fun notifyDeviceListChanged()

        /**
         * With isSuccess false, msg carries the server message or the fixed failure text.
         */
        fun onUnbindDeviceResult(deviceId: String, isSuccess: Boolean, msg: String)

        fun onModifyDeviceNickname(deviceId: String, nickname: String)
    }
}
