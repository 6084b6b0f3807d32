/*
 * Declares Retrofit calls for a gateway and the devices under it: detail, a paged or unpaged
 * sub-device list, power, binding and unbinding in a room, and reading, setting and charting
 * energy settings. Detail is the only call here with a typed payload, GatewayInfo. Unbind uses
 * String and the others use Any.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.GatewayInfo
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GatewaysApiService {

    //网关详情
    @FormUrlEncoded
    @POST("device/gateway/detail")
    fun getGatewaysDetail(@Field("deviceId") deviceId: String): Observable<ResultBody<GatewayInfo>>

    //网关名下设备列表
    @FormUrlEncoded
    @POST("device/gateway/subDevices")
    fun getDeviceList(
        @Field("deviceId") deviceId: String,
        @Field("pageNo") index: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ResultBody<Any>>

    /**
     * Uses the same path as the paged overload but sends only deviceId, with no pageNo or pageSize
     * fields.
     */
    @FormUrlEncoded
    @POST("device/gateway/subDevices")
    fun getDeviceList(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    //网关开关机
    @FormUrlEncoded
    @POST("device/gateway/oneTouch/setOnoff")
    fun gatewaysSwitch(@Field("gatewayDeviceId") deviceId: String, @Field("power") power: Int): Observable<ResultBody<Any>>

    //绑定网关设备
    @FormUrlEncoded
    @POST("device/gateway/bind")
    fun bindGatewaysDevice(@Field("roomId") roomId: Int, @Field("uniqueId") uniqueId: String): Observable<ResultBody<Any>>

    //解绑网关设备
    @FormUrlEncoded
    @POST("device/gateway/unbind")
    fun unbindGatewaysDevice(@Field("roomId") roomId: Int, @Field("deviceId") deviceId: String): Observable<ResultBody<String>>

    /**
     * This is a GET, so deviceId goes into the query string as gatewayDeviceId instead of into a
     * form body.
     */
    @GET("device/gateway/findUserEnergy")
    fun getEnergySourceDetail(@Query("gatewayDeviceId") deviceId: String): Observable<ResultBody<Any>>

    @FormUrlEncoded
    @POST("device/gateway/setUserEnergy")
    fun setEnergySourceSwitch(
        @Field("gatewayDeviceId") gatewayDeviceId: String,
        @Field("heatingTable") heatingTable: Int,
        @Field("heatingSeasonPriceDiff") heatingSeasonPriceDiff: Int,
        @Field("unheatingSeasonPriceDiff") unheatingSeasonPriceDiff: Int
    ): Observable<ResultBody<Any>>

    /**
     * Overloads the four-argument setEnergySourceSwitch but posts to device/gateway/edit with
     * energyPower. Kotlin picks between the two by argument count.
     */
    @FormUrlEncoded
    @POST("device/gateway/edit")
    fun setEnergySourceSwitch(@Field("deviceId") deviceId: String, @Field("energyPower") energyPower: Int): Observable<ResultBody<Any>>

    /**
     * All three values are sent as query parameters, and date is passed through as the caller
     * formats it.
     */
    @GET("device/gateway/userEnergyStatistics")
    fun getEnergySourceStatistics(@Query("gatewayDeviceId") deviceId: String, @Query("type") type: Int, @Query("date") date: String): Observable<ResultBody<Any>>

}
