/*
 * Smart Grid feature selection as a Vdd with one feature field, read and written through an Enum8
 * delegate over NO_FUNCTION, GRID_LOCK and SMART_GRID_READY.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

/**
 * This object realises Smart Grid feature selection data.
 */
@VddId(UsedVDDs.SMART_GRID_FEATURE_SELECTION)
class SmartGridFeatureSelectionVdd : Vdd() {
    private val featureDelegate = Enum8(Feature.values())
    var feature by featureDelegate

    enum class Feature {
        NO_FUNCTION,
        GRID_LOCK,
        SMART_GRID_READY
    }
}
