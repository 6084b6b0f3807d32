/*
 * Passes room list, create, modify and delete requests to a RoomRepository tied to the same
 * lifecycle owner, which delivers the outcomes into the three exposed result fields. Create and
 * modify share roomChangedResult, so an observer there cannot tell which call produced a given
 * result.
 */
package com.zenbetor.app.room.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.repository.RoomRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.Room

class RoomViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    private val _repository = RoomRepository(lifecycleOwner)
    val roomListResult = ResultLiveData<List<Room>>()
    val roomChangedResult = ResultLiveData<ResultBody<Boolean>>()
    val deleteRoomResult = ResultLiveData<ResultBody<Int>>()

    fun getRoomList() {
        _repository.getRoomList(roomListResult)
    }

    fun createRoom(roomName: String) {
        _repository.createRoom(roomName, roomChangedResult)
    }

    fun modifyRoom(roomId: Int, roomName: String, remark: String) {
        _repository.modifyRoom(roomId, roomName, remark, roomChangedResult)
    }

    /**
     * The list position goes to the repository together with the id, and deleteRoomResult carries
     * an Int body.
     */
    fun deleteRoom(roomId: Int, position: Int) {
        _repository.deleteRoom(roomId, position, deleteRoomResult)
    }
}
