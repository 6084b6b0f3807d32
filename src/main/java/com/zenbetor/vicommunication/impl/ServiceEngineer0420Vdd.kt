/*
 * Extends the service engineer data with a unique identity number, held as a UTF8String capped at
 * UNIQUE_INTENTITY_NUMBER_MAX_LENGTH.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.util.Struct

/**
 * Service Engineer
 */
open class ServiceEngineer0420Vdd : ServiceEngineerVdd() {
    private val uniqueIdentityNumberDelegate = UTF8String(UNIQUE_INTENTITY_NUMBER_MAX_LENGTH)
    var uniqueIdentityNumber: String by uniqueIdentityNumberDelegate
}
