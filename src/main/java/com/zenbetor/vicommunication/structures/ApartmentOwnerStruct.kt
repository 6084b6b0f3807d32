/*
 * Models an apartment owner record as a Struct whose properties delegate to typed fields, with
 * sized UTF-8 text for names, address and contact data.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.impl.FuelCellCountryVdd
import com.zenbetor.vicommunication.util.Struct

class ApartmentOwnerStruct : Struct() {
    var name by UTF8String(20)
    var preName by UTF8String(15)
    var street by UTF8String(20)
    var streetExtension by UTF8String(10)
    var zipCode by UTF8String(7)
    var region by UTF8String(15)
    var city by UTF8String(15)
    var phone by UTF8String(16)
    var mobile by UTF8String(16)
    var email by UTF8String(30)
    /**
     * The country is not text but an 8-bit enum field built from the full Country constant list.
     */
    var country by Enum8(FuelCellCountryVdd.Country.values())
    var uniqueIdentifNumber by UTF8String(16)
}
