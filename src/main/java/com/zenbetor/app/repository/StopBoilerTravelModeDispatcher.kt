/*
 * Requests that travel mode be stopped for one boiler, identified only by deviceId, and checks the
 * reply.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import io.reactivex.rxjava3.core.Observable

class StopBoilerTravelModeDispatcher(private val deviceId:String):OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
    override fun create(): Observable<ResultBody<Any>> {
        return ClientRequest.with().create(BoilerDeviceApiService::class.java)
                .stopBoilerTravelMode(deviceId)
    }

    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
        return if (result.code == 0) {
            // A code of 0 sets the device-list refresh action and returns the reply; any nonzero
            // code, such as 1, throws a ResponseException built from the reply's code and message
            // instead.
            LiveEventTask.setRefreshAction("refresh_device_list")
            result
        } else
            throw ResponseException.builder(result.code,result.message)
    }
}
