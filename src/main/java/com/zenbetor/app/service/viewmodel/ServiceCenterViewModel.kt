/*
 * Exposes two remote user-center calls to the UI: fetching the device distributor list and
 * switching a remote dealer authorization. Each call method hands a private ResultLiveData to
 * UserCenterRepository, which fills it in. Observers read the result through a read-only getter,
 * so only this class can post to it.
 */
package com.zenbetor.app.service.viewmodel

import androidx.lifecycle.LifecycleOwner

import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.repository.UserCenterRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.DeviceDistributor

class ServiceCenterViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {
    fun getDistributorList() {
        _repository.getDistributorList(_distributorListResult)
    }
    
    val distributorListResult: ResultLiveData<ResultBody<List<DeviceDistributor>>>
        get() = _distributorListResult
    
    /**
     * Parameter order differs from the repository: deviceId is passed first there, then code and
     * isOriginalSwitch. The result pairs a String with a Boolean.
     */
    fun remoteDealerAuthSwitch(code: Int, isOriginalSwitch: Boolean, deviceId: String) {
        _repository.remoteDealerAuthSwitch(deviceId, code, isOriginalSwitch, _remoteDealerAuthSwitchResult)
    }
    
    val remoteDealerAuthSwitchResult: ResultLiveData<ResultBody<Pair<String, Boolean>>>
        get() = _remoteDealerAuthSwitchResult
    
    /**
     * Built from the lifecycleOwner that BaseViewModel provides, so repository requests are tied
     * to that owner.
     */
    private val _repository = UserCenterRepository(lifecycleOwner)
    private val _distributorListResult = ResultLiveData<ResultBody<List<DeviceDistributor>>>()
    private val _remoteDealerAuthSwitchResult = ResultLiveData<ResultBody<Pair<String, Boolean>>>()
}
