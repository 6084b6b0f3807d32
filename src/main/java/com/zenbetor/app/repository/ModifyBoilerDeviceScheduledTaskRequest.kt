/*
 * Sends a scheduled-task change described entirely by a key/value map. On reply code 0 it posts
 * the "refresh_boiler_device_info" action before returning the reply; other codes are thrown as
 * ResponseException.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import io.reactivex.rxjava3.core.Observable

class ModifyBoilerDeviceScheduledTaskRequest(private val params: Map<String, String>) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {

    /**
     * The map goes to the service as given, and this class adds no keys of its own.
     */
    override fun create(): Observable<ResultBody<Any>> = ClientRequest.with()
        .create(BoilerDeviceApiService::class.java)
        .modifyBoilerDeviceScheduledTask(params)

    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
        if (result.code == 0) {
            LiveEventTask.setRefreshAction("refresh_boiler_device_info")
            return result
        }
        // result.message is carried into the exception, so the caller sees the server's text along
        // with its code.
        throw ResponseException.builder(result.code, result.message)
    }
}
