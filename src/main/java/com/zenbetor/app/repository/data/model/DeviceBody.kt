/*
 * Holds one device's state and settings and converts it to and from an Android Parcel so it can be
 * passed between components. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in the same order. A Parcel carries no field names, so
 * the two sequences must stay aligned one for one; adding, removing or reordering a field on one
 * side alone shifts every later read. Booleans travel as ints, and the share list travels as a
 * count followed by its elements.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has an empty or zero default, so an instance can be built with no arguments.
 * Being a data class, equals, hashCode and copy cover all of these constructor properties. The two
 * gateway counts are read-only, while every other field can be changed in place.
 */
data class DeviceBody(
    var deviceId: String = "",
    var deviceName: String = "",
    var isNewDevice: Int = 0,
    var power: Int = 0,
    var uniqueId: String = "",
    var status: Int = 0,
    var productId: Int = 0,
    var deviceType: String = "",
    var mode: String = "",
    var vpBoilerSystemMode: Int = 0,
    var isSingleHeating: Boolean = false,
    var haveCylinder: Int = 0,
    var chSet: String = "",
    var dhwSet: String = "",
    var controlSwitch: String = "",
    var tmp: String = "",
    var hum: String = "",
    var hopeRoomTem: String = "",
    var roomTemp: String = "",
    var desireTemp: String = "",
    var physicsId: String = "",
    var preheat: String = "",
    var temSet: String = "",
    var sysMode: String = "",
    var sysPattern: String = "",
    var inMachineCurrentTemp: String = "",
    var inMachineTargetTemp: String = "",
    val gatewaysOnlineDeviceCount: Int = 0,
    val gatewaysOfflineDeviceCount: Int = 0,
    var familyId: Int = 0,
    var roomId: Int = 0,
    var roomName: String = "",
    var boostPower: Int = 0,
    var mobileSerial: String? = "",
    var vpMobileSerial: String? = "",
    var isSelected: Boolean = false,
    var firmwareVersion: String = "",
    var newFirmwareId: String = "",
    var newFirmwareVersion: String = "",
    var isShowFirmwareUpgrade: Boolean = false,
    var deviceShareList: List<ObjectMap.Shared> = emptyList(),
) : Parcelable {
    /**
     * Rebuilds a DeviceBody by reading values in exactly the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<DeviceBody> {
        override fun createFromParcel(parcel: Parcel): DeviceBody {
            // Every non-nullable string is read with a non-null assertion, so a null in that slot
            // throws NullPointerException. writeToParcel only ever writes non-null values for
            // those fields, so a round trip succeeds. Only mobileSerial and vpMobileSerial accept
            // null.
            return DeviceBody(
                deviceId = parcel.readString()!!,
                deviceName = parcel.readString()!!,
                isNewDevice = parcel.readInt(),
                power = parcel.readInt(),
                uniqueId = parcel.readString()!!,
                status = parcel.readInt(),
                productId = parcel.readInt(),
                deviceType = parcel.readString()!!,
                mode = parcel.readString()!!,
                vpBoilerSystemMode = parcel.readInt(),
                isSingleHeating = parcel.readInt() != 0,
                haveCylinder = parcel.readInt(),
                chSet = parcel.readString()!!,
                dhwSet = parcel.readString()!!,
                controlSwitch = parcel.readString()!!,
                tmp = parcel.readString()!!,
                hum = parcel.readString()!!,
                hopeRoomTem = parcel.readString()!!,
                roomTemp = parcel.readString()!!,
                desireTemp = parcel.readString()!!,
                physicsId = parcel.readString()!!,
                preheat = parcel.readString()!!,
                temSet = parcel.readString()!!,
                sysMode = parcel.readString()!!,
                sysPattern = parcel.readString()!!,
                inMachineCurrentTemp = parcel.readString()!!,
                inMachineTargetTemp = parcel.readString()!!,
                gatewaysOnlineDeviceCount = parcel.readInt(),
                gatewaysOfflineDeviceCount = parcel.readInt(),
                familyId = parcel.readInt(),
                roomId = parcel.readInt(),
                roomName = parcel.readString()!!,
                boostPower = parcel.readInt(),
                mobileSerial = parcel.readString(),
                vpMobileSerial = parcel.readString(),
                isSelected = parcel.readInt() != 0,
                firmwareVersion = parcel.readString()!!,
                newFirmwareId = parcel.readString()!!,
                newFirmwareVersion = parcel.readString()!!,
                isShowFirmwareUpgrade = parcel.readInt() != 0,
                deviceShareList = parcel.readInt().let { size ->
                    ArrayList<ObjectMap.Shared>(size).apply {
                        // The count written just before the elements decides how many are read.
                        // For example, a stored count of 2 makes two createFromParcel calls on
                        // Shared. A count of 0 yields an empty list, and a negative count makes
                        // the ArrayList constructor throw.
                        for (index in 0 until size) {
                            // Each element reads from the same parcel position that the previous
                            // read left behind, so it must consume exactly what
                            // Shared.writeToParcel wrote.
                            add(ObjectMap.Shared.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        /**
         * Parcel uses this to allocate typed arrays. The slots start out null and are filled
         * later.
         */
        override fun newArray(size: Int): Array<DeviceBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceBody> = Creator()
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeInt(isNewDevice)
        parcel.writeInt(power)
        parcel.writeString(uniqueId)
        parcel.writeInt(status)
        parcel.writeInt(productId)
        parcel.writeString(deviceType)
        parcel.writeString(mode)
        parcel.writeInt(vpBoilerSystemMode)
        // A Boolean is stored as 1 or 0. The reader treats any non-zero value as true.
        parcel.writeInt(if (isSingleHeating) 1 else 0)
        parcel.writeInt(haveCylinder)
        parcel.writeString(chSet)
        parcel.writeString(dhwSet)
        parcel.writeString(controlSwitch)
        parcel.writeString(tmp)
        parcel.writeString(hum)
        parcel.writeString(hopeRoomTem)
        parcel.writeString(roomTemp)
        parcel.writeString(desireTemp)
        parcel.writeString(physicsId)
        parcel.writeString(preheat)
        parcel.writeString(temSet)
        parcel.writeString(sysMode)
        parcel.writeString(sysPattern)
        parcel.writeString(inMachineCurrentTemp)
        parcel.writeString(inMachineTargetTemp)
        parcel.writeInt(gatewaysOnlineDeviceCount)
        parcel.writeInt(gatewaysOfflineDeviceCount)
        parcel.writeInt(familyId)
        parcel.writeInt(roomId)
        parcel.writeString(roomName)
        parcel.writeInt(boostPower)
        // These two fields are nullable. Parcel.writeString accepts null, and readString returns
        // it unchanged, so null survives the round trip.
        parcel.writeString(mobileSerial)
        parcel.writeString(vpMobileSerial)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(firmwareVersion)
        parcel.writeString(newFirmwareId)
        parcel.writeString(newFirmwareVersion)
        parcel.writeInt(if (isShowFirmwareUpgrade) 1 else 0)
        // The size is written before the elements so the reader knows how many to read back. An
        // empty list writes only a 0.
        parcel.writeInt(deviceShareList.size)
        deviceShareList.forEach { shared ->
            shared.writeToParcel(parcel, flags)
        }
    }
}
