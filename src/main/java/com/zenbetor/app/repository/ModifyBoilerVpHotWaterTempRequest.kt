/*
 * Sets the hot-water temperature of a VP boiler. On reply code 0 it posts the
 * "refresh_device_list" action rather than the device-info refresh used by the schedule requests;
 * any other code is thrown as ResponseException.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import io.reactivex.rxjava3.core.Observable

/**
 * 设置热水温度
 */
class ModifyBoilerVpHotWaterTempRequest(val deviceId: String, val temp: String) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {

    /**
     * temp stays a string and is passed through unchanged, since no range check happens in this
     * class.
     */
    override fun create(): Observable<ResultBody<Any>> =
        ClientRequest.with().create(BoilerDeviceApiService::class.java)
            .modifyBoilerVpHotWaterTemp(deviceId, temp)

    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
        if (result.code == 0) {
            // This is posted before returning, so listeners reload the device list once the new
            // temperature has been accepted.
            LiveEventTask.setRefreshAction("refresh_device_list")
            return result
        }
        throw ResponseException.builder(result.code, result.message)
    }
}
