/*
 * Groups four mutable Unsigned8 feature fields and adds no methods of its own.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class SupportFeatureApartStruct : Struct() {
    var supportFeatureOne by Unsigned8()
    var supportFeatureTwo by Unsigned8()
    var supportFeatureThree by Unsigned8()
    var supportFeatureFour by Unsigned8()
}
