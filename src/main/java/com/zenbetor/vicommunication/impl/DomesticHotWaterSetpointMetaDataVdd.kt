/*
 * Extends the DHW metadata with efficiency lower and upper borders, created after the inherited
 * five.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.util.Struct

class DomesticHotWaterSetpointMetaDataVdd : DomesticHotWaterFlowMetaDataVdd() {

    var efficientLowerBorder: Double by Signed16Divid10()
    var efficientUpperBorder: Double by Signed16Divid10()
}
