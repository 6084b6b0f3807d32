/*
 * Declares a data layout under the same VddId as ActivatedFeaturesTelemetryControlUnitSrcVdd but
 * with no VddEcu annotation. Its fields match that class one for one: a 24-bit Feature flag set
 * and thirteen unsigned 8-bit values.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.ACTIVATED_FEATURES_TELEMETRY_CONTROL_UNIT)
internal class ActivatedFeaturesTelemetryControlUnitVdd : Vdd() {

    /**
     * The Feature enum comes from SupportedFeaturesTelemetryControlUnitVdd, and the trailing 24
     * gives the bit width.
     */
    var featureList: Set<SupportedFeaturesTelemetryControlUnitVdd.Feature> by BitEnumSet(
        SupportedFeaturesTelemetryControlUnitVdd.Feature.values(),
        SupportedFeaturesTelemetryControlUnitVdd.Feature::class.java,
        24
    ) // byte 0 - 2

    /**
     * Short holds the unsigned byte range 0 to 255, which Kotlin's signed Byte cannot.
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
