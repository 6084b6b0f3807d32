/*
 * Sends a scheduled-task JSON string for a VP boiler. When the reply code is 0 it posts
 * "refresh_boiler_device_info" before handing the reply back; otherwise it throws
 * ResponseException with the reply's code and message.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import io.reactivex.rxjava3.core.Observable

class ModifyBoilerVpDeviceScheduledTaskRequest(val deviceId: String, val json: String) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {

    /**
     * Unlike the heating-time request, only deviceId and json are passed here, with no fixed third
     * argument.
     */
    override fun create(): Observable<ResultBody<Any>> =
        ClientRequest.with().create(BoilerDeviceApiService::class.java)
            .modifyBoilerVpDeviceScheduledTask(deviceId, json)

    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
        if (result.code == 0) {
            LiveEventTask.setRefreshAction("refresh_boiler_device_info")
            return result
        }
        throw ResponseException.builder(result.code, result.message)
    }
}
