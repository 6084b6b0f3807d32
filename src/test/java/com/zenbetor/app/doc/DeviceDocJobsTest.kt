package com.zenbetor.app.doc

import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.repository.UserCenterRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceDocBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 18: the family's product types and each product's documents (the files the viewer downloads). */
@RunWith(RobolectricTestRunner::class)
class DeviceDocJobsTest {

    @Test
    fun documentsOfTheFamilysProductsAreListed() {
        ManageCloud.bindPump(ManageCloud.signInWithFamily())
        val repository = UserCenterRepository(TestOwner())
        val products = await<ResultBody<List<DeviceDocBody>>> { repository.getDeviceDocList(it) }.data!!.result
        assertEquals(listOf("001002"), products.map { it.code })
        val docs = await<ResultBody<List<DeviceDocBody>>> { repository.getDeviceDocChildList("001002", it) }.data!!.result
        assertEquals(listOf("热泵温控器用户手册", "热泵温控器安装手册"), docs.map { it.name })
        assertTrue(docs.all { it.documentUrl.endsWith(".pdf") })
    }

    @Test
    fun aFamilyWithoutDevicesHasNoDocuments() {
        ManageCloud.signInWithFamily()
        val answer = await<ResultBody<List<DeviceDocBody>>> { UserCenterRepository(TestOwner()).getDeviceDocList(it) }
        assertEquals("暂无数据", answer.error!!.msg)
    }
}
