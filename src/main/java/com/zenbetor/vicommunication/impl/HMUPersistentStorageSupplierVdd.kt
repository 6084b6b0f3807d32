/*
 * Specialises PersistentStorageSupplierVdd for HMUPersistentStorageStruct under the persistent
 * storage supplier id. It overrides param with an Inner delegate around a new struct, and the
 * class stays open to subclassing.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.HMUPersistentStorageStruct
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.PERSISTENT_STORAGE_SUPPLIER)
open class HMUPersistentStorageSupplierVdd : PersistentStorageSupplierVdd<HMUPersistentStorageStruct>() {

    override var param by Inner(HMUPersistentStorageStruct())
}
