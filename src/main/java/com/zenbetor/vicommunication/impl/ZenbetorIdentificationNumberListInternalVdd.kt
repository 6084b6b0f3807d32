/*
 * Holds, under VddId UsedVDDs.ZENBETOR_IDENTIFICATION_NUMBER_LIST_INTERNAL, a single StructList8
 * list whose bound comes from a file-level constant, where the ZigBee list records pass a literal
 * bound instead.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.VinModuleStruct

@VddId(UsedVDDs.ZENBETOR_IDENTIFICATION_NUMBER_LIST_INTERNAL)
internal class ZenbetorIdentificationNumberListInternalVdd : Vdd() {
    /**
     * Holds at most MAX_ELEMENTS_ZENBETOR_IDENTIFICATION_NUMBER_LIST_INTERNAL (6) entries, each
     * created by the VinModuleStruct factory.
     */
    var zenbetorIdentificationNumbers
            by StructList8(MAX_ELEMENTS_ZENBETOR_IDENTIFICATION_NUMBER_LIST_INTERNAL) { VinModuleStruct() }
}
