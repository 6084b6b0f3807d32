/*
 * Tests Struct encoding by writing structs into an okio Buffer with writeTo and reading them back
 * with readFrom. Each test checks the raw bytes where a rule fixes them and otherwise that the
 * values survive the round trip.
 */
package com.zenbetor.vicommunication.util

import com.zenbetor.vicommunication.impl.BatteryReactivePowerVdd
import com.zenbetor.vicommunication.impl.HydraulicMatrixConfigurationVdd
import com.zenbetor.vicommunication.impl.HydraulicMatrixConfigurationVdd.DhwCylinderType
import com.zenbetor.vicommunication.impl.HydraulicMatrixConfigurationVdd.HeatingHydraulicType
import com.zenbetor.vicommunication.impl.PowerGridCodeSettingsVdd
import com.zenbetor.vicommunication.impl.SupportedFeaturesVdd
import com.zenbetor.vicommunication.structures.BusIdentificationStruct
import com.zenbetor.vicommunication.structures.BusTypeStruct
import com.zenbetor.vicommunication.structures.PowerGridParamStructInt32
import com.zenbetor.vicommunication.structures.RoomIdentificationStruct
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Wire rules of Struct: little-endian, fixed width, declaration order. */
class StructTest {

    /**
     * Both list capacities are 200, above the 127 that a signed count byte can hold, which the
     * float test relies on.
     */
    private class Sample : Struct() {
        var ratio by Float32()
        var bytes by MemberList8(200, Unsigned8())
        var rooms by StructList8(200) { RoomIdentificationStruct() }
    }

    private class Named : Struct() {
        /**
         * The true flag makes the name, with its 16-byte capacity, end at its 0 terminator when
         * read, so next follows right after it, as the last test checks.
         */
        var name by UTF8String(16, true)
        var next by Unsigned8()
    }

    private fun Struct.encoded() = Buffer().also { writeTo(it) }

    @Test
    fun sealedClassTagIsTheSubclassPositionInDeclarationOrder() {
        val bus = BusIdentificationStruct().apply {
            deviceObjectProperty = BusIdentificationStruct.DeviceObjectProperty.DIO(5)
        }
        val wire = bus.encoded()
        // The tag byte sits after one byte and the largest size of a BusTypeStruct; 10 is DIO's
        // position among the sealed subclasses.
        assertEquals(10, wire.snapshot()[1 + BusTypeStruct().acceptableSize.last].toInt())
        val read = BusIdentificationStruct().apply { readFrom(wire) }.deviceObjectProperty
        assertTrue(read is BusIdentificationStruct.DeviceObjectProperty.DIO)
        assertEquals(5.toShort(), read.property)

        // The same rule for a subclass that holds a nested struct; a negative value checks that
        // the int32 keeps its sign.
        val limit = PowerGridParamStructInt32().apply { value = -2300 }
        val grid = PowerGridCodeSettingsVdd(0).apply { param = PowerGridCodeSettingsVdd.PowerGridParam.LowerLimitVoltage(limit) }
        val param = PowerGridCodeSettingsVdd(0).apply { readFrom(grid.encoded()) }.param
        assertTrue(param is PowerGridCodeSettingsVdd.PowerGridParam.LowerLimitVoltage)
        assertEquals(-2300, (param.property as PowerGridParamStructInt32).value)
    }

    @Test
    fun fixedWidthMembersTakeTheirDeclaredSizeOnWriteAndRead() {
        val features = SupportedFeaturesVdd().apply {
            supportedFeatures = setOf(SupportedFeaturesVdd.Feature.BASIC_SOLAR, SupportedFeaturesVdd.Feature.AIR_QUALI_DUST)
        }
        val wire = features.encoded()
        // Two features are set, yet the whole encoding is 16 bytes: the size comes from the
        // declared widths, not from how many features are set.
        assertEquals(16L, wire.size)
        assertEquals(features.supportedFeatures, SupportedFeaturesVdd().apply { readFrom(wire) }.supportedFeatures)

        // A list shorter than its capacity: the next list must start after the unused slots.
        val matrix = HydraulicMatrixConfigurationVdd().apply {
            hydraulicTypes = listOf(setOf(HeatingHydraulicType.HEATING_WITH_PUMP))
            dhwCylinderTypes = listOf(setOf(DhwCylinderType.DHW_WITH_SENSOR), emptySet())
        }
        val read = HydraulicMatrixConfigurationVdd().apply { readFrom(matrix.encoded()) }
        assertEquals(matrix.hydraulicTypes, read.hydraulicTypes)
        assertEquals(matrix.dhwCylinderTypes, read.dhwCylinderTypes)
    }

    @Test
    fun floatIsLittleEndianAndListCountsAreUnsigned() {
        val sample = Sample().apply {
            ratio = 1.5f
            // Read as signed bytes, the counts 150 and 130 would come out as -106 and -126.
            bytes = List(150) { (it + 1).toShort() }
            rooms = List(130) { i -> RoomIdentificationStruct().apply { identification = (i + 1).toShort() } }
        }
        val wire = sample.encoded()
        // 1.5f is 0x3FC00000, written little-endian as 00 00 c0 3f, followed by 0x96 = 150, the
        // count of the byte list.
        assertEquals("0000c03f96", wire.snapshot().substring(0, 5).hex())

        val read = Sample().apply { readFrom(wire) }
        assertEquals(1.5f, read.ratio)
        assertEquals(sample.bytes, read.bytes)
        assertEquals(sample.rooms.map { it.identification }, read.rooms.map { it.identification })
    }

    @Test
    fun hundredthsAreWrittenBackAsRead() {
        // 29 reads as 0.29, and 0.29 * 100 is 28.999999999999996 in floating point.
        val wire = Buffer().apply { repeat(9) { writeShortLe(29) } }.snapshot()
        val battery = BatteryReactivePowerVdd().apply { readFrom(Buffer().write(wire)) }
        assertEquals(0.29, battery.reactPowerPointOfSuppoOne, 0.0)
        // Writing back must give 29 again, where truncating 28.999999999999996 would give 28.
        assertEquals(wire, battery.encoded().snapshot())
    }

    @Test
    fun variableLengthStringConsumesItsTerminator() {
        // "Kitchen" and its terminator take 8 bytes, so next is read as 7 from the ninth byte
        // rather than after all 16.
        val read = Named().apply { readFrom(Buffer().writeUtf8("Kitchen").writeByte(0).writeByte(7)) }
        assertEquals("Kitchen", read.name)
        assertEquals(7.toShort(), read.next)
    }
}
