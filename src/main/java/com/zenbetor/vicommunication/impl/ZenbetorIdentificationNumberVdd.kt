/*
 * Holds, under VddId UsedVDDs.ZENBETOR_IDENTIFICATION_NUMBER, one vin string declared with val, so
 * it is read-only here, and backed by UTF8String(16).
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.ZENBETOR_IDENTIFICATION_NUMBER)
internal class ZenbetorIdentificationNumberVdd : Vdd() {
    val vin: String by UTF8String(16)
}
