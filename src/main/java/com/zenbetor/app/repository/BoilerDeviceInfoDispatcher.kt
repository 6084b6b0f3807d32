/*
 * Fetches a boiler's info through BoilerDeviceApiService and turns the untyped result into a typed
 * body. create builds the request Observable, and transform checks the code and converts the data.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import com.zenbetor.app.repository.data.model.BoilerDeviceBody
import io.reactivex.rxjava3.core.Observable

internal class BoilerDeviceInfoDispatcher(private val deviceId: String) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<BoilerDeviceBody>> {

    override fun create(): Observable<ResultBody<Any>> {
        return ClientRequest.with().create(BoilerDeviceApiService::class.java)
            .getBoilerDeviceInfo(deviceId)
    }

    override fun transform(result: ResultBody<Any>): ResultBody<BoilerDeviceBody> {
        return if (result.code == 0) {
            // The raw data is kept as well as the parsed object in the result.
            ResultBody.builder(
                result.code,
                result.message,
                result.data,
                JSONHelper.fromJsonToArray(result.data, BoilerDeviceBody::class.java)
                    .firstOrNull() ?: BoilerDeviceBody()
            )
        } else {
            // Any nonzero code is thrown as a ResponseException with the server's code and
            // message, so it takes the caller's error path.
            throw ResponseException.builder(result.code, result.message)
        }
    }
}
