/*
 * Declares the Vdd for REMOTE_LIMIT_VALUE_DEMAND_SIDE_MANAGEMENT with four setting inputs: the
 * first a Bool, the other three Unsigned8.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.REMOTE_LIMIT_VALUE_DEMAND_SIDE_MANAGEMENT)
class RemoteLimitValueDemandSideManagementVdd : Vdd() {

    var settingInputOne by Bool()

    var settingInputTwo by Unsigned8()

    var settingInputThree by Unsigned8()

    var settingInputFour by Unsigned8()
}
