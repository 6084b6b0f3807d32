/*
 * Backs the boiler scheduled-task screen by forwarding task-list and temperature requests to one
 * BoilerDeviceRepository and by building the week-to-tasks JSON that the modify calls send. The
 * three JSON builders share one rule: each entry's week is a map key and its task list is the
 * value, so a repeated week keeps only its last list. Because mutableMapOf keeps insertion order,
 * keys come out in list order before JSONHelper serializes them. Temperature methods take Int
 * values and send them as strings.
 */
package com.zenbetor.app.device.boiler.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.repository.BoilerDeviceRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTask
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTaskBody
import com.zenbetor.app.repository.data.model.DeviceType

/**定时设置ViewModel**/
class BoilerDeviceScheduledTaskViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    /**
     * One repository instance is shared by every request method here; the lifecycle owner and
     * callback are passed through unchanged.
     */
    private val _repository = BoilerDeviceRepository()

    fun getBoilerDeviceScheduledTaskList(
        deviceId: String,
        deviceType: DeviceType,
        isSeDevice: Boolean,
        callback: OnRequestCallbacks<ResultBody<BoilerDeviceScheduledTask>>
    ) {
        _repository.getBoilerDeviceScheduledTaskList(lifecycleOwner, deviceId, deviceType, isSeDevice, callback)
    }

    fun modifyBoilerDeviceComfortWaterTemp(
        deviceId: String,
        temp: Int,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        // The comfort temperature is sent as its decimal string, for example 55 becomes "55".
        _repository.modifyBoilerDeviceComfortWaterTemp(lifecycleOwner, deviceId, temp.toString(), callbacks)
    }

    fun modifyBoilerDeviceEnergyWaterTemp(
        deviceId: String,
        temp: Int,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        _repository.modifyBoilerDeviceEnergyWaterTemp(lifecycleOwner, deviceId, temp.toString(), callbacks)
    }

    fun modifyBoilerDeviceWaterTemp(
        deviceType: DeviceType,
        deviceId: String,
        comfort: Int,
        reduced: Int,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        // Both comfort and reduced temperatures are turned into strings before the call, and the
        // device type selects which request the repository builds.
        _repository.modifyBoilerDeviceWaterTemp(lifecycleOwner, deviceType, deviceId, comfort.toString(), reduced.toString(), callbacks)
    }

    fun modifyBoilerDeviceHeatingTime(
        deviceId: String,
        json: String,
        callback: OnRequestCallbacks<ResultBody<Any>>
    ) {
        _repository.modifyBoilerDeviceHeatingTime(lifecycleOwner, deviceId, json, callback)
    }

    fun modifyBoilerDeviceScheduledTask(
        params: Map<String, String>,
        callback: OnRequestCallbacks<ResultBody<Any>>
    ) {
        _repository.modifyBoilerDeviceScheduledTask(lifecycleOwner, params, callback)
    }

    fun modifyBoiler4GDeviceScheduledTask(deviceId: String, json: String, callback: OnRequestCallbacks<ResultBody<Any>>) {
        _repository.modifyBoiler4GDeviceScheduledTask(lifecycleOwner, deviceId, json, callback)
    }

    fun modifyBoilerVpDeviceScheduledTask(deviceId: String, json: String, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        _repository.modifyBoilerVpDeviceScheduledTask(lifecycleOwner, deviceId, json, callbacks)
    }

    /**
     * Maps each body's week to its tasks without changes; an empty list serializes an empty map.
     */
    fun getBoilerDeviceScheduledTaskJson(data: MutableList<BoilerDeviceScheduledTaskBody>): String {
        val result: MutableMap<String?, List<BoilerDeviceScheduledTask.WeekData>?> = mutableMapOf()

        data.forEach {
            result[it.week] = it.tasks
        }

        return JSONHelper.toJson(result)
    }

    fun getBoilerDeviceScheduledTask(
            taskIndex: Int,
            data: MutableList<BoilerDeviceScheduledTaskBody>,
            task: MutableList<BoilerDeviceScheduledTask.WeekData>
    ): String {
        // An index at or past the end gives an empty string instead of JSON; a negative index
        // matches no entry, so all original tasks are kept.
        return if (taskIndex < data.size) {
            val result: MutableMap<String?, List<BoilerDeviceScheduledTask.WeekData>?> = mutableMapOf()
            data.forEachIndexed { index, body ->
                result[body.week] = if (index == taskIndex) task else body.tasks
            }
            JSONHelper.toJson(result)
        } else {
            ""
        }
    }

    fun getCopyScheduledTaskJson(
            copyIndex: Int,
            target: List<BoilerDeviceScheduledTaskBody>,
            data: List<BoilerDeviceScheduledTaskBody>
    ): String {
        // copyIndex must lie inside data, or this lookup throws IndexOutOfBoundsException.
        val copyItem = data[copyIndex]

        val result: MutableMap<String?, List<BoilerDeviceScheduledTask.WeekData>?> = mutableMapOf()

        target.forEach {
            // Every target week gets the same task list object from the copied entry, so all days
            // repeat the one schedule.
            result[it.week] = copyItem.tasks
        }

        return JSONHelper.toJson(result)
    }

}
