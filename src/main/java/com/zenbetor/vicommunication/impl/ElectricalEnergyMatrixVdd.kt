/*
 * Describes a Vdd, registered under the ELECTRICAL_ENERGY_MATRIX identifier, that holds five lists
 * of device entries: producers, storages, inverters, consumers and meters. Each entry class has
 * the same four properties (type, parent, busAddress, busType) and differs only in its own Type
 * enum. Each list is a StructList8 built from a fixed element count in the companion object and a
 * lambda that creates one entry. All properties are delegates supplied by Struct and Vdd.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.BusTypeStruct
import com.zenbetor.vicommunication.util.Struct

/**
 * The annotation links this class to its UsedVDDs identifier.
 */
@VddId(UsedVDDs.ELECTRICAL_ENERGY_MATRIX)
class ElectricalEnergyMatrixVdd : Vdd() {
    companion object {
        /**
         * Capacities of the five lists below: 6 each for producers, storages and inverters, and 15
         * each for consumers and meters.
         */
        private const val NumElem_STR_StrucElectEnergMatri_electEnergProduProceData = 6
        private const val NumElem_STR_StrucElectEnergMatri_electEnergStoraProceData = 6
        private const val NumElem_STR_StrucElectEnergMatri_inverProceData = 6
        private const val NumElem_STR_StrucElectEnergMatri_electEnergConsuProceData = 15
        private const val NumElem_STR_StrucElectEnergMatri_electEnergMeterProceData = 15
    }

    /**
     * Every entry class starts its Type enum with NOTHING.
     */
    class ProducerStruct : Struct() {
        enum class Type {
            NOTHING, FUELCELL, PHOTOVOLTAIC
        }

        /**
         * values() gives Enum8 the constants in declaration order, so reordering or inserting
         * constants changes each constant's position in that array.
         */
        var type by Enum8(Type.values())
        var parent by Unsigned8()
        var busAddress by Signed8()
        /**
         * Each entry gets its own BusTypeStruct instance.
         */
        var busType by Inner(BusTypeStruct())
    }

    class StorageStruct : Struct() {
        enum class Type {
            NOTHING, ACCUMULATOR
        }

        var type by Enum8(Type.values())
        var parent by Unsigned8()
        var busAddress by Signed8()
        var busType by Inner(BusTypeStruct())
    }

    class InverterStruct : Struct() {
        enum class Type {
            NOTHING, INVERTER, INVERTER_WITH_ISLAND_FUNCTION
        }

        var type by Enum8(Type.values())
        var parent by Unsigned8()
        var busAddress by Signed8()
        var busType by Inner(BusTypeStruct())
    }

    class ConsumerStruct : Struct() {
        enum class Type {
            NOTHING, HEATPUMP, ELECTRICALHEATER, HOUSEHOLD
        }

        var type by Enum8(Type.values())
        var parent by Unsigned8()
        var busAddress by Signed8()
        var busType by Inner(BusTypeStruct())
    }

    class MeterStruct : Struct() {
        enum class Type {
            NOTHING, INTERNAL, MIXED_TARIF, TARIF_ONE, TARIF_TWO
        }

        var type by Enum8(Type.values())
        var parent by Unsigned8()
        var busAddress by Signed8()
        var busType by Inner(BusTypeStruct())
    }

    /**
     * Each list gets its capacity and a factory lambda, so every element is a separate struct
     * instance.
     */
    var producers by StructList8(NumElem_STR_StrucElectEnergMatri_electEnergProduProceData) { ProducerStruct() }
    var storages by StructList8(NumElem_STR_StrucElectEnergMatri_electEnergStoraProceData) { StorageStruct() }
    var inverters by StructList8(NumElem_STR_StrucElectEnergMatri_inverProceData) { InverterStruct() }
    var consumers by StructList8(NumElem_STR_StrucElectEnergMatri_electEnergConsuProceData) { ConsumerStruct() }
    var meters by StructList8(NumElem_STR_StrucElectEnergMatri_electEnergMeterProceData) { MeterStruct() }
}
