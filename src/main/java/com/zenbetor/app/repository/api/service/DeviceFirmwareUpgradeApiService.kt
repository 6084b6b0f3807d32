/*
 * Declares Retrofit endpoints that post form-encoded fields to the firmware upgrade paths. Each
 * call returns an RxJava Observable of ResultBody with an untyped payload, and the request is sent
 * only when the Observable is subscribed.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Firmware upgrade endpoints: the family's devices with their firmware, starting an upgrade and
 * polling its result.
 */
interface DeviceFirmwareUpgradeApiService {

    @FormUrlEncoded
    @POST("ota/firmware/upgrade/list")
    fun getDeviceFirmwareUpgradeList(@Field("familyId") familyId: Int): Observable<ResultBody<Any>>

    /**
     * Both ids are sent as strings. queryDeviceFirmwareUpgradeResult takes only the device id, so
     * a result is asked for per device, not per firmware.
     */
    @FormUrlEncoded
    @POST("ota/firmware/upgrade/start")
    fun startDeviceFirmwareUpgrade(
        @Field("deviceId") deviceId: String,
        @Field("firmwareId") firmwareId: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("ota/firmware/upgrade/result")
    fun queryDeviceFirmwareUpgradeResult(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>
}
