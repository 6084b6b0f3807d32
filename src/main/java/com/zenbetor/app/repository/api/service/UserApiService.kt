/*
 * Declares Retrofit calls for the user account, avatar upload, device manual lists, dealer
 * authorisation, dealer service cards and firmware-upgrade badges. The four idass calls each carry
 * a fixed innerKey header from @Headers plus an authToken header taken from the token parameter.
 * The other calls add no header of their own.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import kotlin.Pair
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The profile, password and account-deletion writes and uploadAvatar send a caller-built
 * RequestBody as the raw body, not as form fields. getDeviceDocList is the only call not wrapped
 * in ResultBody, so it emits the converted body as one String, and the caller must parse any
 * envelope. remoteDealerAuthSwitch declares its payload as a kotlin.Pair of String and Boolean.
 */
interface UserApiService {

    /**
     * 用户信息
     */
    @GET("idass/user/info")
    @Headers("innerKey:YOUR_INNER_KEY")
    fun getUserProfile(@Header("authToken") token: String): Observable<ResultBody<String>>

    /**
     * 完善用户信息
     */
    @POST("idass/user/modifyInfo")
    @Headers("innerKey:YOUR_INNER_KEY")
    fun saveUserProfile(@Header("authToken") token: String, @Body body: RequestBody): Observable<ResultBody<String>>

    /**
     * 用户修改密码
     */
    @POST("idass/user/modifyPass")
    @Headers("innerKey:YOUR_INNER_KEY")
    fun modifyPassword(@Header("authToken") token: String, @Body body: RequestBody): Observable<ResultBody<String>>

    /**
     * 注销用户
     */
    @POST("idass/user/delInfo")
    @Headers("innerKey:YOUR_INNER_KEY")
    fun deleteAccount(@Header("authToken") token: String, @Body body: RequestBody): Observable<ResultBody<String>>

    /**
     * 上传头像
     */
    @POST("api/user/v1/uploadAvatar")
    fun uploadAvatar(@Body body: RequestBody): Observable<ResultBody<String>>

    /**
     * 查询设备说明书列表
     */
    @FormUrlEncoded
    @POST("jd/getThingTypeListNoPage")
    fun getDeviceDocList(@Field("familyId") familyId: Int): Observable<String>

    /**
     * 查询设备说明书子目录
     */
    @FormUrlEncoded
    @POST("system/document/app/list")
    fun getDeviceDocChildList(@Field("productCode") code: String): Observable<ResultBody<String>>

    /**
     * 经销商授权开关
     */
    @FormUrlEncoded
    @POST("api/device/remoteServAuthSwitch")
    fun remoteDealerAuthSwitch(@Field("physicsId") physicsId: String, @Field("status") status: Int): Observable<ResultBody<Pair<String, Boolean>>>

    /**
     * 经销商服务卡列表
     */
    @FormUrlEncoded
    @POST("api/device/serviceCardList")
    fun getDistributorList(@Field("familyId") familyId: Int): Observable<ResultBody<String>>

    /**
     * 设备固件升级标记信息
     */
    @FormUrlEncoded
    @POST("ota/firmware/upgrade/tag")
    fun getDeviceOTABadge(@Field("familyId") familyId: Int): Observable<ResultBody<String>>

}
