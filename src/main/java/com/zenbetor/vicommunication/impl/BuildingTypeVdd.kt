/*
 * Declares a Vdd subclass holding a building type, selected from the nested Type enum.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.BUILDING_TYPE)
class BuildingTypeVdd : Vdd() {
    var buildingType by Enum8(Type.values())
    /**
     * Constants reach Enum8 through values() in declaration order.
     */
    enum class Type {
        ONE_FAMILY,
        MULTI_FAMILY_ONLY_HEATING,
        MULTI_FAMILY_HEATING_DOMESTIC_HOT_WATER,
        TOWN_HOUSE
    }
}
