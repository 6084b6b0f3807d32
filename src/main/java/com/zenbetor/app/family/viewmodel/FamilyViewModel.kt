/*
 * Forwards family list, create, modify and delete requests to a FamilyRepository built with this
 * view model's lifecycle owner. Each call hands the repository the live data its result is
 * delivered to, which the UI observes. Create and modify share familyChangedResult, so one
 * observer handles both outcomes.
 */
package com.zenbetor.app.family.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.repository.FamilyRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.FamilyBody

internal class FamilyViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {
    private val repository = FamilyRepository(lifecycleOwner)
    @JvmField
    val familyListResult = ResultLiveData<ResultBody<List<FamilyBody>>>()
    @JvmField
    val familyChangedResult = ResultLiveData<ResultBody<String>>()
    @JvmField
    val deleteFamilyResult = ResultLiveData<ResultBody<Int>>()

    /**
     * 获取家庭列表
     */
    fun getFamilyList() {
        repository.getFamilyList(familyListResult)
    }

    /**
     * 创建家庭
     */
    fun createFamily(params: Map<String, String>) {
        repository.createFamily(params, familyChangedResult)
    }

    /**
     * 修改家庭
     */
    fun modifyFamily(params: Map<String, String>) {
        repository.modifyFamily(params, familyChangedResult)
    }

    /**
     * 删除家庭
     */
    fun deleteFamily(familyId: Int, position: Int) {
        // Both the family id and the caller's list position go to the repository with
        // deleteFamilyResult.
        repository.deleteFamily(familyId, position, deleteFamilyResult)
    }
}
