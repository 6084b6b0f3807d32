/*
 * Base for data records addressed by UDS data identifiers; each subclass declares its identifier
 * through annotations read by reflection from the runtime class during construction. The
 * no-argument constructor needs a single @VddId, while the indexed one picks one entry of an
 * @VddIds array. Either constructor also takes an optional @VddEcu override, used by
 * ecuTargetAddress. Uds reads id and ecuTargetAddress to address read and write requests, and
 * calls writeTo and readFrom on the record.
 */
package com.zenbetor.vicommunication

import com.zenbetor.vicommunication.annotation.VddEcu
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.util.Struct
import java.util.MissingFormatArgumentException

abstract class Vdd : Struct {
    internal lateinit var id: UsedVDDs
        private set
    private var ecuAddress: EcuAddress? = null
    var index: Int = 0
        private set

    /**
     * For example, index 2 of class Foo gives "Foo[2]"; the no-argument constructor leaves index
     * at 0.
     */
    val simpleName: String
        get() = "${javaClass.simpleName}[$index]"

    val ecuTargetAddress: Short
        get() = (ecuAddress?.ecuTargetAddress ?: id.defaultEcuTargetAddress).toShort()

    constructor() {
        if (!javaClass.isAnnotationPresent(VddId::class.java)) {
            throw MissingFormatArgumentException("@VddId annotation is required.")
        }

        val vddIdAnnotation = javaClass.getAnnotation(VddId::class.java)
        id = vddIdAnnotation.value

        if (javaClass.isAnnotationPresent(VddEcu::class.java)) {
            val annotation = javaClass.getAnnotation(VddEcu::class.java)
            ecuAddress = annotation.ecuAddress
        }
    }

    constructor(index: Int) {
        if (!javaClass.isAnnotationPresent(VddIds::class.java)) {
            throw MissingFormatArgumentException("@VddIds annotation is required.")
        }
        this.index = index

        val vddIdAnnotation = javaClass.getAnnotation(VddIds::class.java)
        // An index outside the @VddIds array throws ArrayIndexOutOfBoundsException.
        this.id = vddIdAnnotation.value[index]

        if (javaClass.isAnnotationPresent(VddEcu::class.java)) {
            val annotation = javaClass.getAnnotation(VddEcu::class.java)
            ecuAddress = annotation.ecuAddress
        }
    }
}
