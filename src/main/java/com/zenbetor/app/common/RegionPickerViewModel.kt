/*
 * Asks CommonRepository for the province list, bound to the given lifecycle owner. Observers read
 * the result through the read-only regionResult and call getRegion to start each request.
 */
package com.zenbetor.app.common

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.repository.CommonRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.Province

/**
 * 地区选择：从服务器获取省市区并存入本地数据库
 */
class RegionPickerViewModel(lifecycleOwner: LifecycleOwner) : BaseViewModel(lifecycleOwner) {

    private val _regionResult = ResultLiveData<ResultBody<List<Province>>>()

    val regionResult: ResultLiveData<ResultBody<List<Province>>>
        get() = _regionResult

    fun getRegion() {
        CommonRepository.getRegion(lifecycleOwner, _regionResult)
    }
}
