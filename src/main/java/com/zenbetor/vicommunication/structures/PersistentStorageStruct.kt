/*
 * Declares heating, hot-water and pump settings as mutable properties, each delegated to an
 * Unsigned8 or Enum8 delegate from the Struct base class. The class is open, so it can be
 * subclassed. Most properties use Unsigned8. Only suppoSolar and cascaExhauSysteSuppo use Enum8,
 * and both take the NoYes constants.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

open class PersistentStorageStruct : Struct() {
    /**
     * The constants are declared NO then YES, so NO has ordinal 0 and YES has ordinal 1.
     * Reordering them changes both ordinals and the order of the array that values() passes to
     * Enum8.
     */
    enum class NoYes {
        NO,
        YES,
    }

    var domesHotWaterPowerLimit by Unsigned8()
    var centrHeatiPowerLimit by Unsigned8()
    var targeRpmPrimaCircuPump by Unsigned8()
    /**
     * values() returns a new array holding every NoYes constant in declaration order, and that
     * array is handed to Enum8.
     */
    var suppoSolar by Enum8(NoYes.values())
    var domesHotWaterType by Unsigned8()
    var maximRpmPrimaCircuPumpAOne by Unsigned8()
    var maximRpmPrimaCircuPumpMOne by Unsigned8()
    var domesHotWaterTempeRangeMaxim by Unsigned8()
    var domesHotWaterTempeRangeMinim by Unsigned8()
    var domesHotWaterPowerAbsolMaxim by Unsigned8()
    var centrHeatiPowerAbsolMaxim by Unsigned8()
    var heatEnginPowerDomesHotWater by Unsigned8()
    var defauRpmPrimaCircuPumpDomesHotWater by Unsigned8()
    var domesHotWaterTapContrOffDiffe by Unsigned8()
    var domesHotWaterTapContrOnDiffe by Unsigned8()
    var domesHotWaterTapPostrTime by Unsigned8()
    var domesHotWaterTapGain by Unsigned8()
    var domesHotWaterTapResetTime by Unsigned8()
    var domesHotWaterTapOffDiffe by Unsigned8()
    var domesHotWaterTapComfoPumpPreruTime by Unsigned8()
    var domesHotWaterTapComfoOffDiffe by Unsigned8()
    var domesHotWaterTankInteg by Unsigned8()
    var domesHotWaterTapComfoTempeMinim by Unsigned8()
    var domesHotWaterTapGainMinim by Unsigned8()
    var domesHotWaterTapResetTimeMinim by Unsigned8()
    var domesHotWaterTapComfoSensoType by Unsigned8()
    /**
     * This property uses the same NoYes enum as suppoSolar, so any change to NoYes affects both
     * properties.
     */
    var cascaExhauSysteSuppo by Enum8(NoYes.values())
    var domesHotWaterTapSwitcOnThresVolumFlowMinim by Unsigned8()
    var domesHotWaterTapSwitcOnThresVolumFlowMaxim by Unsigned8()
    var domesHotWaterTapSwitcOffThresVolumFlow by Unsigned8()
    var domesHotWaterTankPostrTime by Unsigned8()
    var electPrimaEnergConsuMaxim by Unsigned8()
}
