/*
 * Declares, as a Vdd subclass, a data layout bound to the SRC ECU address. It holds a 24-bit set
 * of Feature flags followed by thirteen unsigned 8-bit fields, all as delegated properties. It
 * shares its VddId with ActivatedFeaturesTelemetryControlUnitVdd and differs from it only by the
 * VddEcu annotation.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.EcuAddress
import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddEcu
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.ACTIVATED_FEATURES_TELEMETRY_CONTROL_UNIT)
@VddEcu(EcuAddress.SRC)
internal class ActivatedFeaturesTelemetryControlUnitSrcVdd : Vdd() {

    /**
     * The Feature enum is borrowed from SupportedFeaturesTelemetryControlUnitVdd, so activated and
     * supported flags use one enum. The final 24 is the bit width, matching the three bytes noted.
     */
    var featureList: Set<SupportedFeaturesTelemetryControlUnitVdd.Feature> by BitEnumSet(
        SupportedFeaturesTelemetryControlUnitVdd.Feature.values(),
        SupportedFeaturesTelemetryControlUnitVdd.Feature::class.java,
        24
    ) // byte 0 - 2

    /**
     * Each Unsigned8 field is typed Short because its 0 to 255 range does not fit Kotlin's signed
     * Byte.
     */
    var suppoFeatuFour: Short by Unsigned8()

    var suppoFeatuFive: Short by Unsigned8()

    var suppoFeatuSix: Short by Unsigned8()

    var suppoFeatuSeven: Short by Unsigned8()

    var suppoFeatuEight: Short by Unsigned8()

    var suppoFeatuNine: Short by Unsigned8()

    var suppoFeatuTen: Short by Unsigned8()

    var suppoFeatuEleve: Short by Unsigned8()

    var suppoFeatuTwelv: Short by Unsigned8()

    var suppoFeatuThirt: Short by Unsigned8()

    var suppoFeatuFourt: Short by Unsigned8()

    var suppoFeatuFifte: Short by Unsigned8()

    var suppoFeatuSixte: Short by Unsigned8()
}
