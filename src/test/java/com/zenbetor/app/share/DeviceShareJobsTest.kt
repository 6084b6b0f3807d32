/*
 * Tests device sharing between two users against the test cloud. Owned and Accepted store the view
 * models' callbacks in fields, and ownedDevices() and acceptedDevices() poll those fields to turn
 * the callbacks into blocking reads. The first test shares a pump by phone number and checks that
 * a repeat invitation is refused. The friend then accepts through the invite's informId, both
 * sides' lists are read, and the share is cancelled. The second test takes DeviceShareActivity's
 * two list pages from empty, to one row each after a pull, and back to empty after the owner
 * cancels. ManageCloud.switchTo changes which user the cloud calls act for, so the order of the
 * switches decides whose lists are read.
 */
package com.zenbetor.app.share

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.repository.GatewaysDeviceRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.AcceptDeviceShare
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.GatewaysDeviceList
import com.zenbetor.app.share.viewmodel.DeviceShareAcceptViewModel
import com.zenbetor.app.share.viewmodel.DeviceShareViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Share a device by phone; the other user accepts it; both lists; cancel. */
@RunWith(RobolectricTestRunner::class)
class DeviceShareJobsTest {

    /**
     * A null field means no callback has arrived yet; the empty callback stores an empty list, so
     * the wait still ends.
     */
    private class Owned : DeviceShareViewModel.OnDeviceShareDataSource {
        var devices: List<DeviceBody>? = null
        var failure: String? = null
        override fun showSharedDeviceEmpty() { devices = emptyList() }
        override fun showSharedDeviceFailureAlert(msg: String) { failure = msg }
        override fun setSharedDeviceListData(devices: List<DeviceBody>) { this.devices = devices }
    }

    /**
     * Only list outcomes are stored. Failure and cancel callbacks do nothing, so a failed load
     * leaves devices null and the wait keeps polling.
     */
    private class Accepted : DeviceShareAcceptViewModel.OnDeviceShareDataSource {
        var devices: List<AcceptDeviceShare>? = null
        override fun showSharedDeviceEmpty() { devices = emptyList() }
        override fun setSharedDeviceListData(devices: List<AcceptDeviceShare>) { this.devices = devices }
        override fun showSharedDeviceFailureAlert(msg: String) {}
        override fun onCancelShare(index: Int) {}
    }

    private fun ownedDevices(): List<DeviceBody> {
        val source = Owned()
        DeviceShareViewModel(TestOwner()).apply { setOnDeviceShareDataSource(source) }.getDeviceList()
        CloudTestSupport.waitFor { source.devices != null || source.failure != null }
        // Returns the list, or fails the test with the reported failure message.
        return source.devices ?: error(source.failure!!)
    }

    private fun acceptedDevices(): List<AcceptDeviceShare> {
        val source = Accepted()
        DeviceShareAcceptViewModel(TestOwner()).apply { setOnDeviceShareDataSource(source) }.getAcceptShareDeviceList()
        CloudTestSupport.waitFor { source.devices != null }
        return source.devices!!
    }

    @Test
    fun aSharedDeviceIsAcceptedListedAndCancelled() {
        val friend = ManageCloud.signIn()
        // The owner signs in second, and the family and pump that follow are created under that
        // sign-in.
        val owner = ManageCloud.signIn()
        val deviceId = ManageCloud.bindPump(ManageCloud.addFamily())
        val pump = ownedDevices().single { it.deviceId == deviceId }
        assertTrue(pump.deviceShareList.isEmpty())

        // The first invitation must succeed, which the non-null data shows; the repeat must be
        // refused with the pending-invite message.
        await<ResultBody<Any>> { DeviceShareViewModel(TestOwner()).sharedDevice(pump, friend, it) }.data!!
        assertEquals("已邀请，等待对方接受",
            await<ResultBody<Any>> { DeviceShareViewModel(TestOwner()).sharedDevice(pump, friend, it) }.error!!.msg)

        ManageCloud.switchTo(friend)
        // Pulls the first informId number out of the raw notice-list JSON with a regular
        // expression, without parsing it into a model.
        val invite = Regex("\"informId\"\\s*:\\s*(\\d+)").find(DeviceCloud.post("api/message/noticeMessageList"))!!.groupValues[1]
        DeviceCloud.post("device/share/accept", "informId" to invite)
        assertEquals(listOf(owner), acceptedDevices().map { it.invitePhone })

        ManageCloud.switchTo(owner)
        val shared = ownedDevices().single { it.deviceId == deviceId }.deviceShareList.single()
        assertEquals(friend, shared.phonenumber)
        // After acceptance the owner's side lists the friend's phone with status 1.
        assertEquals(1, shared.status)

        // Cancelling is expected to return 0, after which the friend's accepted list is empty.
        assertEquals(0, await<ResultBody<Int>> { DeviceShareViewModel(TestOwner()).cancelInvite(deviceId, friend, 0, it) }.data!!.result)
        ManageCloud.switchTo(friend)
        assertTrue(acceptedDevices().isEmpty())
    }

    @Test
    fun theShareCentersListsFillOnAPullAfterAnEmptyLoadAndEmptyAgain() {
        val friend = ManageCloud.signIn()
        // The friend's family id is kept so that a pump can be bound into it later.
        val friendFamily = ManageCloud.addFamily()
        val owner = ManageCloud.signIn()
        ManageCloud.addFamily()
        // The gateway's unique id includes System.nanoTime(), so repeated runs do not collide;
        // DeviceCloud.data takes the id from the response.
        val gateway = DeviceCloud.data(DeviceCloud.post("device/gateway/bind", "uniqueId" to "GW" + System.nanoTime()))
        // Takes the first indoor unit from page 1 of the gateway's device list.
        val unit = await<ResultBody<GatewaysDeviceList>> { GatewaysDeviceRepository(TestOwner()).getDeviceList(gateway, 1, it) }
            .data!!.result.iDUResult.first().deviceId
        // an indoor unit (type 13) shared with the friend
        DeviceCloud.post("device/share/add", "physicsId" to unit, "deviceName" to "内机1", "phonenumber" to friend, "productCode" to "880627", "isTouchscreen" to 0)

        ManageCloud.switchTo(friend)
        // Loads the friend's families before the share center opens.
        ManageCloud.loadFamilies()
        val center = Robolectric.buildActivity(DeviceShareActivity::class.java).setup().get()
        center.findViewById<View>(R.id.device_share_button_2).performClick()
        CloudTestSupport.idle(500)
        // The activity's single fragment hosts both list pages as child fragments.
        val pages = center.supportFragmentManager.fragments.single().childFragmentManager.fragments
        val owned = pages.filterIsInstance<DeviceShareListFragment>().single()
        val accepted = pages.filterIsInstance<DeviceShareAcceptListFragment>().single()
        // Both pages must first show their empty views.
        CloudTestSupport.waitFor { owned.binding.deviceShareEmpty.isVisible && accepted.binding.deviceShareEmpty.isVisible }

        // The friend binds a pump of its own, and the owned list is then expected to show one row.
        ManageCloud.bindPump(friendFamily)
        val invite = Regex("\"informId\"\\s*:\\s*(\\d+)").find(DeviceCloud.post("api/message/noticeMessageList"))!!.groupValues[1]
        DeviceCloud.post("device/share/accept", "informId" to invite)
        // onRefresh is called directly, in place of a pull gesture.
        owned.onRefresh(owned.binding.deviceShareRefresh)
        accepted.onRefresh(accepted.binding.deviceShareRefresh)
        CloudTestSupport.waitFor { owned.binding.deviceShareList.adapter!!.itemCount == 1 && accepted.binding.deviceShareList.adapter!!.itemCount == 1 }
        // The idle lets the visibility changes settle before the empty views are checked as
        // hidden.
        CloudTestSupport.idle(300)
        assertFalse(owned.binding.deviceShareEmpty.isVisible)
        assertFalse(accepted.binding.deviceShareEmpty.isVisible)
        assertEquals("内机1", accepted.binding.deviceShareList.getChildAt(0).findViewById<TextView>(R.id.device_share_name).text)

        ManageCloud.switchTo(owner)
        // The owner cancels through a direct cloud call, not through a view model.
        DeviceCloud.post("device/share/cancelInvite", "physicsId" to unit, "phonenumber" to friend)
        ManageCloud.switchTo(friend)
        accepted.onRefresh(accepted.binding.deviceShareRefresh)
        CloudTestSupport.waitFor { accepted.binding.deviceShareEmpty.isVisible }
        CloudTestSupport.idle(500)
        // A child count of 0 confirms that the rows left the layout and not only the adapter.
        assertEquals(0, accepted.binding.deviceShareList.childCount)
    }
}
