/*
 * Requests a run-mode change for one boiler through setBoilerVpDeviceRunMode and checks the reply,
 * using the same success rule as the 4G run-mode request.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import io.reactivex.rxjava3.core.Observable

class SetBoilerVpDeviceRunModeDispatcher(private val deviceId:String,private val mode:Int):OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
    override fun create(): Observable<ResultBody<Any>> {
        return ClientRequest.with().create(BoilerDeviceApiService::class.java)
                .setBoilerVpDeviceRunMode(deviceId, mode)
    }

    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
        return if (result.code == 0) {
            // Only a reply with code 0 sets the device-list refresh action before being returned;
            // any other code throws a ResponseException with the server's code and message.
            LiveEventTask.setRefreshAction("refresh_device_list")
            result
        } else
            throw ResponseException.builder(result.code,result.message)
    }
}
