/*
 * Declares Retrofit calls for OTTemp devices under the api4 prefix: reading the device's detail
 * and its bound boiler's detail, switching power, hot water, the schedule and away mode, and
 * setting temperatures. Every call is form-encoded and addressed by deviceId, except the boiler
 * lookup, which is keyed by physicsId.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Set-style calls send the given value as is, and none computes an increment.
 * raiseTemperatureValue posts value as dhwSet to setDhw, and reduceTemperatureValue posts it as
 * heatSet to setHeat. setOTTempValue takes a String and sends it under desureTemp, so the caller
 * fixes its format. switchOTTempAwayHomeMode sends only deviceId and carries no target state.
 */
interface OTTempApiService {

    /**
     * OTTemp设备详情
     */
    @FormUrlEncoded
    @POST("api4/device/deviceInfoDetail")
    fun getOTTempDetail(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    /**
     * OTTemp设备开关
     */
    @FormUrlEncoded
    @POST("api4/device/changeDeviceInfoStatus")
    fun setOTTempSwitchChanged(
        @Field("deviceId") deviceId: String,
        @Field("status") status: Int
    ): Observable<ResultBody<Any>>

    /**
     * OTTemp热水开关
     */
    @FormUrlEncoded
    @POST("api4/device/changeScene")
    fun setOTTempHotWaterSwitch(
        @Field("deviceId") deviceId: String,
        @Field("mode") mode: Int
    ): Observable<ResultBody<Any>>

    /**
     * OTTemp定时开关
     */
    @FormUrlEncoded
    @POST("api4/device/modifydeviceScheduleStatus")
    fun switchOTTempTask(
        @Field("deviceId") deviceId: String,
        @Field("status") status: Int
    ): Observable<ResultBody<Any>>

    /**
     * OTTemp 离家模式用电模式开关
     */
    @FormUrlEncoded
    @POST("api4/device/changeLeaveScene")
    fun switchOTTempAwayHomeMode(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    /**
     * OTTemp 绑定锅炉信息
     */
    @FormUrlEncoded
    @POST("api4/device/detail")
    fun getOTTempBindBoilerDetail(@Field("physicsId") physicsId: String): Observable<ResultBody<Any>>

    /**
     * OTTemp 设置温度
     */
    @FormUrlEncoded
    @POST("api4/device/setDesireTemp")
    fun setOTTempValue(
        @Field("deviceId") deviceId: String,
        @Field("desureTemp") value: String
    ): Observable<ResultBody<Any>>

    /**
     * OTTemp 增加温度
     */
    @FormUrlEncoded
    @POST("api4/device/setDhw")
    fun raiseTemperatureValue(
        @Field("deviceId") deviceId: String,
        @Field("dhwSet") value: Int
    ): Observable<ResultBody<Any>>

    /**
     * OTTemp减少温度
     */
    @FormUrlEncoded
    @POST("api4/device/setHeat")
    fun reduceTemperatureValue(
        @Field("deviceId") deviceId: String,
        @Field("heatSet") value: Int
    ): Observable<ResultBody<Any>>


}
