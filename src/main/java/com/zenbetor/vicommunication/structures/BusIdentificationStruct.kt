/*
 * Describes one bus participant: its address, its bus type, a tagged device-object property, its
 * software and hardware versions and a serial number, each declared as a property delegated to a
 * codec from Struct. The device-object property is the only field whose payload type varies. The
 * subclass of DeviceObjectProperty picks which codec from SealedClass8 handles the payload,
 * because the class array and the codec list are read side by side by position. The nested enums
 * exist only to give the Enum8 codecs their value arrays, and each one is the payload type of one
 * subclass.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.impl.ElectricalEnergySystemConfigurationVdd
import com.zenbetor.vicommunication.structures.BusIdentificationStruct.DeviceObjectProperty.*
import com.zenbetor.vicommunication.util.Struct

/**
 * The nested subclasses and enum constants use all-upper-case names, which the ClassName
 * inspection would otherwise flag.
 */
@Suppress("ClassName")
class BusIdentificationStruct : Struct() {

    /**
     * Payload type of GENERICHEATPUMP, handed to its codec through EebusInter.values(), which
     * lists the entries in declaration order.
     */
    enum class EebusInter {
        NOTHING,
        GENERIC_HEATPUMP,
    }

    /**
     * Payload type of HBMU, handed to that subclass's Enum8 codec through values().
     */
    enum class DeviceTypeHBMU {
        NOTHING,
        VITODENS_100,
        VITODENS_050,
    }

    /**
     * Payload type of HPMUMASTER, whose codec is built from DeviceTypeHPMU.values(), so the array
     * follows the order of these declarations.
     */
    enum class DeviceTypeHPMU {
        NOTHING,
        VITOCAL_150A,
        VITOCAL_250A,
        VITOCAL_200S,
        VITOCAL_300A,
        VITOCAL_300G,
        VITOCAL_250AH,
        VITOCAL_200SH,
        VITOCAL_151A,
        VITOCAL_152A,
        VITOCAL_222S,
    }

    /**
     * Each subclass wraps its payload in `property`, and the payload's Kotlin type matches the
     * codec at the same position: Boolean pairs with Bool, Short with Unsigned8, Unit with
     * Reserved(1), and an enum with Enum8 over that enum's values().
     */
    sealed class DeviceObjectProperty : Struct.SealedClassPropertyContainer {
        class NOTHING(override val property: Boolean) : DeviceObjectProperty()

        class BACKENDGATEWAY(override val property: Boolean) : DeviceObjectProperty()

        /**
         * Takes DeviceType, the enum declared at the end of this class, which is the third codec,
         * Enum8(DeviceType.values()).
         */
        class HMUMASTER(override val property: DeviceType) : DeviceObjectProperty()

        /**
         * A Unit payload carries no value; subclasses declared this way sit at positions whose
         * codec is Reserved(1), such as HMUSLAVE, the fourth entry.
         */
        class HMUSLAVE(override val property: Unit) : DeviceObjectProperty()

        class MCUMASTER(override val property: Unit) : DeviceObjectProperty()

        class MCUSLAVE(override val property: Unit) : DeviceObjectProperty()

        class HMI(override val property: Boolean) : DeviceObjectProperty()

        class BCU(override val property: Boolean) : DeviceObjectProperty()

        class GASAIRRATIOSYSTEM(override val property: Boolean) : DeviceObjectProperty()

        class ADIO(override val property: Unit) : DeviceObjectProperty()

        /**
         * The only Unsigned8 pairing; Short holds the full 0 to 255 range that a signed Byte
         * cannot, so a raw value of 200 stays 200.
         */
        class DIO(override val property: Short) : DeviceObjectProperty()

        class KNXGATEWAY(override val property: Boolean) : DeviceObjectProperty()

        class BACNETGATEWAY(override val property: Boolean) : DeviceObjectProperty()

        class MODBUSGATEWAY(override val property: Boolean) : DeviceObjectProperty()

        class MBUS(override val property: Boolean) : DeviceObjectProperty()

        class FRIWASTATION(override val property: Boolean) : DeviceObjectProperty()

        class FUELCELL(override val property: Boolean) : DeviceObjectProperty()

        class CSC(override val property: Boolean) : DeviceObjectProperty()

        class PHOTOVOLTAIC(override val property: Boolean) : DeviceObjectProperty()

        class PRODUCTIONGATEWAY(override val property: Boolean) : DeviceObjectProperty()

        class DIAGNOSTICGATEWAY(override val property: Boolean) : DeviceObjectProperty()

        class SDIO(override val property: Unit) : DeviceObjectProperty()

        class MTWOIO(override val property: Unit) : DeviceObjectProperty()

        class REMOTECONTROLLOCAL(override val property: Unit) : DeviceObjectProperty()

        class CLIMASENSOR(override val property: Boolean) : DeviceObjectProperty()

        class TEMPERATURERADIATORVALVE(override val property: Boolean) : DeviceObjectProperty()

        class UNDERFLOORHEATINGVALVE(override val property: Boolean) : DeviceObjectProperty()

        class ENERGYMETER(override val property: Boolean) : DeviceObjectProperty()

        /**
         * The payload enum comes from ElectricalEnergySystemConfigurationVdd, and the matching
         * 29th codec is Enum8 over Configuration.values().
         */
        class EMCUMASTER(override val property: ElectricalEnergySystemConfigurationVdd.Configuration) : DeviceObjectProperty()

        class EMCUSLAVE(override val property: Unit) : DeviceObjectProperty()

        class BMCU(override val property: Unit) : DeviceObjectProperty()

        class HPMUMASTER(override val property: DeviceTypeHPMU) : DeviceObjectProperty()

        class HPMUSLAVE(override val property: Boolean) : DeviceObjectProperty()

        class VCMU(override val property: Boolean) : DeviceObjectProperty()

        class EHCU(override val property: Boolean) : DeviceObjectProperty()

        class MZIO(override val property: Unit) : DeviceObjectProperty()

        class PBE(override val property: Boolean) : DeviceObjectProperty()

        /**
         * The 38th entry; it lines up with the Enum8(DeviceTypeHBMU.values()) codec, between the
         * Bool codecs for PBE and OSME.
         */
        class HBMU(override val property: DeviceTypeHBMU) : DeviceObjectProperty()

        class OSME(override val property: Boolean) : DeviceObjectProperty()

        class TWOSTEPPERMOTOR(override val property: Boolean) : DeviceObjectProperty()

        class INVERTER(override val property: Unit) : DeviceObjectProperty()

        class SMARTROOMCONTROL(override val property: Unit) : DeviceObjectProperty()

        class VCUMASTER(override val property: Boolean) : DeviceObjectProperty()

        class VCUSLAVE(override val property: Boolean) : DeviceObjectProperty()

        class CANOPENIOMODULE(override val property: Boolean) : DeviceObjectProperty()

        class FAN(override val property: Boolean) : DeviceObjectProperty()

        class ELECTRICALPREHEATER(override val property: Boolean) : DeviceObjectProperty()

        class ELECTRICALPOSTHEATER(override val property: Boolean) : DeviceObjectProperty()

        /**
         * The 49th entry, paired with Enum8(EebusInter.values()), the last enum codec in the list.
         */
        class GENERICHEATPUMP(override val property: EebusInter) : DeviceObjectProperty()

        class HOMEENERGYMANAGEMENTSYSTEM(override val property: Unit) : DeviceObjectProperty()

        /**
         * The 51st and last subclass, matching the final Reserved(1); both the class array and the
         * codec list hold 51 entries.
         */
        class EEBUSHUB(override val property: Unit) : DeviceObjectProperty()

    }

    /**
     * Signed8 maps the field to a Kotlin Byte, so values run from -128 to 127.
     */
    var busAddress: Byte by Signed8()

    /**
     * Inner nests a whole BusTypeStruct as this field, starting from the fresh instance passed
     * here.
     */
    var busType: BusTypeStruct by Inner(BusTypeStruct())

    /**
     * Each subclass in the class array pairs with the codec at the same position in the list below,
     * so the two lists must stay the same length and in the same order. For example, DIO is the
     * 11th subclass and takes the 11th codec, Unsigned8. When adding a device object, append the
     * subclass to both the declarations and the array, and its codec at the matching position.
     */
    var deviceObjectProperty: DeviceObjectProperty by SealedClass8(
        arrayOf(NOTHING::class.java, BACKENDGATEWAY::class.java, HMUMASTER::class.java,
            HMUSLAVE::class.java, MCUMASTER::class.java, MCUSLAVE::class.java, HMI::class.java,
            BCU::class.java, GASAIRRATIOSYSTEM::class.java, ADIO::class.java, DIO::class.java,
            KNXGATEWAY::class.java, BACNETGATEWAY::class.java, MODBUSGATEWAY::class.java,
            MBUS::class.java, FRIWASTATION::class.java, FUELCELL::class.java, CSC::class.java,
            PHOTOVOLTAIC::class.java, PRODUCTIONGATEWAY::class.java, DIAGNOSTICGATEWAY::class.java,
            SDIO::class.java, MTWOIO::class.java, REMOTECONTROLLOCAL::class.java,
            CLIMASENSOR::class.java, TEMPERATURERADIATORVALVE::class.java,
            UNDERFLOORHEATINGVALVE::class.java, ENERGYMETER::class.java, EMCUMASTER::class.java,
            EMCUSLAVE::class.java, BMCU::class.java, HPMUMASTER::class.java, HPMUSLAVE::class.java,
            VCMU::class.java, EHCU::class.java, MZIO::class.java, PBE::class.java, HBMU::class.java,
            OSME::class.java, TWOSTEPPERMOTOR::class.java, INVERTER::class.java,
            SMARTROOMCONTROL::class.java, VCUMASTER::class.java, VCUSLAVE::class.java,
            CANOPENIOMODULE::class.java, FAN::class.java, ELECTRICALPREHEATER::class.java,
            ELECTRICALPOSTHEATER::class.java, GENERICHEATPUMP::class.java,
            HOMEENERGYMANAGEMENTSYSTEM::class.java, EEBUSHUB::class.java),
        // The n-th member encodes the property of the n-th DeviceObjectProperty subclass
        Bool(),
        Bool(),
        Enum8(DeviceType.values()),
        Reserved(1),
        Reserved(1),
        Reserved(1),
        Bool(),
        Bool(),
        Bool(),
        Reserved(1),
        Unsigned8(),
        Bool(),
        Bool(),
        Bool(),
        Bool(),
        Bool(),
        Bool(),
        Bool(),
        Bool(),
        Bool(),
        Bool(),
        Reserved(1),
        Reserved(1),
        Reserved(1),
        Bool(),
        Bool(),
        Bool(),
        Bool(),
        Enum8(ElectricalEnergySystemConfigurationVdd.Configuration.values()),
        Reserved(1),
        Reserved(1),
        Enum8(DeviceTypeHPMU.values()),
        Bool(),
        Bool(),
        Bool(),
        Reserved(1),
        Bool(),
        Enum8(DeviceTypeHBMU.values()),
        Bool(),
        Bool(),
        Reserved(1),
        Reserved(1),
        Bool(),
        Bool(),
        Bool(),
        Bool(),
        Bool(),
        Bool(),
        Enum8(EebusInter.values()),
        Reserved(1),
        Reserved(1),
    )

    /**
     * Nested struct delegated through Inner, like busType, hardwareVersion and serialNumber.
     */
    var softwareVersion: SoftwareVersionStruct by Inner(SoftwareVersionStruct())

    var hardwareVersion: HardwareVersionStruct by Inner(HardwareVersionStruct())

    /**
     * The serial number is held as a nested VinModuleStruct rather than as a primitive value.
     */
    var serialNumber: VinModuleStruct by Inner(VinModuleStruct())

    /**
     * Declared after its use in the codec list, which Kotlin allows for nested types; it is the
     * payload of HMUMASTER through Enum8(DeviceType.values()).
     */
    enum class DeviceType {
        // NOTHING comes first here, as it does in every enum in this class and in the class array.
        NOTHING,
        VITODENS_300,
        VITOVALOR,
        VITODENS_200,
        VITOLIGNO_300,
        VITOVALOR_STANDALONE,
        VITODENS_100,
        VITODENS_050,
        VITODENS_200_NORTH_AMERICA,
        VITODENS_100_NORTH_AMERICA,
    }

}
