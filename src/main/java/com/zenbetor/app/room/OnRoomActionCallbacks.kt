/*
 * Lets fragments push a toolbar title and a chosen room to their host.
 */
package com.zenbetor.app.room

import com.zenbetor.app.repository.data.model.Room

interface OnRoomActionCallbacks {

    fun onTitleChanged(title: String)

    fun onSelectedResult(data: Room)
}
