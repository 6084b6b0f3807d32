/*
 * Sends the selected family and then the full family list to the handler, in that order, and does
 * nothing without a handler. An internal wrapper exposes the private extension to other files.
 */
package com.zenbetor.app.home.viewmodel

import com.zenbetor.app.repository.data.model.FamilyBody

private fun HomeViewModel.dispatchFamilyListData(defaultSelectedFamily: FamilyBody?, familyList: List<FamilyBody>) {
    //分发当前选中的家庭信息
    _onHandlerDataSource?.setDefaultSelectedFamily(defaultSelectedFamily)
    //分发全部家庭list
    _onHandlerDataSource?.setFamilyListData(familyList)

}

internal fun updateFamilyListBody(model: HomeViewModel, selectedFamily: FamilyBody?, familyList: List<FamilyBody>) =
    model.dispatchFamilyListData(selectedFamily, familyList)
