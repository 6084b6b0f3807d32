/*
 * Runs the room requests for the currently selected family through ClientRequest. Each method
 * builds an OnRequestDispatcher: create() makes the RoomApiService Observable and transform() maps
 * the ResultBody<String> reply. A code of 0 counts as success, and any other code is thrown as a
 * ResponseException built from the code and message. Successful create, modify and delete calls
 * post "refresh_room_list" through LiveEventTask.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.RoomApiService
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.model.Room
import io.reactivex.rxjava3.core.Observable

class RoomRepository(owner: LifecycleOwner) : BaseRepository(owner) {

    /**
     * On success this parses the response's data string with JSONHelper into a list of Room
     * objects.
     */
    fun getRoomList(callbacks: OnRequestCallbacks<List<Room>>) {
        // The family id is read when the method is called, not when create() runs, so the request
        // goes to the family selected at that moment.
        val familyId = FamilyDatabase.with().selectedFamilyId
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<String>, List<Room>> {
                override fun create(): Observable<ResultBody<String>> {
                    return ClientRequest.with().create(RoomApiService::class.java)
                        .getRoomList(familyId)
                }

                override fun transform(result: ResultBody<String>): List<Room> {
                    return if (result.code == 0) {
                        val data = result.data
                        JSONHelper.fromJsonToArray(data, Room::class.java)
                    } else {
                        // A non-zero code produces no list; the ResponseException carries the
                        // server's code and message in its place.
                        throw ResponseException.builder(result.code, result.message)
                    }
                }
            }, callbacks)
    }

    fun createRoom(roomName: String,callbacks: OnRequestCallbacks<ResultBody<Boolean>>)
    {
        val familyId = FamilyDatabase.with().selectedFamilyId
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<String>, ResultBody<Boolean>> {
                override fun create(): Observable<ResultBody<String>> {
                    // The remark argument is always the literal string "remark", so only the name
                    // comes from the caller.
                    return ClientRequest.with().create(RoomApiService::class.java)
                        .createRoom(familyId,roomName,"remark")
                }

                override fun transform(result: ResultBody<String>): ResultBody<Boolean> {
                    return if (result.code == 0) {
                        // The refresh is posted from transform, as soon as the success is mapped;
                        // setRefreshAction moves the write to the main dispatcher, so the thread
                        // transform runs on does not matter.
                        LiveEventTask.setRefreshAction("refresh_room_list")
                        // Here the extra value is true, while modifyRoom passes false, so the
                        // Boolean the callbacks receive differs between the two calls.
                        ResultBody.builder(result.code,result.message,result.data,true)
                    } else {
                        throw ResponseException.builder(result.code, result.message)
                    }
                }
            }, callbacks)
    }

    fun modifyRoom(roomId: Int,roomName:String,remark:String,callbacks: OnRequestCallbacks<ResultBody<Boolean>>)
    {
        val familyId = FamilyDatabase.with().selectedFamilyId
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<String>, ResultBody<Boolean>> {
                override fun create(): Observable<ResultBody<String>> {
                    return ClientRequest.with().create(RoomApiService::class.java)
                        .modifyRoom(familyId,roomId,roomName,remark)
                }

                override fun transform(result: ResultBody<String>): ResultBody<Boolean> {
                    return if (result.code == 0) {
                        LiveEventTask.setRefreshAction("refresh_room_list")
                        ResultBody.builder(result.code,result.message,result.data,false)
                    } else {
                        throw ResponseException.builder(result.code, result.message)
                    }
                }
            }, callbacks)
    }

    /**
     * Only roomId goes to the server. The position is never sent; it is handed back in the result.
     */
    fun deleteRoom(roomId: Int,position:Int,callbacks: OnRequestCallbacks<ResultBody<Int>>)
    {
        ClientRequest.with().request(lifecycleOwner,
            object : OnRequestDispatcher<ResultBody<String>, ResultBody<Int>> {
                override fun create(): Observable<ResultBody<String>> {
                    return ClientRequest.with().create(RoomApiService::class.java)
                        .deleteRoom(roomId)
                }

                override fun transform(result: ResultBody<String>): ResultBody<Int> {
                    return if (result.code == 0) {
                        LiveEventTask.setRefreshAction("refresh_room_list")
                        // The caller's position is echoed back, so deleting the room at list index
                        // 3 yields a ResultBody whose extra value is 3.
                        ResultBody.builder(result.code,result.message,result.data,position)
                    } else {
                        throw ResponseException.builder(result.code, result.message)
                    }
                }
            }, callbacks)
    }
}
