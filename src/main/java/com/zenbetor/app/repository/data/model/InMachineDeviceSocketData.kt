/*
 * Holds one device status snapshot that Gson fills from JSON keys such as status, humRms and
 * ctcLock, and marks it as an OnDeviceSocketBody. Every property has a default, so a key missing
 * from the JSON leaves -1 for the Int fields and an empty string for the String fields.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName
import com.zenbetor.app.component.helper.BigDecimalHelper

data class InMachineDeviceSocketData(
        /**
         * （出水）加湿量
         */
        @SerializedName("status")
        val status: Int = -1,
        /**
         * 进风湿度
         */
        @SerializedName("humRms")
        val humRms: String? = "",
        /**
         * 出风模式
         */
        @SerializedName("ctcMode")
        val ctcMode: String? = "",
        /**
         * 进风温度（integerValue/10）
         */
        @SerializedName("rtFloat")
        val rtFloat: String? = "",
        /**
         * 温度设值（integerValue/10）
         */
        @SerializedName("ctcSetpoint")
        val ctcSetpoint: String? = "",
        /**
         * 加湿开关(0关1开)
         */
        @SerializedName("ctcOnOff")
        val ctcOnOff: String? = "",
        /**
         * 风机转速
         */
        @SerializedName("ctcFan")
        val ctcFan: String? = "",
        /**
         * ⻚⾯锁定
         */
        @SerializedName("ctcLock")
        val ctcLock: Int = -1
) : OnDeviceSocketBody {


    /**
     * Reads none of the instance's fields and works only on its argument. It passes the string
     * through BigDecimalHelper.format and converts the result with toInt, so that helper decides
     * how null or non-numeric text turns out.
     */
    fun getDevicePower(power: String?): Int {
        return BigDecimalHelper.format(power).toInt()
    }

}
