/*
 * Runs DeviceFaultCodeViewModel against a fake screen that stores what each callback delivers.
 * Loading the device list also delivers common fault codes, so the test waits on either codes or a
 * failure. The search by type and code then delivers a new list; codes is cleared first, so the
 * wait only sees that new list.
 */
package com.zenbetor.app.faultcode

import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.faultcode.viewmodel.DeviceFaultCodeViewModel
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.repository.data.model.DeviceDocBody
import com.zenbetor.app.repository.data.model.DeviceFaultCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The family's products as tabs, their common fault codes, and a search by code. */
@RunWith(RobolectricTestRunner::class)
class DeviceFaultCodeJobsTest {

    private class Screen : DeviceFaultCodeViewModel.OnHandlerDataSource {
        var devices: List<DeviceDocBody>? = null
        var codes: List<DeviceFaultCode>? = null
        var failure: String? = null
        override fun onShowLoading() {}
        override fun onDismissLoading() {}
        override fun onFailure(msg: String) { failure = msg }
        /**
         * toList copies the list, so later changes to the list the view model passed in cannot
         * alter what the test checks.
         */
        override fun setDeviceList(deviceList: List<DeviceDocBody>) { devices = deviceList.toList() }
        override fun setDeviceFaultCodeList(dataList: List<DeviceFaultCode>) { codes = dataList }
    }

    @Test
    fun commonCodesFirstThenAnyCodeBySearch() {
        ManageCloud.bindPump(ManageCloud.signInWithFamily())
        val screen = Screen()
        val viewModel = DeviceFaultCodeViewModel(TestOwner()).apply { setOnHandlerDataSource(screen) }

        viewModel.getDeviceList()
        CloudTestSupport.waitFor { screen.codes != null || screen.failure != null }
        assertEquals(listOf("001002"), screen.devices!!.map { it.code })
        // The family's only product, 001002, is expected to bring exactly one common code, E02.
        assertEquals(listOf("E02"), screen.codes!!.map { it.faultCode })

        screen.codes = null
        // The test expects the lowercase query f2 under type boiler to find both F2 and F28.
        viewModel.getDeviceFaultCode("boiler", "f2")
        CloudTestSupport.waitFor { screen.codes != null }
        assertEquals(listOf("F2", "F28"), screen.codes!!.map { it.faultCode })
    }
}
