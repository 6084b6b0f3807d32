package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Fault code endpoints: the family's product types (a bare JSON array) and the fault codes of one
 * product, optionally filtered by a code.
 */
interface DeviceFaultCodeApiService {

    @FormUrlEncoded
    @POST("jd/getThingTypeListNoPage")
    fun getDeviceList(@Field("familyId") familyId: Int): Observable<String>

    @FormUrlEncoded
    @POST("system/faultCode/list")
    fun getDeviceFaultCode(
        @Field("productCode") productCode: String,
        @Field("faultCode") faultCode: String
    ): Observable<ResultBody<Any>>
}
