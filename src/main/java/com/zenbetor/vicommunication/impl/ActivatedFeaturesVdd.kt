/*
 * Declares the activated-features data as a Vdd subclass tagged with UsedVDDs.ACTIVATED_FEATURES,
 * with every property delegated to a field type such as BitEnumSet or Unsigned8.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.ACTIVATED_FEATURES)
class ActivatedFeaturesVdd : Vdd() {
    /**
     * The bit set reuses the Feature enum from SupportedFeaturesVdd, so activated and supported
     * features share one set of constants, with 32 passed alongside the values and class.
     */
    var featureList by BitEnumSet(SupportedFeaturesVdd.Feature.values(), SupportedFeaturesVdd.Feature::class.java, 32)
    var suppoFeatuFive by Unsigned8()
    var suppoFeatuSix by Unsigned8()
    var suppoFeatuSeven by Unsigned8()
    var suppoFeatuEight by Unsigned8()
    var suppoFeatuNine by Unsigned8()
    var suppoFeatuTen by Unsigned8()
    var suppoFeatuEleve by Unsigned8()
    var suppoFeatuTwelv by Unsigned8()
    var suppoFeatuThirt by Unsigned8()
    var suppoFeatuFourt by Unsigned8()
    var suppoFeatuFifte by Unsigned8()
    var suppoFeatuSixte by Unsigned8()
}
