/*
 * Gson maps a JSON detail record into InMachineDetail, and builds its nested IduTask and ObjectMap
 * objects the same way. Separately, a DiffUtil callback lets a RecyclerView list of
 * InMachineDeviceTimeTask entries update in place. The callback matches entries by id, then
 * compares their schedule fields to decide whether a row must be rebound. The model classes and
 * the callback share no state, and each call to the factory function creates a new callback
 * object.
 */
package com.zenbetor.app.repository.data.model

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

/**
 * Returns a new anonymous callback on every call. Hand it to whatever runs DiffUtil over the old
 * and new task lists.
 */
fun inMachineDeviceTimeTaskDiff(): DiffUtil.ItemCallback<InMachineDeviceTimeTask> = object : DiffUtil.ItemCallback<InMachineDeviceTimeTask>() {
    // Identity rests on id alone. An old and a new entry that both have id 5 are treated as the
    // same row even if every other field differs, so DiffUtil updates or moves that row instead of
    // removing it and inserting a new one.
    override fun areItemsTheSame(
        oldItem: InMachineDeviceTimeTask,
        newItem: InMachineDeviceTimeTask
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: InMachineDeviceTimeTask,
        newItem: InMachineDeviceTimeTask
    ): Boolean {
        // DiffUtil asks this only for pairs already judged to be the same item. The fourteen
        // fields here are joined with &&, so a single difference gives false. For example, id 5
        // with temp "24" before and "26" after returns false and the row is rebound. When all
        // fourteen match, the result is true and the row is left alone. A property not listed here
        // never causes a rebind when it is the only thing that changed.
        return oldItem.isGroup == newItem.isGroup && oldItem.deviceId == newItem.deviceId
                && oldItem.temp == newItem.temp && oldItem.excuteTime == newItem.excuteTime && oldItem.week == newItem.week
                && oldItem.mode == newItem.mode && oldItem.fanSpeed == newItem.fanSpeed && oldItem.status == newItem.status
                && oldItem.completed == newItem.completed && oldItem.once == newItem.once && oldItem.power == newItem.power
                && oldItem.updateTime == newItem.updateTime && oldItem.createTime == newItem.createTime && oldItem.groupId == newItem.groupId
    }

}

data class InMachineDetail(
    @SerializedName("activateTime")
    val activateTime: String = "",
    @SerializedName("almByte")
    val almByte: Int = 0,
    @SerializedName("appVersion")
    val appVersion: String? = "",
    @SerializedName("authStatus")
    val authStatus: Int = 0,
    @SerializedName("authTime")
    val authTime: String = "",
    @SerializedName("co2Rms")
    val co2Rms: String = "",
    @SerializedName("createBy")
    val createBy: String? = "",
    @SerializedName("createTime")
    val createTime: String = "",
    @SerializedName("ctcFan")
    val ctcFan: Int = 0,
    @SerializedName("ctcForm")
    val ctcForm: Int = 0,
    @SerializedName("ctcLock")
    val ctcLock: Int = 0,
    @SerializedName("ctcMode")
    val ctcMode: Int = 0,
    @SerializedName("ctcNeed")
    val ctcNeed: String = "",
    @SerializedName("ctcOnOff")
    val ctcOnOff: Int = 0,
    @SerializedName("ctcRtByte")
    val ctcRtByte: String? = "",
    @SerializedName("ctcSetpoint")
    val ctcSetpoint: String? = "",
    @SerializedName("ctcType")
    val ctcType: Int = 0,
    @SerializedName("ctrlBFPXSetPoint")
    val ctrlBFPXSetPoint: String? = "",
    @SerializedName("ctrlDbgIdx")
    val ctrlDbgIdx: String? = "",
    @SerializedName("ctrlDbgVal")
    val ctrlDbgVal: String? = "",
    @SerializedName("ctrlHumSetPoint")
    val ctrlHumSetPoint: String? = "",
    @SerializedName("ctrlModeSetPoint")
    val ctrlModeSetPoint: Int = 0,
    @SerializedName("ctrlSetFanSpd")
    val ctrlSetFanSpd: String? = "",
    @SerializedName("ctrlSetHumDehum")
    val ctrlSetHumDehum: String? = "",
    @SerializedName("ctrlSetLock")
    val ctrlSetLock: String? = "",
    @SerializedName("ctrlSetMode")
    val ctrlSetMode: String? = "",
    @SerializedName("ctrlSetOnOff")
    val ctrlSetOnOff: Int = 0,
    @SerializedName("ctrlSetSterlize")
    val ctrlSetSterlize: Int = 0,
    @SerializedName("ctrlShuSetPoint")
    val ctrlShuSetPoint: String? = "",
    @SerializedName("debugTime")
    val debugTime: String? = "",
    @SerializedName("deptId")
    val deptId: String? = "",
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("deviceName")
    val deviceName: String = "",
    @SerializedName("customerDeviceName")
    val customerDeviceName: String? = "",
    @SerializedName("faultStatus")
    val faultStatus: Int = 0,
    @SerializedName("gatewayDeviceId")
    val gatewayDeviceId: String = "",
    @SerializedName("gatewaySn")
    val gatewaySn: String = "",
    @SerializedName("hchoRms")
    val hchoRms: String = "",
    @SerializedName("humRms")
    val humRms: Float? = 0.0f,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("iduAddr")
    val iduAddr: Int = 0,
    @SerializedName("iduTask")
    val iduTask: IduTask? = IduTask(),
    @SerializedName("sysStat")
    val sysStat: Int? = 0,
    @SerializedName("sysOnoff")
    val sysOnoff: Int? = 0,
    @SerializedName("sysPid")
    val sysPid: Int? = 0,
    @SerializedName("sysMode")
    val sysMode: Int? = 0,
    @SerializedName("installTime")
    val installTime: String? = "",
    @SerializedName("latitude")
    val latitude: String? = "",
    @SerializedName("longitude")
    val longitude: String? = "",
    @SerializedName("maintainExecuteTime")
    val maintainExecuteTime: String? = "",
    @SerializedName("modeId")
    val modeId: String? = "",
    @SerializedName("modeStr")
    val modeStr: String? = "",
    @SerializedName("objectMap")
    val objectMap: ObjectMap? = ObjectMap(),
    @SerializedName("offTime")
    val offTime: String? = "",
    @SerializedName("onlineDays")
    val onlineDays: String? = "",
    @SerializedName("phonenumber")
    val phonenumber: String? = "",
    @SerializedName("pm25Rms")
    val pm25Rms: String = "",
    @SerializedName("productId")
    val productId: Int = 0,
    @SerializedName("relayByte")
    val relayByte: Int = 0,
    @SerializedName("remark")
    val remark: String? = "",
    @SerializedName("retailer")
    val retailer: String = "",
    @SerializedName("retailerName")
    val retailerName: String = "",
    @SerializedName("roomId")
    val roomId: Int = 0,
    @SerializedName("rstAlm")
    val rstAlm: Int = 0,
    @SerializedName("rtFloat")
    val rtFloat: Float? = 0.0f,
    @SerializedName("searchKey")
    val searchKey: String? = "",
    @SerializedName("searchValue")
    val searchValue: String? = "",
    @SerializedName("serialsNumbers")
    val serialsNumbers: String? = "",
    @SerializedName("shipObject")
    val shipObject: String? = "",
    @SerializedName("shippingTime")
    val shippingTime: String? = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("sterlize")
    val sterlize: String? = "",
    @SerializedName("swVersion")
    val swVersion: String? = "",
    @SerializedName("thingModelVersion")
    val thingModelVersion: String = "",
    @SerializedName("thingTypeCode")
    val thingTypeCode: String = "",
    @SerializedName("thingTypeName")
    val thingTypeName: String = "",
    @SerializedName("tovcRms")
    val tovcRms: String = "",
    @SerializedName("uniqueId")
    val uniqueId: String = "",
    @SerializedName("updateBy")
    val updateBy: String? = "",
    @SerializedName("updateTime")
    val updateTime: String = "",
    @SerializedName("firmwareVersion")
    val firmwareVersion: String? = "",
    @SerializedName("needUpgrade")
    val needUpgrade: Boolean = false,
    @SerializedName("newFirmwareVersion")
    val newFirmwareVersion: String? = "",
    @SerializedName("newFirmwareId")
    val newFirmwareId: String? = ""
) {
    // Nested task read from the iduTask key. Its default is a fresh IduTask() rather than null, so
    // a record without that key still yields a task with id 0, empty text and zero flags. A JSON
    // null under the key leaves the property null. The names of its fields match those compared,
    // plus id, by the time-task DiffUtil callback above.
    data class IduTask(
        @SerializedName("completed")
        val completed: Int = 0,
        @SerializedName("createTime")
        val createTime: String = "",
        @SerializedName("deviceId")
        val deviceId: String = "",
        @SerializedName("excuteTime")
        val excuteTime: String = "",
        @SerializedName("fanSpeed")
        val fanSpeed: Int = 0,
        @SerializedName("groupId")
        val groupId: String? = "",
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("isGroup")
        val isGroup: Int = 0,
        @SerializedName("mode")
        val mode: Int = 0,
        @SerializedName("once")
        val once: Int = 0,
        @SerializedName("power")
        val power: Int = 0,
        @SerializedName("status")
        val status: Int = 0,
        @SerializedName("temp")
        val temp: String? = "",
        @SerializedName("updateTime")
        val updateTime: String? = "",
        @SerializedName("week")
        val week: String = ""
    )

    // Nested object read from the objectMap key, holding family, room and user fields alongside
    // device fields that repeat top-level ones. Like IduTask, it becomes an empty instance when
    // the key is absent. Its non-null String properties then hold empty text and its Int
    // properties hold 0.
    data class ObjectMap(
        @SerializedName("deviceId")
        val deviceId: String = "",
        @SerializedName("deviceName")
        val deviceName: String = "",
        @SerializedName("familyId")
        val familyId: Int = 0,
        @SerializedName("familyName")
        val familyName: String = "",
        @SerializedName("fanTrayStatus")
        val fanTrayStatus: Int = 0,
        @SerializedName("heatingType")
        val heatingType: Int = 0,
        @SerializedName("houseStatus")
        val houseStatus: Int = 0,
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("phonenumber")
        val phonenumber: String = "",
        @SerializedName("retailer")
        val retailer: String = "",
        @SerializedName("retailerName")
        val retailerName: String = "",
        @SerializedName("roomId")
        val roomId: Int = 0,
        @SerializedName("roomName")
        val roomName: String = "",
        @SerializedName("thingTypeCode")
        val thingTypeCode: String = "",
        @SerializedName("thingTypeName")
        val thingTypeName: String = "",
        @SerializedName("uniqueId")
        val uniqueId: String = "",
        @SerializedName("userId")
        val userId: Int = 0,
        @SerializedName("userName")
        val userName: String = ""
    )
}
