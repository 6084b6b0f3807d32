/*
 * Covers the device-document screens and their repository. The list tests call
 * UserCenterRepository directly: a family with one pump lists one product code with two PDF
 * documents, and a family without devices gets an error message instead. The download test
 * launches DeviceDocActivity and clicks the first row of the product list, then the first row of
 * the document list. It then checks the downloaded file on external storage. Screens.closeAll runs
 * after each test, so launched activities do not carry over.
 */
package com.zenbetor.app.doc

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.main.Screens
import com.zenbetor.app.repository.UserCenterRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceDocBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** The family's product types and each product's documents (the files the viewer downloads). */
@RunWith(RobolectricTestRunner::class)
class DeviceDocJobsTest {

    @After
    fun close() = Screens.closeAll()

    /**
     * Waits for a fragment of type T to be attached, then for its list to bind row 0, and only
     * then clicks; reified T lets the is check run at run time. If several such fragments exist,
     * the first one is used.
     */
    private inline fun <reified T : Fragment> clickFirstRow(activity: DeviceDocActivity) {
        CloudTestSupport.waitFor { activity.supportFragmentManager.fragments.any { it is T } }
        val list = activity.supportFragmentManager.fragments.first { it is T }.requireView().findViewById<RecyclerView>(R.id.device_doc_list)
        CloudTestSupport.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun aManualIsDownloadedAndOpened() {
        ManageCloud.bindPump(ManageCloud.signInWithFamily())
        // Robolectric's file system reports no free space, and Aria checks it before it downloads.
        ShadowStatFs.registerStats("/", 1024, 1024, 1024)
        val activity = Screens.launch(DeviceDocActivity::class.java)
        clickFirstRow<DeviceDocFragment>(activity)
        clickFirstRow<DeviceDocChildFragment>(activity)
        // pdfium's native part does not load here: the viewer is handed the file and stays empty
        CloudTestSupport.waitFor { ShadowLog.getLogsForTag("PDFView").any { it.msg == "load pdf error" } }
        // A file that starts with %PDF shows the download finished as a real PDF, even though the
        // viewer failed to load it.
        assertTrue(File(activity.getExternalFilesDir(null), "doc/热泵温控器用户手册.pdf").readText().startsWith("%PDF"))
    }

    @Test
    fun documentsOfTheFamilysProductsAreListed() {
        ManageCloud.bindPump(ManageCloud.signInWithFamily())
        val repository = UserCenterRepository(TestOwner())
        val products = await<ResultBody<List<DeviceDocBody>>> { repository.getDeviceDocList(it) }.data!!.result
        assertEquals(listOf("001002"), products.map { it.code })
        val docs = await<ResultBody<List<DeviceDocBody>>> { repository.getDeviceDocChildList("001002", it) }.data!!.result
        // Both documents belong to product 001002, and every documentUrl must end in .pdf.
        assertEquals(listOf("热泵温控器用户手册", "热泵温控器安装手册"), docs.map { it.name })
        assertTrue(docs.all { it.documentUrl.endsWith(".pdf") })
    }

    @Test
    fun aFamilyWithoutDevicesHasNoDocuments() {
        ManageCloud.signInWithFamily()
        val answer = await<ResultBody<List<DeviceDocBody>>> { UserCenterRepository(TestOwner()).getDeviceDocList(it) }
        // With no devices, the answer carries an error with this message rather than an empty
        // result.
        assertEquals("暂无数据", answer.error!!.msg)
    }
}
