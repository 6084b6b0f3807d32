package com.zenbetor.app.repository.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Detail of an OT thermostat (api4/device/deviceInfoDetail): the thermostat in deviceInfo and the
 * readings of the boiler it drives.
 */
@Parcelize
data class OTTempDeviceBody(
    @SerializedName("taskStatus") val taskStatus: Int = 0,
    @SerializedName("deviceInfo") val deviceInfo: DeviceInfo? = DeviceInfo(),
    @SerializedName("boilerType") val boilerType: String = "",
    @SerializedName("boilerPhysicalId") val boilerPhysicalId: String = "",
    @SerializedName("boilerDeviceName") val boilerDeviceName: String? = "",
    @SerializedName("chProbe") val chProbe: String? = "",
    @SerializedName("dhwProbe") val dhwProbe: String? = "",
    @SerializedName("burner") val burner: String? = "",
    @SerializedName("heatOutput") val heatOutput: String? = "",
    @SerializedName("flowrate") val flowrate: String? = "",
    @SerializedName("actuator") val actuator: String? = "",
    @SerializedName("window") val window: String? = "",
    @SerializedName("secCirculator") val secCirculator: String? = "",
    @SerializedName("waterPressure") val waterPressure: String? = ""
) : Parcelable {

    /** status 3 = online; desireTempOld is set only while away mode is on. */
    @Parcelize
    data class DeviceInfo(
        @SerializedName("deviceName") val deviceName: String = "",
        @SerializedName("uniqueId") val uniqueId: String = "",
        @SerializedName("status") val status: Int = 0,
        @SerializedName("power") val power: Int = 0,
        @SerializedName("rfStatus") val rfStatus: Int = 0,
        @SerializedName("boilerPhysicalId") val boilerPhysicalId: String? = "",
        @SerializedName("desireTemp") val desireTemp: String? = "",
        @SerializedName("desireTempOld") val desireTempOld: String? = null,
        @SerializedName("roomTemp") val roomTemp: String? = "",
        @SerializedName("humidity") val humidity: String? = "",
        @SerializedName("currentScheduleContent") val currentScheduleContent: String? = "",
        @SerializedName("heatSetmax") val heatSetmax: Double = 0.0,
        @SerializedName("heatSetmin") val heatSetmin: Double = 0.0,
        @SerializedName("dhwSetmax") val dhwSetmax: Double = 0.0,
        @SerializedName("dhwSetmin") val dhwSetmin: Double = 0.0
    ) : Parcelable
}
