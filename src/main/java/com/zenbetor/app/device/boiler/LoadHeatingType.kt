/*
 * Returns the selected family's heating type, or 0 when none is selected.
 */
package com.zenbetor.app.device.boiler

import com.zenbetor.app.repository.data.db.FamilyDatabase

suspend fun loadHeatingType(): Int {
    val family = FamilyDatabase.with().selectedFamily ?: return 0
    return family.heatingType
}
