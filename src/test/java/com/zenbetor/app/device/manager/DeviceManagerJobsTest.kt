/*
 * Drives the device-manager view model against the cloud through a fake screen that implements its
 * handler callbacks. The test first signs in with a family, binds a pump and creates a room. It
 * then renames, moves and unbinds that device. Each step starts an asynchronous call and waits in
 * CloudTestSupport.waitFor for a callback or a LiveData state, then reloads the list from the
 * cloud to confirm the change. The steps share one device id and one Screen, so their order
 * matters: the unbind comes last because it removes the device the earlier steps read.
 */
package com.zenbetor.app.device.manager

import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.device.manager.viewmodel.DeviceManagerViewModel
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.repository.RoomRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device manager renames a device, moves it to another room and unbinds it. */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerJobsTest {

    /**
     * Records what the view model reports; onFailure throws, so any failure callback fails the
     * test at once.
     */
    private class Screen(val viewModel: DeviceManagerViewModel) : DeviceManagerViewModel.OnHandlerDataSource {
        var devices: List<DeviceBody>? = null
        var renamed: String? = null
        var unbound: Boolean? = null
        override fun onFailure(msg: String) = error(msg)
        override fun onShowLoading() {}
        override fun onDismissLoading() {}
        /**
         * Every list change refills devices with tab type 0, and reload relies on this callback to
         * end its wait.
         */
        override fun notifyDeviceListChanged() { devices = viewModel.findDeviceListByTabType(0) }
        override fun onUnbindDeviceResult(deviceId: String, isSuccess: Boolean, msg: String) { unbound = isSuccess }
        override fun onModifyDeviceNickname(deviceId: String, nickname: String) { renamed = nickname }

        /**
         * Clears devices first, so the wait ends only when a fresh list arrives and not on the one
         * already held.
         */
        fun reload(): List<DeviceBody> {
            devices = null
            viewModel.getDeviceList()
            CloudTestSupport.waitFor { devices != null }
            return devices!!
        }
    }

    @Test
    fun renameMoveAndUnbindAThermostat() {
        val familyId = ManageCloud.signInWithFamily()
        val deviceId = ManageCloud.bindPump(familyId)
        await<ResultBody<Boolean>> { RoomRepository(TestOwner()).createRoom("卧室", it) }
        val bedroom = await<List<Room>> { RoomRepository(TestOwner()).getRoomList(it) }.data!!.single { it.roomName == "卧室" }
        val screen = Screen(DeviceManagerViewModel(TestOwner())).also { it.viewModel.setOnHandlerDataSource(it) }
        val pump = screen.reload().single { it.deviceId == deviceId }

        screen.viewModel.modifyDeviceNickname(deviceId, pump.productId, "客厅热泵")
        CloudTestSupport.waitFor { screen.renamed != null }
        assertEquals("客厅热泵", screen.reload().single { it.deviceId == deviceId }.deviceName)

        var moved: com.zenbetor.app.component.network.State? = null
        // observeForever needs no lifecycle owner, so state updates reach moved while the test
        // polls.
        screen.viewModel.getModifyDeviceBindRoomResult().observeForever { moved = it.state }
        screen.viewModel.modifyDeviceBindRoom(bedroom.roomId, deviceId)
        CloudTestSupport.waitFor { moved == com.zenbetor.app.component.network.State.SUCCEED }
        assertEquals(bedroom.roomId, screen.reload().single { it.deviceId == deviceId }.roomId)

        // Reads screen.devices, which the previous step's reload left filled with the moved
        // device.
        screen.viewModel.unbindDevice(screen.devices!!.single { it.deviceId == deviceId })
        CloudTestSupport.waitFor { screen.unbound != null }
        assertEquals(true, screen.unbound)
        assertTrue(screen.reload().none { it.deviceId == deviceId })
    }
}
