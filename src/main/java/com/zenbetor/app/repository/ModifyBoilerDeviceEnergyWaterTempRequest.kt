/*
 * Sends a new energy water temperature for one device through the boiler device API service, and
 * turns any reply whose code is not 0 into a ResponseException.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import io.reactivex.rxjava3.core.Observable

/**
 * 调温度请求
 */
class ModifyBoilerDeviceEnergyWaterTempRequest(val deviceId: String, val temp: String) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {

    /**
     * Both deviceId and temp are passed to the service exactly as given; no range or format check
     * happens here.
     */
    override fun create(): Observable<ResultBody<Any>> =
        ClientRequest.with().create(BoilerDeviceApiService::class.java)
            .modifyBoilerDeviceEnergyWaterTemp(deviceId, temp)

    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
        // Code 0 is the only success: the body is returned untouched, and no refresh action is
        // posted.
        if (result.code == 0) return result
        throw ResponseException.builder(result.code, result.message)
    }
}
