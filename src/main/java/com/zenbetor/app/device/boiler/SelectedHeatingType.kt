/*
 * Returns the database's selected family heating type, falling back to 0 when absent.
 */
package com.zenbetor.app.device.boiler

import com.zenbetor.app.repository.data.db.FamilyDatabase

fun selectedHeatingType(): Int {
    val db = FamilyDatabase.with()
    val family = db.selectedFamily
    return family?.heatingType ?: 0
}
