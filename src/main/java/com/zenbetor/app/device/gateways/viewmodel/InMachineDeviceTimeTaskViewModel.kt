/*
 * Wraps timed-task operations for either a single in-machine device or a device group: listing,
 * deleting, saving, modifying and switching tasks, each delegated to InMachineDeviceRepository
 * with its own ResultLiveData exposed by a paired getter. The isDeviceGroup flag is passed
 * straight through, so one view model serves both cases. findWeekByValue turns displayed weekday
 * text into a comma-separated string of day numbers 1 to 7.
 */
package com.zenbetor.app.device.gateways.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.repository.InMachineDeviceRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.InMachineDeviceTimeTask

class InMachineDeviceTimeTaskViewModel(owner: LifecycleOwner) :
    InMachineDeviceBaseViewModel(owner) {

    private val _repository = InMachineDeviceRepository(owner)

    fun getInMachineDeviceTimeTaskList(deviceId: String, isDeviceGroup: Boolean) {
        _repository.getInMachineDeviceTimeTaskList(deviceId,
            isDeviceGroup,
            _inMachineDeviceTimeTaskListResult)
    }

    private val _inMachineDeviceTimeTaskListResult =
        ResultLiveData<ResultBody<List<InMachineDeviceTimeTask>>>()

    fun getInMachineDeviceTimeTaskListResult() = _inMachineDeviceTimeTaskListResult

    fun deleteInMachineDeviceTimeTask(item: InMachineDeviceTimeTask, position: Int) {
        // Only item.id is taken from the task; position is forwarded as is, and the delete result
        // holder carries an Int.
        _repository.deleteInMachineDeviceTimeTask(item.id,
            position,
            _deleteInMachineDeviceTimeTaskResult)
    }

    private val _deleteInMachineDeviceTimeTaskResult =
        ResultLiveData<ResultBody<Int>>()

    fun getDeleteInMachineDeviceTimeTaskResult() = _deleteInMachineDeviceTimeTaskResult

    fun saveInMachineDeviceTimeTask(
        isDeviceGroup: Boolean,
        deviceId: String,
        switchState: Int,
        power: Int,
        once: Int,
        time: String,
        week: String,
        temp: Double,
        runningMode: Int,
        windSpeed: Int,
    ) {
        // All ten values are forwarded in the same order with no checks here;
        // modifyInMachineDeviceTimeTask takes the same list plus taskId.
        _repository.saveInMachineDeviceTimeTask(isDeviceGroup,
            deviceId,
            switchState,
            power,
            once,
            time,
            week,
            temp,
            runningMode,
            windSpeed,
            _saveInMachineDeviceTimeTaskResult)
    }

    private val _saveInMachineDeviceTimeTaskResult = ResultLiveData<ResultBody<Any>>()

    fun getSaveInMachineDeviceTimeTaskResult() = _saveInMachineDeviceTimeTaskResult

    fun setInMachineDeviceTimeTaskSwitch(
        isDeviceGroup: Boolean,
        task: InMachineDeviceTimeTask,
        isSwitch: Boolean,
    ) {
        // The whole task object goes to the repository with the requested isSwitch state; the
        // result is typed as a task list, unlike the Any used by save and modify.
        _repository.setInMachineDeviceTimeTaskSwitch(isDeviceGroup,
            task,
            isSwitch,
            _inMachineDeviceTimeTaskSwitchResult)
    }

    private val _inMachineDeviceTimeTaskSwitchResult =
        ResultLiveData<ResultBody<List<InMachineDeviceTimeTask>>>()

    fun getInMachineDeviceTimeTaskSwitchResult() = _inMachineDeviceTimeTaskSwitchResult

    fun modifyInMachineDeviceTimeTask(
        isDeviceGroup: Boolean,
        taskId: Int,
        deviceId: String,
        switchState: Int,
        power: Int,
        once: Int,
        time: String,
        week: String,
        temp: Double,
        runningMode: Int,
        windSpeed: Int,
    ) {
        _repository.modifyInMachineDeviceTimeTask(isDeviceGroup,
            taskId,
            deviceId,
            switchState,
            power,
            once,
            time,
            week,
            temp,
            runningMode,
            windSpeed,
            _modifyInMachineDeviceTimeTaskResult)
    }

    private val _modifyInMachineDeviceTimeTaskResult = ResultLiveData<ResultBody<Any>>()

    fun getModifyInMachineDeviceTimeTaskResult() = _modifyInMachineDeviceTimeTaskResult

    //周一：1
    //周二：2
    //周三：3
    //周四：4
    //周五：5
    //周六：6
    //周日：7
    fun findWeekByValue(value: String) = with(value) {
        // Empty input returns empty, the single text 每天 expands to all seven days, and anything
        // else is split on 、 with each part mapped through getWeekNumber, e.g. 周一、周三 gives 1,3.
        if (isEmpty()) ""
        else if (value == "每天") {
            "1,2,3,4,5,6,7"
        } else split("、").joinToString(",") {
            // Matching is exact, so a part that is no weekday, or carries surrounding spaces,
            // becomes an empty piece: 周一、abc yields "1,".
            getWeekNumber(it)
        }
    }

    private fun getWeekNumber(week:String) = when(week){
        "周一" -> "1"
        "周二" -> "2"
        "周三" -> "3"
        "周四" -> "4"
        "周五" -> "5"
        "周六" -> "6"
        "周日" -> "7"
        else -> ""
    }
}
