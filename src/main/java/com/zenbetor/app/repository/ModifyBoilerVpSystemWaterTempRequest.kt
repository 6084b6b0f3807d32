/*
 * Sets the system water temperature of a VP boiler through its own endpoint. Code 0 posts
 * "refresh_device_list" and returns the reply; any other code throws ResponseException.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import io.reactivex.rxjava3.core.Observable

class ModifyBoilerVpSystemWaterTempRequest(val deviceId: String, val temp: String) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {

    /**
     * deviceId and temp go through unchanged, so callers must pass the temperature as the exact
     * string the service should receive.
     */
    override fun create(): Observable<ResultBody<Any>> =
        ClientRequest.with().create(BoilerDeviceApiService::class.java)
            .modifyBoilerVpSystemWaterTemp(deviceId, temp)

    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
        if (result.code == 0) {
            LiveEventTask.setRefreshAction("refresh_device_list")
            return result
        }
        // Any nonzero code, including a negative one, ends the call with this exception instead of
        // a result.
        throw ResponseException.builder(result.code, result.message)
    }
}
