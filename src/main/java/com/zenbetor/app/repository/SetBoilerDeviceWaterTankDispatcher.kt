/*
 * Requests a water tank mode change for one boiler and, on success, rebuilds the reply as a
 * ResultBody<Int> instead of passing the raw reply through.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import io.reactivex.rxjava3.core.Observable

class SetBoilerDeviceWaterTankDispatcher(private val deviceId:String,private val mode:Int):OnRequestDispatcher<ResultBody<Any>, ResultBody<Int>> {
    override fun create(): Observable<ResultBody<Any>> {
        return ClientRequest.with().create(BoilerDeviceApiService::class.java)
                .setBoilerDeviceWaterTank(deviceId, mode)
    }

    override fun transform(result: ResultBody<Any>): ResultBody<Int> {
       return if (result.code == 0) {
            // The requested mode, not a value from the server, goes to the builder along with the
            // reply's code, message and data; a nonzero code throws instead.
            ResultBody.builder(result.code,result.message,result.data,mode)
        } else
            throw ResponseException.builder(result.code,result.message)
    }
}
