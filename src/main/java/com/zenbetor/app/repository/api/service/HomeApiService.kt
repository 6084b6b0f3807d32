/*
 * Declares Retrofit calls behind the home view: a family's device and gateway-device lists, the
 * family list, and reading or setting a gateway's boost mode.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeApiService {

    /**
     * 家庭下设备列表
     */
    @FormUrlEncoded
    @POST("api/home/familyDevices/v2")
    fun findRoomDeviceListByFamilyId(@Field("familyId") familyId: Int): Observable<ResultBody<Any>>

    /**
     * 家庭下网关设备列表
     */
    @FormUrlEncoded
    @POST("api/home/familyDevices/v2/extends")
    fun findGatewaysDeviceListByFamilyId(@Field("familyId") familyId: Int): Observable<ResultBody<Any>>

    /**
     * Same path and field as FamilyApiService.getFamilyList, but the payload is declared as Any
     * instead of String. The blank line does not detach the annotation.
     */
    @FormUrlEncoded

    @POST("api/family/list")
    fun getFamilyList(@Field("userId") userId: Int): Observable<ResultBody<Any>>

    @GET("device/gateway/boostRuntime")
    fun getDeviceBoostModeRunningTime(@Query("gatewayDeviceId") deviceId: String): Observable<ResultBody<Any?>>

    /**
     * Annotation order does not matter here, and mode is sent as sysMode.
     */
    @POST("device/gateway/boostPower")
    @FormUrlEncoded
    fun setDeviceBoostPower(
        @Field("gatewayDeviceId") deviceId: String,
        @Field("boostPower") boostPower: Int,
        @Field("sysMode") mode: Int,
    ): Observable<ResultBody<Any?>>

}
