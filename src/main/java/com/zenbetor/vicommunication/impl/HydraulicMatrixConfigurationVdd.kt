package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.HYDRAULIC_MATRIX_CONFIGURATION)
class HydraulicMatrixConfigurationVdd : Vdd() {

    /**
     * Each list holds a fixed number of entries taken from the constants at the bottom of this
     * file. Every entry is a BitEnumSet over the matching enum, created with the same 16 for all
     * five lists.
     */
    var hydraulicTypes by MemberList8(
        NumElem_STR_StrucHydraMatriConfi_heatEnginProceDataBitField,
        BitEnumSet(HeatingHydraulicType.values(), HeatingHydraulicType::class.java, 16)
    )

    var dhwCylinderTypes by MemberList8(
        NumElem_STR_StrucHydraMatriConfi_domesHotWaterCylinProceDataBitField,
        BitEnumSet(DhwCylinderType.values(), DhwCylinderType::class.java, 16)
    )

    /**
     * Only two separator entries, compared with 16 for the heating and heating-circuit lists.
     */
    var hydraulicSeparatorTypes by MemberList8(
        NumElem_STR_StrucHydraMatriConfi_hydraSeparProceDataBitField,
        BitEnumSet(HydraulicSeparatorType.values(), HydraulicSeparatorType::class.java, 16)
    )

    var heatingCircuitTypes by MemberList8(
        NumElem_STR_StrucHydraMatriConfi_centrHeatiCircuProceDataBitField,
        BitEnumSet(HeatingCircuitType.values(), HeatingCircuitType::class.java, 16)
    )

    var solarCircuitTypes by MemberList8(
        NumElem_STR_StrucHydraMatriConfi_solarCircuProceDataBitField,
        BitEnumSet(SolarCircuitType.values(), SolarCircuitType::class.java, 16)
    )

    /**
     * All five enums reach BitEnumSet through values(), which keeps declaration order. Keep
     * existing constants where they are and append new ones. The largest enums here have 13
     * constants, below the 16 passed to each BitEnumSet.
     */
    enum class HeatingHydraulicType {
        NOTHING,
        HEATING_WITHOUT_PUMP,  //Heizung ohne Pumpe
        HEATING_WITH_PUMP,  //Heizung mit Pumpe
        HEATING_WITH_PUMP_DHW_WITH_PUMP,  //Heizung mit Pumpe, Brauchwarmwasser (BW) mit Pumpe
        HEATING_AND_DHW_ONE_PUMP,  //Heizung und BW Zusammen mit einer Pumpe
        DHW_WITH_PUMP   // BW mit Pumpe
    }

    enum class DhwCylinderType {
        NOTHING,  //Kein Brauchwarmwasserspeicher (BW) vorhanden
        DHW_WITH_SENSOR,  //BW mit Fühler
        DHW_WITH_TWO_SENSORS,  //BW mit zweiPuffern und Fühler
        DHW_SHIFT_LOAD_CYLINDER_TWO_SENSORS,  //BW Schichtladespeicher mit Fühler (2)
        CIRCULATION_PUMP_ONLY,   //Zirkulationspumpe alleine
        DHW_CYLINDER_WITH_SENSOR_AND_CIRCULATION_PUMP,  //BW mit Fühler und Zirkulationspumpe
        DHW_CYLINDER_WITH_TWO_SENSORS_AND_CIRCULATION_PUMP,  //BW mit zwei Puffern, Fühler und Zirkulationspumpe
        DHW_SHIFT_LOAD_CYLINDER_WITH_TWO_SENSORS_AND_CIRCULATION_PUMP,  //BW Schichtladespeicher mit Fühler (2) und Zirkulationspumpe
        DHW_SHIFT_LOAD_CYLINDER_WITH_SENSOR,  //BW Schichtladespeicher mit Fühler (1)
        DHW_SHIFT_LOAD_CYLINDER_WITH_SENSOR_AND_CIRCULATION_PUMP,  //BW Schichtladespeicher mit Fühler (1) und Zirkulationspumpe
        DHW_HEATER_INSTANTANEOUS_WITH_COMFORT_FUNCTION,  //Durchlauferhitzer für BW mit Komfortfunktion
        DHW_CYLINDER_WITH_SWITCHED_INPUT,  //BW mit Schaltausgang
        DHW_WITH_SWITCHED_INPUT_AND_CIRCULATION_PUMP  //BW mit Schaltausgang und Zirkulationspumpe
    }

    enum class HydraulicSeparatorType {
        NOTHING,  //Kein Hydraulischer Trenner (HT) vorhanden
        ONLY_HEATING,  //HT nur Heizung
        DHW_CYLINDER_IN_FRONT_OF_SEPARATOR,  //BW speicher vor HT
        DHW_CYLINDER_BEHIND_OF_SEPARATOR,  //BW speicher hinter HT
        BUFFER_ONLY_HEATING,  //HT nur Heizung mit Puffer
        BUFFER_DHW_CYLINDER_IN_FRONT_OF_SEPARATOR,  //BW speicher vor HT mit Puffer
        BUFFER_DHW_CYLINDER_BEHIND_OF_SEPARATOR,  //BW speicher hinter HT mit Puffer
        ONLY_HEATING_WITH_OUT_SENSOR,
        DOMESTIC_HOT_WATER_CYLINDER_IN_FRONT_OF_SEPARATOR_WITHOUT_SENSOR,
        DOMESTIC_HOT_WATER_CYLINDER_BEHIND_OF_SEPARATOR_WITH_OUT_SENSOR,
        BUFFER_ONLY_HEATING_WITHOUT_SENSOR,
        BUFFER_DOMESTIC_HOT_WATER_CYLINDER_IN_FRONT_OF_SEPARATOR_WITHOUT_SENSOR,
        BUFFER_DOMESTIC_HOT_WATER_CYLINDER_BEHIND_SEPARATOR_WITHOUT_SENSOR
    }

    enum class HeatingCircuitType {
        NOTHING,
        DIRECT_CIRCUIT,  //Direkter Heizkreis(HK)
        MIXED_CIRCUIT_WITHOUT_PUMP,  //HK ohne Pumpe
        MIXED_CIRCUIT_WITH_PUMP,  //HK mit Pumpe
        MIXER_CIRCUIT_SWIMMING_POOL,  //Mischerkreis Schwimmbad
        DIRECT_CIRCUIT_WITH_ZONE_SUPPORT,  //direkter HK mitZonensteuerung
        MIXED_CIRCUIT_WITH_ZONE_SUPPORT,  //gemischter HK mit Zonensteuerung
        THERMOSTAT_TERMINAL_CIRCUIT,  //Thermostatkreis(TK)
        DIRECT_CIRCUIT_COOLING,  //Kühlen direkter HK
        DIRECT_CIRCUIT_HEATING_COOLING,  //Heizen/Kühlen direkter HK
        MIXED_CIRCUIT_WITH_PUMP_COOLING,  //Kühlen gemischter HK mit Pumpe
        MIXED_CIRCUIT_WITH_PUMP_HEATING_COOLING  //Heizen/Kühlen gemischter HK mit Pumpe
    }

    enum class SolarCircuitType {
        NOTHING,  //Kein Solarkreis (SK)
        SOLAR_DHW,  //SK für Brauchwasser (BW)
        SOLAR_CENTRAL_HEATING,  //SK für Heizung
        SOLAR_CENTRAL_HEATING_AND_DHW,  //SK für Heizung und BW
        SOLAR_THERMOSTATIC_FUNCTION,  //Solar Thermostatfunktion
        ALTERNATING_CHARGE  //Wechselladung
    }

}

/**
 * Entry counts for the five lists above, in the same order as the properties. Changing one changes
 * how many elements MemberList8 is given for that list: 16 heating, 6 cylinder, 2 separator, 16
 * heating circuit, 6 solar.
 */
private const val NumElem_STR_StrucHydraMatriConfi_heatEnginProceDataBitField = 16
private const val NumElem_STR_StrucHydraMatriConfi_domesHotWaterCylinProceDataBitField = 6
private const val NumElem_STR_StrucHydraMatriConfi_hydraSeparProceDataBitField = 2
private const val NumElem_STR_StrucHydraMatriConfi_centrHeatiCircuProceDataBitField = 16
private const val NumElem_STR_StrucHydraMatriConfi_solarCircuProceDataBitField = 6
