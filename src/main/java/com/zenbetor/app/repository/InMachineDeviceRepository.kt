/*
 * Sends requests for InMachine devices, device groups, timed tasks, room moves, related gateway
 * devices and firmware upgrade results. Each public method hands ClientRequest the repository's
 * lifecycleOwner, an anonymous OnRequestDispatcher and the caller's callbacks. The dispatcher's
 * create() builds the service Observable, and its transform() turns the raw ResultBody into the
 * typed body the callbacks expect. Every transform except the timed-task switch's treats code 0 as
 * success and throws ResponseException with the server's code and message otherwise. Most setters
 * return the values they sent rather than server data, and those that change the device or task
 * list pass a refresh key to LiveEventTask.setRefreshAction after success.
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
import com.zenbetor.app.repository.api.service.InMachineApiService
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeResult
import com.zenbetor.app.repository.data.model.GatewaysDeviceList
import com.zenbetor.app.repository.data.model.GroupDetail
import com.zenbetor.app.repository.data.model.InMachineDetail
import com.zenbetor.app.repository.data.model.InMachineDeviceTimeTask

import io.reactivex.rxjava3.core.Observable

/**
 * Holds no state of its own. Each method builds a new dispatcher and asks
 * ClientRequest.with().create(...) for the service when create() runs. lifecycleOwner comes from
 * BaseRepository, which receives the constructor's owner.
 */
class InMachineDeviceRepository constructor(owner: LifecycleOwner) : BaseRepository(owner) {

    /**
     * 获取内机设备详情
     */
    fun getInMachineDeviceDetail(deviceId: String, callbacks: OnRequestCallbacks<ResultBody<InMachineDetail>>) {
        // The dispatcher's input is the raw ResultBody<Any> from the service. Its output is typed,
        // so the callbacks get an InMachineDetail as the payload.
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<InMachineDetail>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(InMachineApiService::class.java).getInMachineDeviceDetail(deviceId)
            }

            // @Throws puts ResponseException into the JVM signature of transform, so Java code
            // implementing or calling the dispatcher sees the checked exception; the same holds
            // for every transform below.
            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<InMachineDetail> {
                if (result.code == 0) {
                    // JSONHelper.fromJson is typed nullable, and a null detail is passed on as the
                    // payload without a check, so callbacks must allow for it.
                    val inMachineDetail: InMachineDetail? = JSONHelper.fromJson(result.data, InMachineDetail::class.java)
                    // The raw data is kept next to the parsed object, so callbacks can still read
                    // the unparsed value.
                    return ResultBody.builder(result.code, result.message, result.data, inMachineDetail)
                }
                // Any non-zero code, for example 1 with a server message, becomes a
                // ResponseException carrying that same code and message instead of a body.
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机开关
     */
    fun setInMachineDeviceSwitch(deviceId: String, power: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Int>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Only deviceId and power go to the service. Whatever power value the caller
                // passes is sent as given.
                return ClientRequest.with().create(InMachineApiService::class.java).inMachineDeviceSwitch(deviceId, power)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Int> {
                if (result.code == 0) {
                    // The refresh key is passed only on code 0. On failure the throw below is
                    // reached instead, so no refresh is signalled.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    // The payload is the power value that was sent, not one read back from the
                    // server. For example, power 1 yields a body whose payload is 1.
                    return ResultBody.builder(result.code, result.message, result.data, power)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机温度设置
     */
    fun setInMachineDeviceTempValue(deviceId: String, temp: Double, callbacks: OnRequestCallbacks<ResultBody<Double>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Double>> {
            override fun create(): Observable<ResultBody<Any>> {
                // The temperature goes to the service as a Double. On success the same value is
                // echoed back, so 26.5 sent means 26.5 returned.
                return ClientRequest.with().create(InMachineApiService::class.java).setInMachineDeviceTempValue(deviceId, temp)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Double> {
                if (result.code == 0) {
                    // A successful temperature change also passes refresh_device_list to
                    // LiveEventTask.setRefreshAction.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return ResultBody.builder(result.code, result.message, result.data, temp)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机运行模式设置
     */
    fun setInMachineDeviceRunningMode(deviceId: String, mode: Int, modeText: String,
                                      callbacks: OnRequestCallbacks<ResultBody<Pair<Int, String>>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Pair<Int, String>>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Only the numeric mode is sent. modeText never reaches the server and is only
                // carried through to the result.
                return ClientRequest.with().create(InMachineApiService::class.java).setInMachineDeviceRunningMode(deviceId, mode)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Pair<Int, String>> {
                if (result.code == 0) {
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    // The payload pairs the sent mode with its display text. For example, mode 2
                    // with its text gives Pair(2, text), so the caller does not have to map the
                    // number back to a label.
                    return ResultBody.builder(result.code, result.message, result.data, Pair(mode, modeText))
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机宝贝看护设置
     */
    fun setInMachineDeviceChildLook(deviceId: String, mode: Int, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                // The mode value is sent unchanged. What each number means is decided on the
                // server side.
                return ClientRequest.with().create(InMachineApiService::class.java).setInMachineDeviceChildLook(deviceId, mode)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    // Success returns the raw body unchanged and, unlike the temperature and mode
                    // setters, passes no refresh key.
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机风速设置
     */
    fun setInMachineDeviceWindSpeed(deviceId: String, mode: Int, modeText: String,
                                    callbacks: OnRequestCallbacks<ResultBody<Pair<Int, String>>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Pair<Int, String>>> {
            override fun create(): Observable<ResultBody<Any>> {
                // As with the running mode, only the numeric mode is sent and modeText is kept for
                // the result.
                return ClientRequest.with().create(InMachineApiService::class.java).setInMachineDeviceWindSpeed(deviceId, mode)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Pair<Int, String>> {
                if (result.code == 0) {
                    // No refresh key is passed after a wind speed change. Only the (mode,
                    // modeText) pair is echoed.
                    return ResultBody.builder(result.code, result.message, result.data, Pair(mode, modeText))
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机按键灭菌设置
     */
    fun setInMachineDeviceSterilization(deviceId: String, mode: Int, callbacks: OnRequestCallbacks<ResultBody<Boolean>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Boolean>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(InMachineApiService::class.java).setInMachineDeviceSterilization(deviceId, mode)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Boolean> {
                if (result.code == 0) {
                    // The Boolean payload is derived from the sent mode: 1 gives true, while 0 or
                    // any other value such as 2 gives false.
                    return ResultBody.builder(result.code, result.message, result.data, mode == 1)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 获取内机分组详情
     */
    fun getInMachineDeviceGroupDetail(groupId: String, callbacks: OnRequestCallbacks<ResultBody<GroupDetail>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<GroupDetail>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Group variant of the detail query: the group id is sent in place of a device id.
                return ClientRequest.with().create(InMachineApiService::class.java).getInMachineDeviceGroupDetail(groupId)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<GroupDetail> {
                if (result.code == 0) {
                    // As with the device detail, a null parse result becomes a null payload
                    // without a check.
                    val groupDetail: GroupDetail? = JSONHelper.fromJson(result.data, GroupDetail::class.java)
                    return ResultBody.builder(result.code, result.message, result.data, groupDetail)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机设备分组开关
     */
    fun setInMachineDeviceGroupSwitch(groupId: String, power: Int, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Group switch sends groupId and power. The result below carries the raw body, not
                // the power value.
                return ClientRequest.with().create(InMachineApiService::class.java).inMachineDeviceGroupSwitch(groupId, power)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    // A group power change passes refresh_device_list, the same key the
                    // single-device switch uses.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机分组温度设置
     */
    fun setInMachineDeviceGroupTempValue(groupId: String, temp: Double,
                                         callbacks: OnRequestCallbacks<ResultBody<Double>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Double>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Group variant of the temperature setter, with the same echo and refresh
                // behaviour as the single-device one.
                return ClientRequest.with().create(InMachineApiService::class.java).setInMachineDeviceGroupTempValue(groupId, temp)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Double> {
                if (result.code == 0) {
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return ResultBody.builder(result.code, result.message, result.data, temp)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机分组运行模式设置
     */
    fun setInMachineDeviceGroupRunningMode(groupId: String, mode: Int, modeText: String,
                                           callbacks: OnRequestCallbacks<ResultBody<Pair<Int, String>>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Pair<Int, String>>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Group variant of the running mode setter. modeText again stays local and is
                // returned in the pair.
                return ClientRequest.with().create(InMachineApiService::class.java).setInMachineDeviceGroupRunningMode(groupId, mode)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Pair<Int, String>> {
                if (result.code == 0) {
                    // Signals refresh_device_list just like the single-device mode setter.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return ResultBody.builder(result.code, result.message, result.data, Pair(mode, modeText))
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机分组宝贝看护设置
     */
    fun setInMachineDeviceGroupChildLook(groupId: String, mode: Int, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(InMachineApiService::class.java).setInMachineDeviceGroupChildLook(groupId, mode)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    // Returns the raw body with no refresh key, matching the single-device child
                    // look setter.
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机分组风速设置
     */
    fun setInMachineDeviceGroupWindSpeed(groupId: String, mode: Int, modeText: String,
                                         callbacks: OnRequestCallbacks<ResultBody<Pair<Int, String>>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Pair<Int, String>>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Group variant of the wind speed setter. Only the numeric mode is sent.
                return ClientRequest.with().create(InMachineApiService::class.java).setInMachineDeviceGroupWindSpeed(groupId, mode)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Pair<Int, String>> {
                if (result.code == 0) {
                    // Echoes the (mode, modeText) pair with no refresh key.
                    return ResultBody.builder(result.code, result.message, result.data, Pair(mode, modeText))
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机分组按键灭菌设置
     */
    fun setInMachineDeviceGroupSterilization(groupId: String, mode: Int,
                                             callbacks: OnRequestCallbacks<ResultBody<Boolean>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Boolean>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Group variant of the sterilization setter, sending groupId and mode.
                return ClientRequest.with().create(InMachineApiService::class.java).setInMachineDeviceGroupSterilization(groupId, mode)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Boolean> {
                if (result.code == 0) {
                    // Same derivation as the single-device version: only mode 1 yields true.
                    return ResultBody.builder(result.code, result.message, result.data, mode == 1)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 设置设备分组名称
     */
    fun setInMachineDeviceGroupName(id: String, gatewaysId: String, groupName: String, ids: String,
                                    callbacks: OnRequestCallbacks<ResultBody<String>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<String>> {
            override fun create(): Observable<ResultBody<Any>> {
                // id, gatewaysId, groupName and ids all go to the service's
                // setInMachineDeviceGroupName. Only groupName is echoed back in the result.
                return ClientRequest.with().create(InMachineApiService::class.java).setInMachineDeviceGroupName(id, gatewaysId, groupName, ids)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<String> {
                if (result.code == 0) {
                    // A rename passes refresh_device_list before returning the new name.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return ResultBody.builder(result.code, result.message, result.data, groupName)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 解散设备分组
     */
    fun dissolveInMachineDeviceGroup(groupId: String, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Dissolving needs only the group id.
                return ClientRequest.with().create(InMachineApiService::class.java).dissolveInMachineDeviceGroup(groupId)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    // Dissolving a group passes refresh_device_list and returns the raw body.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 创建设备分组
     */
    fun createInMachineDeviceGroup(gatewaysId: String, groupName: String, ids: String,
                                   callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                // No group id is sent when creating. The group is identified by gatewaysId,
                // groupName and the ids string.
                return ClientRequest.with().create(InMachineApiService::class.java).createInMachineDeviceGroup(gatewaysId, groupName, ids)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    // Creating a group passes refresh_device_list and returns the raw body.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 修改设备分组
     */
    fun modifyInMachineDeviceGroup(id: String, gatewaysId: String, groupName: String, ids: String,
                                   callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Sends the same four fields as the rename call, but to
                // modifyInMachineDeviceGroup.
                return ClientRequest.with().create(InMachineApiService::class.java).modifyInMachineDeviceGroup(id, gatewaysId, groupName, ids)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    // Modifying a group returns the raw body and passes no refresh key, unlike
                    // create and dissolve.
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 获取设备定时任务列表
     */
    fun getInMachineDeviceTimeTaskList(deviceId: String, isDeviceGroup: Boolean,
                                       callbacks: OnRequestCallbacks<ResultBody<List<InMachineDeviceTimeTask>>>) {
        // LinkedHashMap keeps insertion order, so isGroup is always the first key, followed by
        // either groupId or deviceId. The single deviceId argument fills whichever key applies.
        val params: LinkedHashMap<String, String?> = LinkedHashMap()
        if (isDeviceGroup) {
            // Groups send isGroup 1 with groupId, and single devices send isGroup 0 with deviceId.
            // For example, isDeviceGroup true with id "7" gives {isGroup=1, groupId=7}.
            params["isGroup"] = "1"
            params["groupId"] = deviceId
        } else {
            params["isGroup"] = "0"
            params["deviceId"] = deviceId
        }
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<List<InMachineDeviceTimeTask>>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(InMachineApiService::class.java).getInMachineDeviceTimeTaskList(params)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<List<InMachineDeviceTimeTask>> {
                if (result.code == 0) {
                    // The result of fromJsonToArray is used without a null check, so the code
                    // relies on it returning a non-null list.
                    val list = JSONHelper.fromJsonToArray(result.data, InMachineDeviceTimeTask::class.java)
                    // An empty list is reported as failure, not as an empty result. Callbacks
                    // receive a ResponseException with code -5 and a fixed message even though the
                    // server returned code 0.
                    if (list.isEmpty()) {
                        throw ResponseException.builder(-5, "\u6682\u65e0\u6570\u636e")
                    }
                    return ResultBody.builder(result.code, result.message, result.data, list)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 删除一个定时任务
     */
    fun deleteInMachineDeviceTimeTask(id: Int, position: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Int>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Only the task id is sent. position is never sent to the server.
                return ClientRequest.with().create(InMachineApiService::class.java).deleteInMachineDeviceTimeTask(id)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Int> {
                if (result.code == 0) {
                    // The payload is the caller's position argument, not a server value, so the
                    // caller gets back the row index it passed in for the deleted task.
                    return ResultBody.builder(result.code, result.message, result.data, position)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 内机定时任务开关
     */
    fun setInMachineDeviceTimeTaskSwitch(isDeviceGroup: Boolean, data: InMachineDeviceTimeTask, isSwitch: Boolean,
                                         callbacks: OnRequestCallbacks<ResultBody<List<InMachineDeviceTimeTask>>>) {
        // The target id comes from the task itself: groupId for groups, or an empty string when
        // groupId is null; otherwise deviceId.
        val deviceId: String = if (isDeviceGroup) {
            data.groupId ?: ""
        } else {
            data.deviceId
        }
        // Builds the same isGroup prefix as the list query, then appends the task fields in a
        // fixed order.
        val params: LinkedHashMap<String, String?> = LinkedHashMap()
        if (isDeviceGroup) {
            params["isGroup"] = "1"
            params["groupId"] = deviceId
        } else {
            params["isGroup"] = "0"
            params["deviceId"] = deviceId
        }
        // Every task field except status is copied from data unchanged, so the modify call resends
        // the whole task. Numbers are sent via toString; for example, temp 26.0 becomes "26.0".
        params["power"] = data.power.toString()
        params["once"] = data.once.toString()
        params["excuteTime"] = data.excuteTime
        params["fanSpeed"] = data.fanSpeed.toString()
        params["temp"] = data.temp.toString()
        params["mode"] = data.mode.toString()
        // id tells the service which stored task to modify.
        params["id"] = data.id.toString()
        // A null week is sent as an empty string rather than the text "null".
        params["week"] = data.week ?: ""
        // status is the only field taken from the arguments rather than the stored task: true
        // gives "1", false gives "0".
        params["status"] = if (isSwitch) "1" else "0"
        // Both dispatcher type parameters are the list body, because create() already produces the
        // reloaded task list rather than the raw modify response.
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<List<InMachineDeviceTimeTask>>, ResultBody<List<InMachineDeviceTimeTask>>> {
            override fun create(): Observable<ResultBody<List<InMachineDeviceTimeTask>>> {
                // The modify call and the list reload run in sequence. A non-zero modify code is
                // delivered as ResponseException; otherwise the callbacks receive the reloaded task
                // list, not the modify result.
                return ClientRequest.with().create(InMachineApiService::class.java).modifyInMachineDeviceTimeTask(params).switchMap {
                    // A non-zero modify code short-circuits with an error Observable, so the
                    // reload below never starts after a failed modify.
                    if (it.code != 0) {
                        return@switchMap Observable.error<ResultBody<List<InMachineDeviceTimeTask>>>(ResponseException.builder(it.code, it.message))
                    }
                    // Calls the private overload that returns an Observable, not the public one
                    // that takes callbacks, so the reload is chained into this same stream with
                    // the same deviceId and isDeviceGroup.
                    getInMachineDeviceTimeTaskList(deviceId, isDeviceGroup)
                }
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<List<InMachineDeviceTimeTask>>): ResultBody<List<InMachineDeviceTimeTask>> {
                // No code check here. The reload maps a non-zero code to a body instead of
                // throwing, so such a code reaches the callbacks as a body carrying that code and
                // an empty list.
                return result
            }
        }, callbacks)
    }

    /**
     * Unlike the public overload, this never throws on an empty list or a non-zero code. An empty
     * list at code 0 is returned as is.
     */
    private fun getInMachineDeviceTimeTaskList(deviceId: String, isDeviceGroup: Boolean): Observable<ResultBody<List<InMachineDeviceTimeTask>>> {
        val params: LinkedHashMap<String, String?> = LinkedHashMap()
        if (isDeviceGroup) {
            params["isGroup"] = "1"
            params["groupId"] = deviceId
        } else {
            params["isGroup"] = "0"
            params["deviceId"] = deviceId
        }
        // map runs on each list response, so parsing happens inside the stream before the
        // dispatcher sees it.
        return ClientRequest.with().create(InMachineApiService::class.java).getInMachineDeviceTimeTaskList(params).map {
            if (it.code == 0) {
                val list = JSONHelper.fromJsonToArray(it.data, InMachineDeviceTimeTask::class.java)
                return@map ResultBody.builder(it.code, it.message, it.data, list)
            }
            // A non-zero code keeps its code, message and data, with an empty ArrayList as the
            // payload.
            return@map ResultBody.builder(it.code, it.message, it.data, ArrayList())
        }
    }

    /**
     * 保存设备定时任务
     */
    fun saveInMachineDeviceTimeTask(isDeviceGroup: Boolean, deviceId: String, switchState: Int, power: Int,
                                    once: Int, time: String, week: String, temp: Double, runningMode: Int,
                                    windSpeed: Int, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        // Same isGroup and id prefix as the other task calls. No task id key is added, unlike the
        // modify call below.
        val params: LinkedHashMap<String, String?> = LinkedHashMap()
        if (isDeviceGroup) {
            params["isGroup"] = "1"
            params["groupId"] = deviceId
        } else {
            params["isGroup"] = "0"
            params["deviceId"] = deviceId
        }
        params["power"] = power.toString()
        params["excuteTime"] = time
        // Fan speed, temperature and mode are sent only when power is 1. With power 0 those keys
        // are absent, leaving isGroup, the id key, power, excuteTime, once, week and status.
        if (power == 1) {
            params["fanSpeed"] = windSpeed.toString()
            params["temp"] = temp.toString()
            params["mode"] = runningMode.toString()
        }
        params["once"] = once.toString()
        params["week"] = week
        // status comes straight from switchState; week and time are sent as given.
        params["status"] = switchState.toString()
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(InMachineApiService::class.java).saveInMachineDeviceTimeTask(params)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    // Success passes in_machine_time_task, not refresh_device_list, to
                    // LiveEventTask.setRefreshAction.
                    LiveEventTask.setRefreshAction("in_machine_time_task")
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 修改设备定时任务
     */
    fun modifyInMachineDeviceTimeTask(isDeviceGroup: Boolean, taskId: Int, deviceId: String, switchState: Int,
                                      power: Int, once: Int, time: String, week: String, temp: Double, runningMode: Int,
                                      windSpeed: Int, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        // Builds the same parameters as save plus the task id.
        val params: LinkedHashMap<String, String?> = LinkedHashMap()
        if (isDeviceGroup) {
            params["isGroup"] = "1"
            params["groupId"] = deviceId
        } else {
            params["isGroup"] = "0"
            params["deviceId"] = deviceId
        }
        params["power"] = power.toString()
        params["once"] = once.toString()
        params["excuteTime"] = time
        // fanSpeed, temp and mode are sent whatever the power value, unlike save, which leaves
        // them out when power is not 1.
        params["fanSpeed"] = windSpeed.toString()
        params["temp"] = temp.toString()
        params["mode"] = runningMode.toString()
        // taskId is sent as id to select the task to update.
        params["id"] = taskId.toString()
        params["week"] = week
        params["status"] = switchState.toString()
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
            override fun create(): Observable<ResultBody<Any>> {
                return ClientRequest.with().create(InMachineApiService::class.java).modifyInMachineDeviceTimeTask(params)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Any> {
                if (result.code == 0) {
                    // Uses the same in_machine_time_task key as save.
                    LiveEventTask.setRefreshAction("in_machine_time_task")
                    return result
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 设备转移房间
     */
    fun setInMachineDeviceInRoom(roomId: Int, roomName: String, id: String,
                                 callbacks: OnRequestCallbacks<ResultBody<Pair<Int, String>>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<Pair<Int, String>>> {
            override fun create(): Observable<ResultBody<Any>> {
                // Only roomId and the device id are sent. roomName is carried through to the
                // result for the callbacks.
                return ClientRequest.with().create(InMachineApiService::class.java).modifyInMachineDeviceInRoom(roomId, id)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<Pair<Int, String>> {
                if (result.code == 0) {
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    // On success, the key refresh_device_list is passed and the payload is
                    // Pair(roomId, roomName).
                    return ResultBody.builder(result.code, result.message, result.data, Pair(roomId, roomName))
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * 获取内机设备关联组件设备
     */
    fun getGatewaysDeviceList(deviceId: String, callbacks: OnRequestCallbacks<ResultBody<GatewaysDeviceList>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<GatewaysDeviceList>> {
            override fun create(): Observable<ResultBody<Any>> {
                // onErrorReturn turns any upstream error into a body, so no error reaches
                // ClientRequest from this Observable. Both cases use empty-string data and an
                // empty GatewaysDeviceList.
                return ClientRequest.with().create(GatewaysApiService::class.java).getDeviceList(deviceId).onErrorReturn {
                    // A ResponseException keeps its own code and msg.
                    if (it is ResponseException) {
                        return@onErrorReturn ResultBody.builder(it.code, it.msg, "", GatewaysDeviceList())
                    }
                    // Any other error becomes code -5 with a fixed message.
                    return@onErrorReturn ResultBody.builder(-5,
                            "\u6682\u65e0\u6570\u636e", "", GatewaysDeviceList())
                }
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<Any>): ResultBody<GatewaysDeviceList> {
                // Because errors were turned into bodies, their non-zero codes are thrown again
                // here. For example, an error that was not a ResponseException ends as
                // ResponseException code -5.
                if (result.code == 0) {
                    val deviceList: GatewaysDeviceList? = JSONHelper.fromJson(result.data, GatewaysDeviceList::class.java)
                    return ResultBody.builder(result.code, result.message, result.data, deviceList)
                }
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }

    /**
     * Combines the device fields the caller already holds with the upgrade result queried by
     * deviceId into one DeviceFirmwareUpgradeBody.
     */
    fun getDeviceFirmwareUpgradeResult(device: DeviceBody,
                                       callbacks: OnRequestCallbacks<ResultBody<DeviceFirmwareUpgradeBody>>) {
        // The service returns ResultBody<String> here, so the dispatcher's input type differs from
        // every other method in this class.
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<String>, ResultBody<DeviceFirmwareUpgradeBody>> {
            override fun create(): Observable<ResultBody<String>> {
                // deviceId is read from device when create() runs.
                val deviceId: String = device.deviceId
                return ClientRequest.with().create(DeviceApiService::class.java).queryDeviceFirmwareUpgradeResult(deviceId)
            }

            @Throws(ResponseException::class)
            override fun transform(result: ResultBody<String>): ResultBody<DeviceFirmwareUpgradeBody> {
                if (result.code == 0) {
                    // The String data is parsed into DeviceFirmwareUpgradeResult, and the parse
                    // result may be null.
                    val deviceFirmwareUpgradeResult: DeviceFirmwareUpgradeResult? = JSONHelper.fromJson(result.data,
                            DeviceFirmwareUpgradeResult::class.java)
                    // Seven fields are copied from device. A null parse result is replaced by a
                    // default DeviceFirmwareUpgradeResult, so the body never holds a null result.
                    val deviceFirmwareUpgradeBody = DeviceFirmwareUpgradeBody(
                            device.deviceId, device.deviceName,
                            device.productId, device.isShowFirmwareUpgrade,
                            device.newFirmwareId, device.newFirmwareVersion,
                            device.firmwareVersion, deviceFirmwareUpgradeResult ?: DeviceFirmwareUpgradeResult()
                    )
                    return ResultBody.builder(result.code, result.message, result.data, deviceFirmwareUpgradeBody)
                }
                // A non-zero query code is thrown, and no body is built from the device fields.
                throw ResponseException.builder(result.code, result.message)
            }
        }, callbacks)
    }
}
