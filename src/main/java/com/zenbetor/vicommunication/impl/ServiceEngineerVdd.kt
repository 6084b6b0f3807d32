/*
 * Service engineer data as an open Vdd whose only field wraps a CommonContactDetailsStruct through
 * an Inner delegate; ServiceEngineer0420Vdd extends it with an identity number.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.CommonContactDetailsStruct
import com.zenbetor.vicommunication.util.Struct

/**
 * Service Engineer
 */
@VddId(UsedVDDs.SERVICE_ENGINEER)
open class ServiceEngineerVdd : Vdd() {
    private val commonContactDetailsDelegate = Inner(CommonContactDetailsStruct())
    var commonContactDetails by commonContactDetailsDelegate
}
