package com.zenbetor.app.home.viewmodel

import com.zenbetor.app.repository.data.model.FamilyBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notifyFamilyListData(familyList: List<FamilyBody>, selectedId: Int, model: HomeViewModel) {
    // Falls back to the first family when the selected id is not in the list
    val selectedFamily = familyList.find { it.familyId == selectedId } ?: familyList.firstOrNull()
    // selectedFamily is null only when familyList is empty; the update is posted on the main
    // dispatcher.
    withContext(Dispatchers.Main) {
        updateFamilyListBody(model, selectedFamily, familyList)
    }
}
