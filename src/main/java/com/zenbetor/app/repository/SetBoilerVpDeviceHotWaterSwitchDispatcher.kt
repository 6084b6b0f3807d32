/*
 * Requests that one boiler's hot water switch be set to mode, using deviceId, and returns the
 * reply untouched when its code is 0.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import io.reactivex.rxjava3.core.Observable

class SetBoilerVpDeviceHotWaterSwitchDispatcher(private val deviceId:String,private val mode:Int):OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {
    override fun create(): Observable<ResultBody<Any>> {
        return ClientRequest.with().create(BoilerDeviceApiService::class.java)
                .setBoilerVpDeviceHotWaterSwitch(deviceId, mode)
    }

    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
        // Nonzero codes become a ResponseException carrying the server's code and message, and no
        // refresh action is set in either case.
        return if (result.code == 0) {
            result
        } else
           throw ResponseException.builder(result.code,result.message)
    }
}
