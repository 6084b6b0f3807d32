/*
 * Generic base for persistent storage supplier VDDs: a count plus a param whose concrete
 * PersistentStorageStruct type is left to each subclass.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.PersistentStorageStruct
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.PERSISTENT_STORAGE_SUPPLIER)
abstract class PersistentStorageSupplierVdd<T : PersistentStorageStruct> : Vdd() {
    var count: Short by Unsigned8()
    /**
     * Abstract, so each concrete subclass must declare how param is held; the bound keeps it a
     * PersistentStorageStruct.
     */
    abstract var param: T
}
