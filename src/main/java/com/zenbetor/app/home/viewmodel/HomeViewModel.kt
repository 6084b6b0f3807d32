/*
 * Drives the home screen: it loads the family list, from the local cache when present or else from
 * the network, then the device lists for the chosen family, and hands room tabs, device lists and
 * errors to the OnHomeViewModelDataSource set by the screen. The fetched HomeBody is kept in
 * _homeDataSource, and the current* getters read from it according to the selected room id and
 * name. Socket pushes arrive through DeviceSocketHelper and are merged in place into those same
 * objects by the update* methods, after which the list is rebuilt. The socket listener is
 * registered in init and removed in onCleared.
 */
package com.zenbetor.app.home.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.popup.IQuickPopupDataSource
import com.zenbetor.app.repository.HomeRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.model.BoilerDeviceSocketData
import com.zenbetor.app.repository.data.model.BoilerInfo
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceHeaterInfo
import com.zenbetor.app.repository.data.model.DeviceInfo
import com.zenbetor.app.repository.data.model.DeviceShareList
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.FamilyBody
import com.zenbetor.app.repository.data.model.GasWaterHeaterDeviceSocketData
import com.zenbetor.app.repository.data.model.GatewaysDeviceSocketData
import com.zenbetor.app.repository.data.model.GatewaysResult
import com.zenbetor.app.repository.data.model.HeaterTempDeviceSocketData
import com.zenbetor.app.repository.data.model.HomeBody
import com.zenbetor.app.repository.data.model.IDUGroupResult
import com.zenbetor.app.repository.data.model.IDUResult
import com.zenbetor.app.repository.data.model.InMachineDeviceSocketData
import com.zenbetor.app.repository.data.model.OTTempDeviceSocketData
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody
import com.zenbetor.app.repository.data.model.RoomBody
import com.zenbetor.app.repository.data.model.RoomDeviceInfo
import com.zenbetor.app.socket.DeviceSocketHelper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 功能：首页ViewModel
 */
class HomeViewModel(owner: LifecycleOwner) : BaseViewModel(owner), DeviceSocketHelper.OnDeviceSocketResultListener {

    private val _repository = HomeRepository()
    /**
     * Null until setOnHandlerDataSource is called; every use goes through ?., so results that
     * arrive before a data source is set are dropped without notice.
     */
    internal var _onHandlerDataSource: OnHomeViewModelDataSource? = null
    /**
     * Long-lived holder for the last device response. getDeviceList overwrites its fields rather
     * than the reference, and the socket merges and find* lookups work on the objects inside it.
     */
    internal var _homeDataSource = HomeBody()

    /**
     * Read together with currentRoomName: isWholeHouse and isShareDevice need both to match.
     * Change the two values together through notifySelectedRoomData.
     */
    internal var currentRoomId = RoomBody.WHOLE_HOUSE_TAB_ID //当前选中的房间id（默认为0）
    internal var currentRoomName = "全屋" //当前选中的房间名称

    /**
     * Registration happens at construction, before any data is loaded, and is undone only in
     * onCleared.
     */
    init {
        DeviceSocketHelper.addOnDeviceSocketResultListener(this)
    }

    fun setOnHandlerDataSource(dataSource: OnHomeViewModelDataSource) {
        this._onHandlerDataSource = dataSource
    }

    /**
     * Only records the selection. This method itself triggers no reload and no list rebuild.
     */
    fun notifySelectedRoomData(roomId: Int, roomName: String) {
        currentRoomId = roomId
        currentRoomName = roomName
    }

    /**
     * 获取家庭列表
     */
    fun getHomeDataSource() {
        // The cached family list decides the path. A non-empty cache is used without a network
        // call, and an empty one falls through to getFamilyList.
        val familyCacheData = FamilyDatabase.with().familyList
        if (familyCacheData.isNotEmpty()) {
            // A saved id of 0 means no selection, so the first family's id is used. For example,
            // saved 0 with families [12, 15] gives 12.
            var familyId = FamilyDatabase.with().getSelectedFamilyId()
            if (familyId == 0) {
                familyId = familyCacheData.firstOrNull()?.familyId ?: 0
            }
            notifyFamilyListData(familyId, familyCacheData)
            getDeviceList(familyId)       //获取room、gateways、shareDevice数据
            // Launched in viewModelScope, so it does not block this call and is cancelled together
            // with the ViewModel.
            viewModelScope.launch {
                startDeviceSocketAfterDelay()
            }
        } else {
            // The loading and success callbacks call the data source directly, while the failure
            // callback switches to Main before calling it.
            _repository.getFamilyList(lifecycleOwner, object : OnRequestCallbacks<ResultBody<List<FamilyBody>?>> {
                override fun onLoading() {
                    _onHandlerDataSource?.onShowLoading()
                }
                override fun onSuccess(result: ResultBody<List<FamilyBody>?>) {
                    _onHandlerDataSource?.onDismissLoading()
                    // A null result is treated as an empty list, which leads to onCreateFamily.
                    val familyResult = result.result ?: listOf()
                    if (familyResult.isNotEmpty()) {
                        var familyId = FamilyDatabase.with().getSelectedFamilyId()
                        if (familyId == 0) {
                            familyId = familyResult.firstOrNull()?.familyId ?: 0
                        }
                        notifyFamilyListData(familyId, familyResult)
                        viewModelScope.launch { startDeviceSocketAfterDelay() }
                        getDeviceList(familyId)
                    } else {
                        // With no families at all, the screen is asked to start family creation,
                        // and neither a device list nor the socket is requested.
                        _onHandlerDataSource?.onCreateFamily()
                    }
                }

                override fun onFailure(e: ResponseException?) {
                    viewModelScope.launch(Dispatchers.Main) {
                        _onHandlerDataSource?.onDismissLoading()
                        _onHandlerDataSource?.onFailure(e?.message ?: "请求失败，请稍后再试")
                    }
                }
            })
        }
    }

    /**
     * The three-argument call below resolves to a different notifyFamilyListData that takes the
     * list first and this ViewModel last, not to this two-argument overload, so it does not
     * recurse. It runs on IO.
     */
    private fun notifyFamilyListData(familyId: Int, familyList: List<FamilyBody>) {
        viewModelScope.launch(Dispatchers.IO) {
            notifyFamilyListData(familyList, familyId, this@HomeViewModel)
        }
    }

    /**
     * 获取设备列表
     */
    fun getDeviceList(familyId: Int) {
        // Each success runs handlerRoomList and notifyDeviceList, and both post their UI work
        // through viewModelScope.
        _repository.getDeviceList(lifecycleOwner,familyId, object : OnRequestCallbacks<HomeBody> {
            override fun onLoading() {
                logD("获取首页设备列表、onLoading")
                _onHandlerDataSource?.onShowLoading()
            }
            override fun onSuccess(result: HomeBody) {
                logD("获取首页设备列表、onSuccess")
                _onHandlerDataSource?.onDismissLoading()
                // The fields are copied into the existing _homeDataSource instead of replacing it.
                // The current*List lookups and the socket merges all read and mutate these same
                // objects.
                _homeDataSource.room = result.room
                _homeDataSource.gateway = result.gateway
                _homeDataSource.shartDevice = result.shartDevice
                // A missing room body or room list gives an empty list, so only the added tabs can
                // appear.
                val roomResult = result.room?.result
                val roomDeviceInfos = roomResult?.roomDeviceInfos ?: listOf()
                val shareDeviceList = result.shartDevice?.result
                handlerRoomList(roomDeviceInfos, shareDeviceList)  //处理房间列表、自定义加上"全屋"、"共享设备"
                notifyDeviceList() //通知列表
            }

            override fun onFailure(e: ResponseException?) {
                logD("获取首页设备列表、onFailure")
                viewModelScope.launch(Dispatchers.Main) {
                    _onHandlerDataSource?.onDismissLoading()
                    _onHandlerDataSource?.onFailure(e?.message ?: "请求失败，请稍后再试")
                }
            }
        })
    }

    /**
     * 处理房间列表
     */
    private fun handlerRoomList(data: List<RoomDeviceInfo>, share: DeviceShareList?) {
        // Works on a copy, so the added tabs never enter the room list held in _homeDataSource.
        val roomList = data.toMutableList()
        // A whole-house tab is inserted at index 0 only when no server room already has that name.
        val hasWholeHome = roomList.any {it.roomName.lowercase(Locale.ROOT) == "全屋"}
        if (!hasWholeHome) {
            roomList.add(0, RoomDeviceInfo(RoomBody.WHOLE_HOUSE_TAB_ID, "全屋"))
        }
        // The shared tab is appended last only when at least one of the six shared lists has an
        // entry. For example, rooms [A, B] plus one shared boiler give [全屋, A, B, 共享设备], and with
        // nothing shared the result is [全屋, A, B].
        if (share != null
            && (share.boilerInfos.isNotEmpty()
                    || share.deviceInfos.isNotEmpty()
                    || share.gasWaterHeaters.isNotEmpty()
                    || share.gatewayResult.isNotEmpty()
                    || share.heatPumpThermostats.isNotEmpty()
                    || share.iDUResult.isNotEmpty())) {
            roomList.add(RoomDeviceInfo(RoomBody.SHARE_DEVICE_TAB_ID, "共享设备"))//id为-1，表示共享设备
        }
        // Posting to Main keeps setRoomListData on the UI thread whatever thread the success
        // callback ran on.
        viewModelScope.launch(Dispatchers.Main) {
            _onHandlerDataSource?.setRoomListData(roomList)
        }
    }

    /**
     * A null body is ignored. Only devices in the current selection's lists are updated; pushes
     * for other devices change nothing. The list is still rebuilt either way. The body must be the
     * socket data class that matches deviceType, otherwise the cast throws.
     */
    override fun onDeviceStateChanged(familyId: Int, deviceType: DeviceType, deviceId: String, result: OnDeviceSocketBody?) {
        result?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // 将socket推送的状态合并到当前房间的设备数据中
                applyDeviceStateChange(deviceType, it, this@HomeViewModel, deviceId)
            }
        }
    }

    override fun onDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {
        // Pushes for DeviceType.DEFAULT and pushes with an empty nickname are dropped before any
        // coroutine starts.
        if (deviceType != DeviceType.DEFAULT && nickname.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                // 将修改后的昵称同步到当前房间的设备数据中
                applyNicknameChange(deviceType, this@HomeViewModel, deviceId, nickname)
            }
        }
    }

    /** 获取当前房间的锅炉数据 */
    internal val currentBoilerList: List<BoilerInfo> get() {
        // There are three sources by selection. The whole-house tab reads defaultRoom, the shared
        // tab reads the shared body, and any other selection concatenates boilerInfos across every
        // entry of roomDeviceInfos. Each branch returns an empty list instead of null.
        return when {
            isWholeHouse() -> {
                val roomBody = _homeDataSource.room?.result
                roomBody?.defaultRoom?.boilerInfos ?: listOf()
            }
            isShareDevice() -> {
                val roomBody = _homeDataSource.shartDevice?.result
                roomBody?.boilerInfos ?: listOf()
            }
            else -> {
                val roomBody = _homeDataSource.room?.result
                roomBody?.roomDeviceInfos?.flatMap { it.boilerInfos } ?: listOf()
            }
        }
    }

    /** 获取当前房间的cloudDevice数据 */
    internal val currentOtTempList: List<DeviceInfo> get() {
        // Same three-way choice as currentBoilerList, over deviceInfos.
        return when {
            isWholeHouse() -> {
                val roomBody = _homeDataSource.room?.result
                roomBody?.defaultRoom?.deviceInfos ?: listOf()
            }
            isShareDevice() -> {
                val roomBody = _homeDataSource.shartDevice?.result
                roomBody?.deviceInfos ?: listOf()
            }
            else -> {
                val roomBody = _homeDataSource.room?.result
                roomBody?.roomDeviceInfos?.flatMap { it.deviceInfos } ?: listOf()
            }
        }
    }

    /** 获取当前房间的高温热泵数据 */
    internal val currentHeaterTempList: List<DeviceInfo> get() {
        // Same three-way choice as currentBoilerList, over heatPumpThermostats.
        return when {
            isWholeHouse() -> {
                val roomBody = _homeDataSource.room?.result
                roomBody?.defaultRoom?.heatPumpThermostats ?: listOf()
            }
            isShareDevice() -> {
                val roomBody = _homeDataSource.shartDevice?.result
                roomBody?.heatPumpThermostats ?: listOf()
            }
            else -> {
                val roomBody = _homeDataSource.room?.result
                roomBody?.roomDeviceInfos?.flatMap { it.heatPumpThermostats } ?: listOf()
            }
        }
    }

    /** 获取当前房间的热水器数据 */
    internal val currentGasWaterHeatersList: List<DeviceHeaterInfo> get() {
        // Same three-way choice as currentBoilerList, over gasWaterHeaters.
        return when {
            isWholeHouse() -> {
                val roomBody = _homeDataSource.room?.result
                roomBody?.defaultRoom?.gasWaterHeaters ?: listOf()
            }
            isShareDevice() -> {
                val roomBody = _homeDataSource.shartDevice?.result
                roomBody?.gasWaterHeaters ?: listOf()
            }
            else -> {
                val roomBody = _homeDataSource.room?.result
                roomBody?.roomDeviceInfos?.flatMap { it.gasWaterHeaters } ?: listOf()
            }
        }
    }

    /** 获取当前房间V网网关设备列表 */
    internal val currentGatewayList: List<GatewaysResult> get() {
        // Gateway lists come from _homeDataSource.gateway rather than room, while the shared tab
        // still reads shartDevice.
        return when {
            isWholeHouse() -> {
                val gatewaysBody = _homeDataSource.gateway?.result
                gatewaysBody?.defaultRoom?.gatewayResult ?: listOf()
            }
            isShareDevice() -> {
                val gatewaysBody = _homeDataSource.shartDevice?.result
                gatewaysBody?.gatewayResult ?: listOf()
            }
            else -> {
                val gatewaysBody = _homeDataSource.gateway?.result
                gatewaysBody?.roomDeviceInfos?.flatMap { it.gatewayResult } ?: listOf()
            }
        }
    }

    /** 获取当前房间V网室内机列表 */
    internal val currentInMachineList: List<IDUResult> get() {
        // Indoor units also come from the gateway body, with the same three-way choice as
        // currentGatewayList.
        return when {
            isWholeHouse() -> {
                val gatewaysBody = _homeDataSource.gateway?.result
                gatewaysBody?.defaultRoom?.iDUResult ?: listOf()
            }
            isShareDevice() -> {
                val gatewaysBody = _homeDataSource.shartDevice?.result
                gatewaysBody?.iDUResult ?: listOf()
            }
            else -> {
                val gatewaysBody = _homeDataSource.gateway?.result
                gatewaysBody?.roomDeviceInfos?.flatMap { it.iDUResult } ?: listOf()
            }
        }
    }

    /** 获取当前房间V网设备组列表 */
    internal val currentGroupList: List<IDUGroupResult> get() {
        // Unlike the other getters, either the id or the name alone selects defaultRoom, and there
        // is no shared branch. The shared tab therefore gets the concatenation of every room's
        // iduGroupResult.
        val gatewaysBody = if (currentRoomId == RoomBody.WHOLE_HOUSE_TAB_ID || currentRoomName == "全屋") {
            _homeDataSource.gateway?.result?.defaultRoom?.iduGroupResult
        } else {
            _homeDataSource.gateway?.result?.roomDeviceInfos?.flatMap { it.iduGroupResult }
        }
        return gatewaysBody ?: listOf()
    }

    /** 构建列表数据 */
    fun notifyDeviceList() {
        // loadDeviceList starts as an async child on IO. The Deferred itself, not its value, is
        // handed to notifyDeviceListData on Main, so any waiting for the result happens there.
        viewModelScope.launch(Dispatchers.IO) {
            val devices = async { loadDeviceList() }
            withContext(Dispatchers.Main) {
                notifyDeviceListData(devices)
            }
        }
    }

    /** 构建列表数据 */
    internal suspend fun buildDeviceList(boilerList: List<BoilerInfo> = listOf(),
                                        otTempList: List<DeviceInfo> = listOf(),
                                        heaterTempList: List<DeviceInfo> = listOf(),
                                        cloudDeviceList: List<DeviceInfo> = listOf(),
                                        gasWaterHeaterList: List<DeviceHeaterInfo> = listOf(),
                                        groupList: List<IDUGroupResult> = listOf(),
                                        machineList: List<IDUResult> = listOf(),
                                        gatewayList: List<GatewaysResult> = listOf()): List<DeviceBody> {
        // buildHomeDeviceList takes its arguments in a different order: gateway, group and machine
        // come before the heater, gas water heater and cloud lists. The defaults let callers pass
        // only the device types they have, and the rest are empty.
        return withContext(Dispatchers.IO) {
            buildHomeDeviceList(boilerList, otTempList, gatewayList, groupList, machineList,
                heaterTempList, gasWaterHeaterList, cloudDeviceList)
        }
    }

    /** 更新锅炉数据 */
    internal fun updateBoiler(boiler: BoilerInfo, data: BoilerDeviceSocketData) {
        // Merge rule for all update* methods: a null or empty string and an int of -1 mean the
        // push did not carry that field, so the old value stays. For example, chSet "" with
        // boilerMode 2 keeps chSet and sets boilerMode to 2. The object is changed in place, so
        // the lists held in _homeDataSource see the change.
        boiler.chSet = if (data.chSet.isNullOrEmpty()) boiler.chSet else data.chSet
        boiler.dhwSet = if (data.dhwSet.isNullOrEmpty()) boiler.dhwSet else data.dhwSet
        boiler.boilerMode = if (data.boilerMode != -1) data.boilerMode else boiler.boilerMode
        boiler.systemMode = if (data.systemMode != -1) data.systemMode else boiler.systemMode
        boiler.runningStatus = if (data.runningStatus != -1) data.runningStatus else boiler.runningStatus
    }

    /** 更新空调的OT数据 */
    internal fun updateOTTemp(otTemp: DeviceInfo, data: OTTempDeviceSocketData) {
        // power and status use -1 as "unchanged", and the three text fields keep their old value
        // when empty.
        otTemp.power = if (data.power != -1) data.power else otTemp.power
        otTemp.status = if (data.status != -1) data.status else otTemp.status
        otTemp.roomTemp = if (data.roomTemp.isNullOrEmpty()) otTemp.roomTemp else data.roomTemp
        otTemp.desireTemp = if (data.desireTemp.isNullOrEmpty()) otTemp.desireTemp else data.desireTemp
        otTemp.currentScheduleContent = if (data.currentScheduleContent.isNullOrEmpty()) otTemp.currentScheduleContent else data.currentScheduleContent
    }

    /** 更新高温热泵数据 */
    internal fun updateHeaterTemp(heaterTemp: DeviceInfo, data: HeaterTempDeviceSocketData) {
        // mode is an Int in the push but a String on the device, so 3 is stored as "3", and -1
        // keeps the old string.
        heaterTemp.mode = if (data.mode != -1) data.mode.toString() else heaterTemp.mode
        heaterTemp.status = if (data.status != -1) data.status else heaterTemp.status
        heaterTemp.roomTemp = if (data.roomTemp.isNullOrEmpty()) heaterTemp.roomTemp else data.roomTemp
        heaterTemp.desireTemp = if (data.desireTemp.isNullOrEmpty()) heaterTemp.desireTemp else data.desireTemp
    }

    /** 更新热水器数据 */
    internal fun updateGasWaterHeaters(heaters: DeviceHeaterInfo, data: GasWaterHeaterDeviceSocketData) {
        // mode is converted to a String as in updateHeaterTemp. The five other int fields keep
        // their value on -1, and temSet and preheat keep theirs when empty.
        heaters.mode = if (data.mode != -1) data.mode.toString() else heaters.mode
        heaters.temSet = if (data.temSet.isNullOrEmpty()) heaters.temSet else data.temSet
        heaters.preheat = if (data.preheat.isNullOrEmpty()) heaters.preheat else data.preheat
        heaters.status = if (data.status != -1) data.status else heaters.status
        heaters.power = if (data.power != -1) data.power else heaters.power
        heaters.preTime = if (data.preTime != -1) data.preTime else heaters.preTime
        heaters.workStatus = if (data.workStatus != -1) data.workStatus else heaters.workStatus
    }

    /** 更新网关设备数据 */
    internal fun updateGateway(gateway: GatewaysResult, data: GatewaysDeviceSocketData) {
        // Status and switch state go into gatewayInfo, and the online and offline counts go into
        // gatewaySummary. Both nested objects are mutated, not replaced.
        gateway.gatewayInfo.status = if (data.status != -1) data.status else gateway.gatewayInfo.status
        gateway.gatewayInfo.setOnoff = if (data.setOnoff != -1) data.setOnoff else gateway.gatewayInfo.setOnoff
        gateway.gatewaySummary.online = if (data.online != -1) data.online else gateway.gatewaySummary.online
        gateway.gatewaySummary.offline = if (data.offline != -1) data.offline else gateway.gatewaySummary.offline
    }

    /** 更新室内机数据 */
    internal fun updateInMachine(inMachine: IDUResult, data: InMachineDeviceSocketData) {
        // Four of the fields are strings and keep their value when empty. Only status is an int
        // with the -1 rule.
        inMachine.ctcMode = if (data.ctcMode.isNullOrEmpty()) inMachine.ctcMode else data.ctcMode
        inMachine.rtFloat = if (data.rtFloat.isNullOrEmpty()) inMachine.rtFloat else data.rtFloat
        inMachine.status = if (data.status != -1) data.status else inMachine.status
        inMachine.ctcOnOff = if (data.ctcOnOff.isNullOrEmpty()) inMachine.ctcOnOff else data.ctcOnOff
        inMachine.ctcSetpoint = if (data.ctcSetpoint.isNullOrEmpty()) inMachine.ctcSetpoint else data.ctcSetpoint
    }

    /** 是否全屋 */
    internal fun isWholeHouse() = currentRoomId == RoomBody.WHOLE_HOUSE_TAB_ID && currentRoomName == "全屋"

    /** 是否共享设备 */
    private fun isShareDevice() = currentRoomId == RoomBody.SHARE_DEVICE_TAB_ID && currentRoomName == "共享设备"


    /** 设置一拖多的加强功率 */
    fun setGatewaysDeviceBoostPower(deviceId: String, boostPower: Int, mode: Int = 0) {
        // On success the callback reports the boostPower that was requested, not a value from the
        // response. mode defaults to 0 and is sent with the request.
        _repository.setDeviceBoostPower(lifecycleOwner, deviceId, boostPower, mode, object : OnRequestCallbacks<ResultBody<Any?>> {
            override fun onSuccess(result: ResultBody<Any?>) {
                _onHandlerDataSource?.onNotifyGatewaysDeviceBoostStateChanged(deviceId, boostPower)
            }
            override fun onFailure(e: ResponseException?) {
                _onHandlerDataSource?.onFailure(e?.message ?: "请求失败，请稍后再试")
            }
        })
    }

    /** 查询一拖多的加强功率持续时间*/
    fun getGatewaysDeviceBoostModeRunningTime(deviceId: String, mode: Int) {
         // mode is not sent to the repository. It is only passed back to the data source with the
         // duration, and a null duration becomes 0.
         _repository.getDeviceBoostModeRunningTime(lifecycleOwner, deviceId, object : OnRequestCallbacks<ResultBody<Int?>> {
            override fun onSuccess(result: ResultBody<Int?>) {
                _onHandlerDataSource?.onShowGatewaysDeviceBoostModeRunningTime(deviceId, result.result ?: 0, mode = mode)
            }
            override fun onFailure(e: ResponseException?) {
                _onHandlerDataSource?.onFailure(e?.message ?: "请求失败，请稍后再试")
            }
        })
    }

    //根据deviceId从_homeDataSource中过滤出OTThermostat设备
    fun findOTThermostatDeviceBodyById(deviceId: String): DeviceInfo? {
        // Any selection other than the shared tab, including a specific room, searches only
        // defaultRoom. The shared list is used when either the id or the name marks the shared
        // tab. Returns null when no device matches.
        val roomBody = if (currentRoomId != RoomBody.SHARE_DEVICE_TAB_ID && currentRoomName != "共享设备") {
            _homeDataSource.room?.result?.defaultRoom?.deviceInfos
        } else {
            _homeDataSource.shartDevice?.result?.deviceInfos
        }
        return roomBody?.find { it.deviceId == deviceId }
    }

    //根据deviceId从_homeDataSource中过滤出HeatPimpThermostats设备
    fun findHeatPimpThermostatDeviceBodyById(deviceId: String): DeviceInfo? {
        // Same selection rule as findOTThermostatDeviceBodyById, over heatPumpThermostats.
        val roomBody = if (currentRoomId != RoomBody.SHARE_DEVICE_TAB_ID && currentRoomName != "共享设备") {
            _homeDataSource.room?.result?.defaultRoom?.heatPumpThermostats
        } else {
            _homeDataSource.shartDevice?.result?.heatPumpThermostats
        }
        return roomBody?.find { it.deviceId == deviceId }
    }

    //根据deviceId从_homeDataSource中过滤出Boiler设备
    fun findBoilerDeviceBodyById(deviceId: String, physicsId: String): BoilerInfo? {
        val roomBody = if (currentRoomId != RoomBody.SHARE_DEVICE_TAB_ID && currentRoomName != "共享设备") {
            _homeDataSource.room?.result?.defaultRoom?.boilerInfos
        } else {
            _homeDataSource.shartDevice?.result?.boilerInfos
        }
        // A boiler matches only when both deviceId and physicsId are equal, so the same deviceId
        // with another physicsId is not found.
        return roomBody?.find { it.deviceId == deviceId && it.physicsId == physicsId }
    }

    //根据deviceId从_homeDataSource中过滤出Gateways设备
    fun findGatewaysDeviceBodyById(deviceId: String): GatewaysResult? {
        val roomBody = if (currentRoomId != RoomBody.SHARE_DEVICE_TAB_ID && currentRoomName != "共享设备") {
            _homeDataSource.gateway?.result?.defaultRoom?.gatewayResult
        } else {
            _homeDataSource.shartDevice?.result?.gatewayResult
        }
        // Gateways are matched by the device id inside gatewayInfo, under the same selection rule
        // as the other find methods.
        return roomBody?.find {  it.gatewayInfo.deviceId == deviceId }
    }

    /**
     * 首页切换家庭选择器列表源
     */
    fun buildFamilySelectorData(context: Context, family: List<FamilyBody>): List<IQuickPopupDataSource> {
        val dataSource = mutableListOf<IQuickPopupDataSource>().apply {
            // Family entries keep the order of the input list, and the management entry always
            // ends the list. An empty family list yields just that one entry.
            addAll(family.map { FamilyItemDataSource(it, context) })
            // The family management entry goes after all family items, and its title size is the
            // x32 dimension in pixels.
            val height = context.resources.getDimensionPixelSize(R.dimen.x32).toFloat()
            add(FamilyManageDataSource(height))
        }
        return dataSource
    }

    /**
     * 首页切换房间选择器列表源
     */
    fun buildRoomSelectorData(context: Context): List<IQuickPopupDataSource> {
        // A fixed two-entry menu, room management first and add room second. It does not depend on
        // the current rooms.
        return listOf(RoomManageDataSource(context), AddRoomDataSource(context))
    }

    override fun onCleared() {
        // Pairs with the registration in init, so this instance leaves the helper's listener list
        // when the ViewModel is cleared.
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
        super.onCleared()
    }
}
