/*
 * Declares Retrofit calls for sharing devices by phone number: listing devices the user shared,
 * shares the user accepted and all shares in a family, creating a share, and cancelling either an
 * accepted share or a pending invite. Each call returns an RxJava Observable that emits the
 * wrapped ResultBody, and nothing is sent until a caller subscribes.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Paths are relative, so Retrofit resolves them against its base URL. The two parameterless list
 * calls go out as POSTs with an empty body. The rest are form-encoded, and the Kotlin parameter
 * deviceId is sent under the field name physicsId.
 */
interface DeviceShareApiService {

    /**
     * 分享的设备列表
     */
    @POST("device/share/sharedList")
    fun getShareDeviceList(): Observable<ResultBody<Any>>

    /**
     * 已接受的分享列表
     */
    @POST("device/share/acceptedList")
    fun getAcceptShareDeviceList(): Observable<ResultBody<Any>>

    /**
     * 家庭下设备分享列表
     */
    @FormUrlEncoded
    @POST("device/share/listAll")
    fun getDeviceShareList(@Field("familyId") familyId: Int): Observable<ResultBody<Any>>

    /**
     * 分享设备
     */
    @FormUrlEncoded
    @POST("device/share/add")
    fun sharedDevice(
        @Field("physicsId") deviceId: String,
        @Field("deviceName") deviceName: String,
        @Field("phonenumber") phonenumber: String,
        @Field("productCode") productCode: String,
        @Field("isTouchscreen") isTouchscreen: Int
    ): Observable<ResultBody<Any>>

    /**
     * 取消已分享设备
     */
    @FormUrlEncoded
    @POST("device/share/cancelAccepted")
    fun cancelAccepted(
        @Field("physicsId") deviceId: String,
        @Field("phonenumber") phonenumber: String
    ): Observable<ResultBody<Any>>

    /**
     * 取消分享的设备
     */
    @FormUrlEncoded
    @POST("device/share/cancelInvite")
    fun cancelInvite(
        @Field("physicsId") deviceId: String,
        @Field("phonenumber") phonenumber: String
    ): Observable<ResultBody<Any>>

}
