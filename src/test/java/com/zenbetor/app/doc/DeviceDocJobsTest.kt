package com.zenbetor.app.doc

import androidx.core.os.bundleOf
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.repository.UserCenterRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceDocBody
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

/** Job 18: the family's product types, their documents, and a document downloaded into the viewer. */
@RunWith(RobolectricTestRunner::class)
class DeviceDocJobsTest {

    @Test
    fun documentsOfTheFamilysProductsAreListedAndDownloaded() {
        ManageCloud.bindPump(ManageCloud.signInWithFamily())
        val repository = UserCenterRepository(TestOwner())
        val products = await<ResultBody<List<DeviceDocBody>>> { repository.getDeviceDocList(it) }.data!!.result
        assertEquals(listOf("001002"), products.map { it.code })
        val docs = await<ResultBody<List<DeviceDocBody>>> { repository.getDeviceDocChildList("001002", it) }.data!!.result
        assertEquals(listOf("热泵温控器用户手册", "热泵温控器安装手册"), docs.map { it.name })

        val activity = Robolectric.buildActivity(DeviceDocActivity::class.java).setup().get()
        // the host's storage as Aria's free-space check reads it
        ShadowStatFs.registerStats(File(activity.getExternalFilesDir(null), "doc"), 100_000, 100_000, 100_000)
        activity.onNavigation(DeviceDocActivity.MODE_DEVICE_DOC_CONTENT, bundleOf(DeviceDocActivity.EXTRAS_DEVICE_DOC_BODY to docs[0]))
        val file = File(activity.getExternalFilesDir(null), "doc/热泵温控器用户手册.pdf")
        CloudTestSupport.waitFor { file.length() > 0 }
        assertTrue(file.readBytes().decodeToString(0, 5).startsWith("%PDF"))
    }
}
