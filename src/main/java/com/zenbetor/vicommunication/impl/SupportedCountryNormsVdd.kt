/*
 * Supported country norms as a Vdd: a BitEnumSet of Norm sized by Byte.SIZE_BITS, which is 8,
 * followed by three reserved Unsigned8 bytes.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.SUPPORTED_COUNTRY_NORMS)
class SupportedCountryNormsVdd : Vdd() {
    /**
     * The set gets both the Norm constants and the Norm class, with room for eight bits while only
     * six Norm constants exist.
     */
    private val normsDelegate = BitEnumSet(Norm.values(), Norm::class.java, Byte.SIZE_BITS)
    var norms by normsDelegate

    private val reservedByteOneDelegate = Unsigned8()
    /**
     * Public var here, unlike the private reserved block in ServiceDtcListVdd.
     */
    @Suppress("unused") //memory reserved to maintain address compatibility
    var reservedByteOne by reservedByteOneDelegate

    private val reservedByteTwoDelegate = Unsigned8()
    @Suppress("unused") //memory reserved to maintain address compatibility
    var reservedByteTwo by reservedByteTwoDelegate

    private val reservedByteThreeDelegate = Unsigned8()
    @Suppress("unused") //memory reserved to maintain address compatibility
    var reservedByteThree by reservedByteThreeDelegate

    enum class Norm {
        DE_VDE_NORM_ONE,
        IT_CEI_NORM_TWO,
        IT_CEI_NORM_THREE,
        AT_TOR_NORM_FOUR,
        CH_VDE_NORM_FIVE,
        BE_C_NORM_SIX
    }
}
