/*
 * Tests rooms through RoomRepository calls and RoomActivity screens. In selector mode, tapping a
 * room finishes the activity with that room's id. Repository calls create, rename and delete
 * rooms, and the cloud refuses to delete the default room or a room that holds a device. Deleting
 * two rows one after the other must remove the rooms those rows show. rooms() fetches the list
 * afresh on each call, so every check reads the cloud's current state.
 */
package com.zenbetor.app.room

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.family.deleteByRow
import com.zenbetor.app.repository.RoomRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rooms (add, edit, remove, and picking one for the add-device flow). */
@RunWith(RobolectricTestRunner::class)
class RoomJobsTest {

    /**
     * Blocks on getRoomList through await; a missing data value gives an empty list.
     */
    private fun rooms(): List<Room> = await<List<Room>> { RoomRepository(TestOwner()).getRoomList(it) }.data.orEmpty()

    @Test
    fun pickingARoomReturnsItsIdToTheCaller() {
        ManageCloud.signInWithFamily()
        await<ResultBody<Boolean>> { RoomRepository(TestOwner()).createRoom("卧室", it) }
        // single() fails if the name is missing or appears more than once.
        val bedroom = rooms().single { it.roomName == "卧室" }

        val intent = Intent(ApplicationProvider.getApplicationContext(), RoomActivity::class.java)
            .putExtra(RoomActivity.EXTRAS_ACTION_TYPE, RoomActivity.MODE_SELECTOR)
        val controller = Robolectric.buildActivity(RoomActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.family_list)
        // At least two rows are needed: the default room plus the new bedroom.
        CloudTestSupport.waitFor { (list.adapter?.itemCount ?: 0) >= 2 }
        // The swipe list's originAdapter is cast to RoomAdapter so that its currentList can give
        // the bedroom's position.
        val rooms = (list as com.swipe.recyclerview.SwipeRecyclerView).originAdapter as com.zenbetor.app.room.adapter.RoomAdapter
        val position = rooms.currentList.indexOfFirst { it.roomName == "卧室" }
        CloudTestSupport.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.family_container).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(200, shadowOf(activity).resultCode)
        // The -1 default makes a missing room_id extra fail the comparison.
        assertEquals(bedroom.roomId, shadowOf(activity).resultIntent.getIntExtra("room_id", -1))
    }

    @Test
    fun addEditAndRemoveARoomButNeverTheDefaultOneOrOneInUse() {
        val familyId = ManageCloud.signInWithFamily()
        val repository = RoomRepository(TestOwner())
        assertEquals(true, await<ResultBody<Boolean>> { repository.createRoom("书房", it) }.data!!.result)
        val study = rooms().single { it.roomName == "书房" }
        // The call is expected to report false, and the list check that follows confirms the
        // rename.
        assertEquals(false, await<ResultBody<Boolean>> { repository.modifyRoom(study.roomId, "客厅", "", it) }.data!!.result)
        // Only non-default rooms (isDefault 0) are compared, and exactly the renamed room must
        // remain.
        assertEquals(listOf("客厅"), rooms().filter { it.isDefault == 0 }.map { it.roomName })

        val defaultRoom = rooms().single { it.isDefault == 1 }
        assertEquals("默认房间不能删除", await<ResultBody<Int>> { repository.deleteRoom(defaultRoom.roomId, 0, it) }.error!!.msg)
        // Binds a pump into the renamed study so that deleting it is refused.
        ManageCloud.bindPump(familyId, study.roomId)
        assertEquals("该房间下存在设备，无法删除", await<ResultBody<Int>> { repository.deleteRoom(study.roomId, 1, it) }.error!!.msg)

        await<ResultBody<Boolean>> { repository.createRoom("阳台", it) }
        val balcony = rooms().single { it.roomName == "阳台" }
        // Expects 2 as the data result, and then the balcony missing from the list.
        assertEquals(2, await<ResultBody<Int>> { repository.deleteRoom(balcony.roomId, 2, it) }.data!!.result)
        assertTrue(rooms().none { it.roomName == "阳台" })
    }

    @Test
    fun theSecondRowDeletedAfterTheFirstIsTheRoomItShows() {
        ManageCloud.signInWithFamily()
        // Three rooms are created one at a time; with the default room the list then holds four.
        listOf("甲", "乙", "丙").forEach { name -> await<ResultBody<Boolean>> { RoomRepository(TestOwner()).createRoom(name, it) } }
        val activity = Robolectric.buildActivity(RoomActivity::class.java).setup().get()
        val list = activity.findViewById<com.swipe.recyclerview.SwipeRecyclerView>(R.id.family_list)
        // Waits for four items and at least four laid-out children, so that rows can be found by
        // their text.
        CloudTestSupport.waitFor { (list.originAdapter?.itemCount ?: 0) == 4 && list.childCount >= 4 }
        // Calls the fragment's menu action before deleting; the idle lets the resulting change lay
        // out.
        activity.supportFragmentManager.fragments.filterIsInstance<RoomManagerFragment>().single().onMenuClick()
        CloudTestSupport.idle(300)

        deleteByRow(list, "甲")
        // The second call checks that, after the first row is removed, deleting the row that shows
        // 乙 removes 乙 and not whichever room now sits at its old position.
        deleteByRow(list, "乙")
        assertEquals(listOf("丙"), rooms().filter { it.isDefault == 0 }.map { it.roomName })
    }
}
