/*
 * Runs two device-document queries through UserCenterRepository and exposes their results. Each
 * fetch method passes a private ResultLiveData to the repository to fill, and the UI observes the
 * matching read-only property.
 */
package com.zenbetor.app.doc.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.repository.UserCenterRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.DeviceDocBody

class DeviceDocViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    /**
     * The repository is built with the lifecycle owner supplied through BaseViewModel.
     */
    private val _repository = UserCenterRepository(lifecycleOwner)

    private val _deviceDocList = ResultLiveData<ResultBody<List<DeviceDocBody>>>()

    private val _deviceDocChildListResult = ResultLiveData<ResultBody<List<DeviceDocBody>>>()


    fun getDeviceDocList() {
        _repository.getDeviceDocList(_deviceDocList)
    }

    /**
     * 获取设备文档列表
     */
    val deviceDocListResult: ResultLiveData<ResultBody<List<DeviceDocBody>>>
        get() = _deviceDocList


    /**
     * code selects the parent whose child documents are requested; every call fills the same
     * holder, so observers of deviceDocChildListResult see results from all codes.
     */
    fun getDeviceDocChildList(code: String) {
        _repository.getDeviceDocChildList(code, _deviceDocChildListResult)
    }

    /**
     * 获取设备文档子列表
     */
    val deviceDocChildListResult: ResultLiveData<ResultBody<List<DeviceDocBody>>>
        get() = _deviceDocChildListResult

}
