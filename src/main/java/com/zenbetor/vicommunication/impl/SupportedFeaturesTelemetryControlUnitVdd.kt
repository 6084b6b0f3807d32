/*
 * Describes one VDD, bound to its identifier by the VddId annotation, whose properties are all
 * read-only: a set of Feature constants and thirteen Unsigned8 values, each supplied by a property
 * delegate rather than a backing field.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.SUPPORTED_FEATURES_TELEMETRY_CONTROL_UNIT)
class SupportedFeaturesTelemetryControlUnitVdd : Vdd() {

    /**
     * The constants reach BitEnumSet through values(), which returns them in declaration order, so
     * inserting or reordering entries changes the array the delegate receives.
     */
    enum class Feature {
        NOTHING,
        WIFI_LOCAL,
        WIFI_ZENBETOR_CLOUD,
        LAN_LOCAL,
        LAN_ZENBETOR_CLOUD,
        EEBUS,
        ZIG_BEE,
        OVER_THE_AIR_UPDATE,
        OVER_THE_AIT_UPDATE_ECU_MANAG,
        SAND_BOX,
        HOME_ENERGY_MONITORING_SYSTEM,
        SMART_ROOM_CONTROL_APARTMENT_ONE,
        SMART_ROOM_CONTROL_APARTMENT_TWO,
        SMART_ROOM_CONTROL_APARTMENT_THREE,
        SMART_ROOM_CONTROL_APARTMENT_FOUR,
        REMOTE_DIAGNOSTIC,
        NARROW_BAND_INTERNET_OF_THING,
        DELTA_TEMPERATURE_ROOM_ON_OFF,
        DELTA_TEMPERATURE_ROOM_MODULATION,
    }

    val featureList: Set<Feature> by BitEnumSet(
        Feature.values(),
        Feature::class.java,
        24
    )

    /**
     * These are declared with val, so callers get only getters from these delegates.
     */
    val suppoFeatuFour by Unsigned8()
    val suppoFeatuFive by Unsigned8()
    val suppoFeatuSix by Unsigned8()
    val suppoFeatuSeven by Unsigned8()
    val suppoFeatuEight by Unsigned8()
    val suppoFeatuNine by Unsigned8()
    val suppoFeatuTen by Unsigned8()
    val suppoFeatuEleve by Unsigned8()
    val suppoFeatuTwelv by Unsigned8()
    val suppoFeatuThirt by Unsigned8()
    val suppoFeatuFourt by Unsigned8()
    val suppoFeatuFifte by Unsigned8()
    val suppoFeatuSixte by Unsigned8()

}
