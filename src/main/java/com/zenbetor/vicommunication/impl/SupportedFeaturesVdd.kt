/*
 * Describes the VDD tagged SUPPORTED_FEATURES, exposing its features as one mutable set whose
 * reads and writes go through a BitEnumSet delegate built from the Feature enum.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.SUPPORTED_FEATURES)
class SupportedFeaturesVdd : Vdd() {

    /**
     * values() yields these constants in declaration order, and that array is what the delegate is
     * given, so inserting or reordering entries changes what it receives.
     */
    enum class Feature {
        NOTHING,
        BASIC_SOLAR,
        EXTEND_SOLAR_STEP_ONE,
        AUTOMATIC_GATEWAY_BASIC,
        FLUE_GAS_CASCADE_BASIC,
        CONSTANT_CONTROL_BASIC,
        SOLAR_INTER_FUNC,
        WEATH_COMPE_WITH_THERM,
        WATER_PRESSURE_CONFIGURATION,
        DAILY_HYGIE_FUNCT_EXECU,
        CIRCU_PUMP_CONTR,
        EXTER_LOCK_VISUA,
        CENTR_HEATI_PUMPMODE,
        THREE_WAY_VALVE_DEFAU_POSIT_CONFI,
        SOLAR_CIRCU_PUMP_MINIM_MAXIM_CONFI,
        ADDIT_DIAGN_SENSO_VALUE,
        EXPAN_CONTA_INFO,
        UPDAT_DIO_CONFI,
        EXTER_HEATI_CIRCU_HOOKU,
        LOW_LOSS_HEADER_WITHOUT_SENSOR,
        AIR_QUALI_TEMPE_HUMID,
        AIR_QUALI_VOLAT_ORGAN_COMPO,
        AIR_QUALI_DUST,
        CENTRAL_HEATING_PUMP_MODE_HEATDEMANMODUL_SETPO_DRIVE,
        DELTA_TEMPERATURE_ROOM_ON_OFF,
        DELTA_TEMPERATURE_ROOM_MODULATION,
        ULTRA_LOW_NOX_MODE
    }

    /**
     * Unlike the telemetry-unit class this is a var, so callers can assign a new set.
     */
    var supportedFeatures: Set<Feature> by BitEnumSet(Feature.values(), Feature::class.java, 128)


}
