/*
 * Sends a heating-time schedule, given as a JSON string, for one device. On reply code 0 it asks
 * LiveEventTask to refresh boiler device info before passing the reply on; any other code becomes
 * a ResponseException.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import io.reactivex.rxjava3.core.Observable

class ModifyBoilerDeviceHeatingTimeRequest(val deviceId: String, val json: String) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {

    /**
     * The third argument is fixed at "0" for every call from this class, and json is sent as given
     * without being parsed here.
     */
    override fun create(): Observable<ResultBody<Any>> =
        ClientRequest.with().create(BoilerDeviceApiService::class.java)
            .modifyBoilerDeviceHeatingTime(deviceId, json, "0")

    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
        if (result.code == 0) {
            // This runs only on success, so a failed call never triggers the refresh, and it is
            // posted before the caller receives the result.
            LiveEventTask.setRefreshAction("refresh_boiler_device_info")
            return result
        }
        throw ResponseException.builder(result.code, result.message)
    }
}
