/*
 * Declares form-encoded Retrofit calls that read a device's detail under device/pump and set its
 * power, run mode, work mode, target temperature and fan level, all addressed by deviceId.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Run mode and work mode are separate endpoints: chMode goes to setChMode and mode goes to
 * setMode. The target temperature is a String the caller formats, sent under desureTemp, the same
 * field name OTTempApiService uses. Fan level is posted to the path setFanLLevel.
 */
interface TempApiService {

    /**
     * 温水器信息
     */
    @FormUrlEncoded
    @POST("device/pump/detail")
    fun getTempDeviceDetail(@Field("deviceId") deviceId: String): Observable<ResultBody<Any>>

    /**
     * 温水器开关机
     */
    @FormUrlEncoded
    @POST("device/pump/setStatus")
    fun setTempDeviceSwitch(
        @Field("deviceId") deviceId: String,
        @Field("status") status: Int
    ): Observable<ResultBody<Any>>

    /**
     * 温水器运行模式
     */
    @FormUrlEncoded
    @POST("device/pump/setChMode")
    fun setTempDeviceRunMode(
        @Field("deviceId") deviceId: String,
        @Field("chMode") mode: Int
    ): Observable<ResultBody<Any>>

    /**
     * 温水器工作模式
     */
    @FormUrlEncoded
    @POST("device/pump/setMode")
    fun setTempDeviceActionMode(
        @Field("deviceId") deviceId: String,
        @Field("mode") mode: Int
    ): Observable<ResultBody<Any>>

    /**
     * 温水器设置温度
     */
    @FormUrlEncoded
    @POST("device/pump/setDesireTemp")
    fun setTempDeviceValue(
        @Field("deviceId") deviceId: String,
        @Field("desureTemp") value: String
    ): Observable<ResultBody<Any>>

    /**
     * 温水器风速
     */
    @FormUrlEncoded
    @POST("device/pump/setFanLLevel")
    fun setTempDeviceWindSpeedMode(
        @Field("deviceId") deviceId: String,
        @Field("fanLevel") mode: Int
    ): Observable<ResultBody<Any>>

}
