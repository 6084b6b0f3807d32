/*
 * Smart Grid temperature offsets as a Vdd of five fields, each a Signed16Divid10 delegate: room
 * heating, room cooling, domestic hot water, and central heating and cooling buffer offsets.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.SMART_GRID_TEMPERATURE_OFFSETS)
class SmartGridTemperatureOffsetsVdd : Vdd() {
    /**
     * Each offset has its own delegate instance, so the five share no state; they are created in
     * the order the properties are declared below.
     */
    private val roomHeatingTemperatureOffsetDelegate = Signed16Divid10()
    var roomHeatingTemperatureOffset by roomHeatingTemperatureOffsetDelegate

    private val roomCoolingTemperatureOffsetDelegate = Signed16Divid10()
    var roomCoolingTemperatureOffset by roomCoolingTemperatureOffsetDelegate

    private val domesticHotWaterTemperatureOffsetDelegate = Signed16Divid10()
    var domesticHotWaterTemperatureOffset by domesticHotWaterTemperatureOffsetDelegate

    private val centralHeatingBufferTemperatureOffsetDelegate = Signed16Divid10()
    var centralHeatingBufferTemperatureOffset by centralHeatingBufferTemperatureOffsetDelegate

    private val centralCoolingBufferTemperatureOffsetDelegate = Signed16Divid10()
    var centralCoolingBufferTemperatureOffset by centralCoolingBufferTemperatureOffsetDelegate
}
