package com.zenbetor.app.repository.data.model

import androidx.recyclerview.widget.DiffUtil

fun inMachineDeviceTimeTaskDiff(): DiffUtil.ItemCallback<InMachineDeviceTimeTask> = object : DiffUtil.ItemCallback<InMachineDeviceTimeTask>() {
    override fun areItemsTheSame(
        oldItem: InMachineDeviceTimeTask,
        newItem: InMachineDeviceTimeTask
    ): Boolean {
        // Identity is id alone. Only pairs matched here reach areContentsTheSame.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: InMachineDeviceTimeTask,
        newItem: InMachineDeviceTimeTask
    ): Boolean {
        // A field left out of this chain will not trigger a rebind when it alone changes. id is
        // skipped because it already matched.
        return oldItem.isGroup == newItem.isGroup && oldItem.deviceId == newItem.deviceId
                && oldItem.temp == newItem.temp && oldItem.excuteTime == newItem.excuteTime && oldItem.week == newItem.week
                && oldItem.mode == newItem.mode && oldItem.fanSpeed == newItem.fanSpeed && oldItem.status == newItem.status
                && oldItem.completed == newItem.completed && oldItem.once == newItem.once && oldItem.power == newItem.power
                && oldItem.updateTime == newItem.updateTime && oldItem.createTime == newItem.createTime && oldItem.groupId == newItem.groupId
    }

}
