/*
 * Declares form-encoded Retrofit calls to list, create, rename and delete a family's rooms, each
 * emitting a ResultBody with a String payload.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RoomApiService {

    @FormUrlEncoded
    @POST("system/room/lists")
    fun getRoomList(@Field("familyId") familyId: Int): Observable<ResultBody<String>>

    @FormUrlEncoded
    @POST("system/room/add")
    fun createRoom(
        @Field("familyId") familyId: Int,
        @Field("roomName") roomName: String,
        @Field("remark") remark: String
    ): Observable<ResultBody<String>>

    /**
     * Sends familyId and roomId together with the new name and remark. Remark is non-null, so an
     * empty string is needed when there is none.
     */
    @FormUrlEncoded
    @POST("system/room/edit")
    fun modifyRoom(
        @Field("familyId") familyId: Int,
        @Field("roomId") roomId: Int,
        @Field("roomName") roomName: String,
        @Field("remark") remark: String
    ): Observable<ResultBody<String>>

    @FormUrlEncoded
    @POST("system/room/remove")
    fun deleteRoom(@Field("roomId") roomId: Int): Observable<ResultBody<String>>
}
