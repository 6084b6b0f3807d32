/*
 * Describes the hydraulic layout as five fixed-length lists of enum codes, one list for each kind
 * of plant component: heat engines, hot-water cylinders, hydraulic separators, central heating
 * circuits and solar circuits. Each list is delegated to MemberList8 with a length constant from
 * the top of the file and an Enum8 element built from the matching enum's values() array. The
 * length constants and the declaration order of the enums together decide what the record holds.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

// number of list elements per hydraulic matrix entry
private const val NumElem_STR_StrucHydraMatri_heatEnginProceData = 16

/**
 * Length of the dhwCylinders list. The five list lengths are 16, 6, 2, 16 and 6, which makes 46
 * elements in all.
 */
private const val NumElem_STR_StrucHydraMatri_domesHotWaterCylinProceData = 6

/**
 * Only two hydraulic separator entries are kept, so this is the shortest list in the record.
 */
private const val NumElem_STR_StrucHydraMatri_hydraSeparProceData = 2

private const val NumElem_STR_StrucHydraMatri_centrHeatiCircuProceData = 16

private const val NumElem_STR_StrucHydraMatri_solarCircuProceData = 6

@VddId(UsedVDDs.HYDRAULIC_MATRIX)
class HydraulicMatrixVdd : Vdd() {

    /**
     * Each delegate receives its list length and an element codec, and the element type of the
     * list matches the enum handed to Enum8.
     */
    var heatEngines: List<HeatEngineHydraulicType> by MemberList8(
        NumElem_STR_StrucHydraMatri_heatEnginProceData,
        Enum8(HeatEngineHydraulicType.values())
    )
    var dhwCylinders: List<DhwCylindersType> by MemberList8(
        NumElem_STR_StrucHydraMatri_domesHotWaterCylinProceData,
        Enum8(DhwCylindersType.values())
    )
    var hydraulicSeparators: List<HydraulicSeparatorType> by MemberList8(
        NumElem_STR_StrucHydraMatri_hydraSeparProceData,
        Enum8(HydraulicSeparatorType.values())
    )
    var centralHeatingCircuits: List<HeatingCircuitsType> by MemberList8(
        NumElem_STR_StrucHydraMatri_centrHeatiCircuProceData,
        Enum8(HeatingCircuitsType.values())
    )
    var solarCircuits: List<SolarCircuitsType> by MemberList8(
        NumElem_STR_StrucHydraMatri_solarCircuProceData,
        Enum8(SolarCircuitsType.values())
    )

    /**
     * values() returns entries in declaration order, so NOTHING sits at index 0 and a new entry
     * added at the end leaves the existing positions unchanged.
     */
    enum class HeatEngineHydraulicType {
        NOTHING,
        HEATING_WITHOUT_PUMP,
        HEATING_WITH_PUMP,
        HEATING_WITH_PUMP_DHW_WITH_PUMP,
        HEATING_AND_DHW_ONE_PUMP,
        DHW_WITH_PUMP
    }

    /**
     * Thirteen entries, each a combination of cylinder kind, sensor count, circulation pump and
     * switched input.
     */
    enum class DhwCylindersType {
        NOTHING,
        DHW_WITH_SENSOR,
        DHW_WITH_TWO_SENSORS,
        DHW_SHIFT_LOAD_CYLINDER_TWO_SENSORS,
        CIRCULATION_PUMP_ONLY,
        DHW_CYLINDER_WITH_SENSOR_AND_CIRCULATION_PUMP,
        DHW_CYLINDER_WITH_TWO_SENSORS_AND_CIRCULATION_PUMP,
        DHW_SHIFT_LOAD_CYLINDER_WITH_TWO_SENSORS_AND_CIRCULATION_PUMP,
        DHW_SHIFT_LOAD_CYLINDER_WITH_SENSOR,
        DHW_SHIFT_LOAD_CYLINDER_WITH_SENSOR_AND_CIRCULATION_PUMP,
        DHW_HEATER_INSTANTANEOUS_WITH_COMFORT_FUNCTION,
        DHW_CYLINDER_WITH_SWITCHED_INPUT,
        DHW_WITH_SWITCHED_INPUT_AND_CIRCULATION_PUMP
    }

    /**
     * Thirteen entries: NOTHING, then six layouts with a sensor, then the same six layouts again
     * without a sensor, starting at ONLY_HEATING_WITH_OUT_SENSOR.
     */
    enum class HydraulicSeparatorType {
        NOTHING,
        ONLY_HEATING,
        DHW_CYLINDER_IN_FRONT_OF_SEPARATOR,
        DHW_CYLINDER_BEHIND_OF_SEPARATOR,
        BUFFER_ONLY_HEATING,
        BUFFER_DHW_CYLINDER_IN_FRONT_OF_SEPARATOR,
        BUFFER_DHW_CYLINDER_BEHIND_OF_SEPARATOR,
        ONLY_HEATING_WITH_OUT_SENSOR,
        DOMESTIC_HOT_WATER_CYLINDER_IN_FRONT_OF_SEPARATOR_WITHOUT_SENSOR,
        DOMESTIC_HOT_WATER_CYLINDER_BEHIND_OF_SEPARATOR_WITH_OUT_SENSOR,
        BUFFER_ONLY_HEATING_WITHOUT_SENSOR,
        BUFFER_DOMESTIC_HOT_WATER_CYLINDER_IN_FRONT_OF_SEPARATOR_WITHOUT_SENSOR,
        BUFFER_DOMESTIC_HOT_WATER_CYLINDER_BEHIND_SEPARATOR_WITHOUT_SENSOR
    }

    /**
     * Twelve entries, of which the last four are cooling or combined heating and cooling circuits.
     */
    enum class HeatingCircuitsType {
        NOTHING,
        DIRECT_CIRCUIT,
        MIXED_CIRCUIT_WITHOUT_PUMP,
        MIXED_CIRCUIT_WITH_PUMP,
        MIXER_CIRCUIT_SWIMMING_POOL,
        DIRECT_CIRCUIT_WITH_ZONE_SUPPORT,
        MIXED_CIRCUIT_WITH_ZONE_SUPPORT,
        THERMOSTAT_TERMINAL_CIRCUIT,
        DIRECT_CIRCUIT_COOLING,
        DIRECT_CIRCUIT_HEATING_COOLING,
        MIXED_CIRCUIT_WITH_PUMP_COOLING,
        MIXED_CIRCUIT_WITH_PUMP_HEATING_COOLING
    }

    /**
     * Six entries, with NOTHING first as in every other enum of this class.
     */
    enum class SolarCircuitsType {
        NOTHING,
        SOLAR_DHW,
        SOLAR_CENTRAL_HEATING,
        SOLAR_CENTRAL_HEATING_AND_DHW,
        SOLAR_THERMOSTATIC_FUNCTION,
        ALTERNATING_CHARGE
    }
}
