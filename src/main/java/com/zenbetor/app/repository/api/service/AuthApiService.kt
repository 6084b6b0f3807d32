package com.zenbetor.app.repository.api.service

import com.zenbetor.app.component.network.annotation.NoAuthorization
import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Sign-in calls. The calls made before a login exists send no Authorization header; their JSON
 * bodies are built by AuthRepository.
 */
interface AuthApiService {

    /**
     * 密码登录 {phone, password}
     */
    @NoAuthorization
    @POST("user/login")
    fun login(@Body body: RequestBody): Observable<ResultBody<String>>

    /**
     * 验证码登录 {phone, code}
     */
    @NoAuthorization
    @POST("user/smsLogin")
    fun useSmsCodeLogin(@Body body: RequestBody): Observable<ResultBody<String>>

    /**
     * 注册 {phone, password, verifyCode, empower}
     */
    @NoAuthorization
    @POST("api/user/register")
    fun register(@Body body: RequestBody): Observable<ResultBody<String>>

    /**
     * 注册/验证码登录的验证码 {phone}
     */
    @NoAuthorization
    @POST("api/user/sendVerifyCode")
    fun getVerifyCode(@Body body: RequestBody): Observable<ResultBody<String>>

    /**
     * 重置密码的验证码 {phone}
     */
    @NoAuthorization
    @POST("api/user/sendResetCode")
    fun getVerifyCode2(@Body body: RequestBody): Observable<ResultBody<String>>

    /**
     * 重置密码 {phone, code, newPass}
     */
    @NoAuthorization
    @POST("api/user/resetPassword")
    fun resetPassword(@Body body: RequestBody): Observable<ResultBody<String>>

    /**
     * 省市区街道
     */
    @GET("system/region/tree")
    fun getRegion(): Observable<ResultBody<String>>

    /**
     * 京东授权
     */
    @FormUrlEncoded
    @POST("jd/smartAuthorize")
    fun jdSmartAuthorize(@Field("mobile") mobile: String, @Field("code") code: String,
                         @Field("state") state: String): Observable<ResultBody<String>>
}
