/*
 * Sets the comfort and reduced water temperatures for a boiler, choosing one of three service
 * endpoints by device type. The reply is passed on only when its code is 0; otherwise a
 * ResponseException is thrown, and no refresh action is posted in either case.
 */
package com.zenbetor.app.repository

import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.BoilerDeviceApiService
import com.zenbetor.app.repository.data.model.DeviceType
import io.reactivex.rxjava3.core.Observable

/**
 * 调温度请求
 */
class ModifyBoilerDeviceWaterTempRequest(
    private val deviceType: DeviceType,
    val deviceId: String,
    val comfort: String,
    val reduced: String
) :
    OnRequestDispatcher<ResultBody<Any>, ResultBody<Any>> {

    /**
     * The branch is picked each time create is called: BOILER_VP uses the VP endpoint, BOILER_4G
     * uses the 4G endpoint, and every other DeviceType falls back to the plain one. For example, a
     * BOILER_4G device with comfort "60" and reduced "45" reaches
     * modifyBoiler4GDeviceWaterTemp(deviceId, "60", "45").
     */
    override fun create(): Observable<ResultBody<Any>> =
        if (deviceType == DeviceType.BOILER_VP) {
            ClientRequest.with().create(BoilerDeviceApiService::class.java)
                .modifyBoilerVpDeviceWaterTemp(deviceId, comfort, reduced)
        } else if (deviceType == DeviceType.BOILER_4G) {
            ClientRequest.with().create(BoilerDeviceApiService::class.java)
                .modifyBoiler4GDeviceWaterTemp(deviceId, comfort, reduced)
        } else {
            ClientRequest.with().create(BoilerDeviceApiService::class.java)
                .modifyBoilerDeviceWaterTemp(deviceId, comfort, reduced)
        }

    override fun transform(result: ResultBody<Any>): ResultBody<Any> {
        if (result.code == 0) return result
        throw ResponseException.builder(result.code, result.message)
    }
}
