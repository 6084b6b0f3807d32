/*
 * Requests a heating switch change for one boiler, sending deviceId, code and temp, and checks the
 * reply; unlike the run-mode requests, success sets no refresh action.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import io.reactivex.rxjava3.core.Observable

class SetBoilerDeviceHeatingSwitchDispatcher(private val deviceId:String,private val code:Int,private val temp: String):OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
    override fun create(): Observable<ResultBody<Any>> {
        return ClientRequest.with().create(BoilerDeviceApiService::class.java)
                .setBoilerDeviceHeatingSwitch(deviceId,code, temp)
    }

    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
        // A code of 0 returns the reply unchanged; any other code, such as 1, throws a
        // ResponseException built from the server's code and message.
        return if (result.code == 0) {
            result
        } else
           throw ResponseException.builder(result.code,result.message)
    }
}
