/*
 * Reuses ServiceEngineer0420Vdd unchanged, only attaching the CONTACT_DETAILS id.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.CONTACT_DETAILS)
class ContactDetailsVdd : ServiceEngineer0420Vdd()
