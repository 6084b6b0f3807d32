/*
 * Holds device product codes as compile-time string constants.
 */
package com.zenbetor.app.repository.data.model

/**
 * Being const vals, each value is inlined at its use sites.
 */
object BluetoothDeviceUuid {
    //0级OT温控器(普通温控器)
    const val CODE_OT_TEMP = "001001"

    //0级非OT接触温控器
    const val CODE_HEATER_TEMP = "001002"

    //燃热水器
    const val CODE_GAS_WATER_HEATER = "001004"

    //金帝智能插座
    const val CODE_JD_SMART_SOCKET = "D0F21B"
}
