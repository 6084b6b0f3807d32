/*
 * Declares form-encoded Retrofit calls that list, add, edit and remove a user's families and
 * attach a sensor to a family, each emitting a ResultBody with a String payload.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FamilyApiService {

    @FormUrlEncoded
    @POST("api/family/list")
    fun getFamilyList(@Field("userId") userId: Int): Observable<ResultBody<String>>

    /**
     * Add and edit take a map the caller builds, so the sent field names come entirely from its
     * keys, and Retrofit encodes each entry as one form field.
     */
    @FormUrlEncoded
    @POST("api/family/add")
    fun addFamily(@FieldMap params: Map<String, String>): Observable<ResultBody<String>>

    @FormUrlEncoded
    @POST("api/family/edit")
    fun modifyFamily(@FieldMap params: Map<String, String>): Observable<ResultBody<String>>

    @FormUrlEncoded
    @POST("api/family/remove")
    fun removeFamily(@Field("familyId") familyId: Int): Observable<ResultBody<String>>

    @FormUrlEncoded
    @POST("api/device/sensorBindFamily")
    fun bindFamily(@Field("familyId") familyId: Int, @Field("sensorId") sensorId: String): Observable<ResultBody<String>>

}
