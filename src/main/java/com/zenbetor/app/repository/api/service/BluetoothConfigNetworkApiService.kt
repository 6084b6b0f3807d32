/*
 * Declares the Retrofit calls that check bind status and bind devices set up over Bluetooth to a
 * room. Each bind is a form post of roomId and deviceId, and the gas water heater bind also sends
 * physicsId.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Bind status and bind calls for the devices set up over Bluetooth (OT thermostat, heat-pump
 * thermostat, gas water heater, JD smart socket).
 */
interface BluetoothConfigNetworkApiService {

    /**
     * Both code and mac are placed in the URL path rather than sent in a body.
     */
    @GET("jd/getAllDeviceStatus/{code}/{mac}")
    fun getDeviceBindStatus(@Path("code") code: String, @Path("mac") mac: String): Observable<ResultBody<Any>>

    /**
     * This call takes no device id or mac, only userId and currentFamilyId as form fields.
     */
    @FormUrlEncoded
    @POST("cloud/device/plug/inform/success")
    fun getJDSmartSocketBindStatus(
        @Field("userId") userId: Int,
        @Field("currentFamilyId") familyId: Int
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("system/thermostat/bind")
    fun bindOTTempDevice(@Field("roomId") roomId: Int, @Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/pump/bind")
    fun bindHeaterTempDevice(@Field("roomId") roomId: Int, @Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    /**
     * This is the only bind here that also needs the device's physicsId.
     */
    @FormUrlEncoded
    @POST("device/waterheater/bind")
    fun bindGasWaterHeaterDevice(
        @Field("roomId") roomId: Int,
        @Field("deviceId") deviceId: String,
        @Field("physicsId") physicsId: String
    ): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("cloud/device/plug/bind")
    fun bindJDSmartSocketDevice(@Field("roomId") roomId: Int, @Field("deviceId") deviceId: String): Observable<ResultBody<Any>>
}
