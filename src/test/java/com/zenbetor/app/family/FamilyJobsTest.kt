/*
 * Tests creating, editing and removing families, both through FamilyActivity's screens and through
 * FamilyRepository. For creation, the test grants location permission, turns on the network
 * provider and puts a fixed location in the app.location system property. tearDown clears that
 * property, so it cannot leak into later tests. The row-deletion test uses deleteByRow, which
 * clicks a row's delete button, draws the list until its swipe menu opens, and clicks the menu
 * entry. ManageCloud supplies signed-in users, families and bound pumps, and its loadFamilies
 * reads back what the cloud holds after each action.
 */
package com.zenbetor.app.family

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galbetia.viessmanndemo.R
import com.swipe.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.FamilyRepository
import com.zenbetor.app.repository.api.ResultBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Families (create from the editor with the located region, edit, remove). */
@RunWith(RobolectricTestRunner::class)
class FamilyJobsTest {

    @After
    fun tearDown() {
        System.clearProperty("app.location")
    }

    /**
     * Opens FamilyActivity in create mode with location allowed and the network provider on, and
     * lets tasks run for a second. It then answers the top fragment, which must be the editor or
     * the cast throws.
     */
    private fun openCreateEditor(): FamilyEditorFragment {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val intent = android.content.Intent(app, FamilyActivity::class.java)
            .putExtra(FamilyActivity.EXTRAS_FAMILY_MODE, FamilyActivity.MODE_CREATE_FAMILY)
        val activity = Robolectric.buildActivity(FamilyActivity::class.java, intent).setup().get()
        CloudTestSupport.idle(1000)
        return CloudTestSupport.top(activity) as FamilyEditorFragment
    }

    @Test
    fun createFamilyTakesTheLocatedRegionAndOpensTheMainScreen() {
        ManageCloud.signIn()
        // The first two numbers come back swapped in the saved location (120.15,30.27), and the
        // next three fields make up the address text the editor waits for.
        System.setProperty("app.location", "30.27,120.15,浙江省,杭州市,西湖区,文三路")
        val editor = openCreateEditor()
        CloudTestSupport.waitFor { editor.binding.familyEditorAddress.text.toString() == "浙江省杭州市西湖区" }

        editor.binding.familyEditorName.setText("新家")
        editor.binding.familyEditorAddressDetail.setText("文三路1号")
        editor.binding.familyEditorSubmit.performClick()
        // Submitting ends with MainActivity being started, so once that happens the family can be
        // read from the cloud.
        CloudTestSupport.waitFor { CloudTestSupport.started(MainActivity::class.java) }

        val family = ManageCloud.loadFamilies().single()
        assertEquals("新家", family.familyName)
        assertEquals("浙江省", family.province)
        assertEquals("杭州市", family.city)
        assertEquals("文三路1号", family.address)
        assertEquals("120.15,30.27", family.location)
    }

    @Test
    fun anEmptyFamilyNameIsRefusedBeforeAnyRequest() {
        ManageCloud.signIn()
        val editor = openCreateEditor()
        // The name holds only spaces, and the test expects the same refusal as for an empty name.
        editor.binding.familyEditorName.setText("  ")
        editor.binding.familyEditorSubmit.performClick()
        CloudTestSupport.idle(300)

        assertEquals("请填写家庭名称！", CloudTestSupport.toastText())
        // No family exists afterwards, so the refusal came before any create request reached the
        // cloud.
        assertTrue(ManageCloud.loadFamilies().isEmpty())
    }

    @Test
    fun theSecondRowDeletedAfterTheFirstIsTheFamilyItShows() {
        ManageCloud.signIn()
        listOf("甲", "乙", "丙").forEach { DeviceCloud.post("api/family/add", "familyName" to it, "city" to "北京市") }
        val activity = Robolectric.buildActivity(FamilyActivity::class.java).setup().get()
        val list = activity.findViewById<SwipeRecyclerView>(R.id.family_list)
        // Waits for both the adapter's three items and three child rows, because deleteByRow looks
        // rows up among the list's children.
        CloudTestSupport.waitFor { (list.originAdapter?.itemCount ?: 0) == 3 && list.childCount >= 3 }
        (CloudTestSupport.top(activity) as FamilyManagerFragment).onEditorClick()
        CloudTestSupport.idle(300)

        // Deleting 甲 first shifts the rows up, so the second call checks that the row now showing
        // 乙 removes 乙 and not another family.
        deleteByRow(list, "甲")
        deleteByRow(list, "乙")
        assertEquals(listOf("丙"), ManageCloud.loadFamilies().map { it.familyName })
    }

    @Test
    fun editThenRemoveAFamilyButNotOneThatHoldsADevice() {
        val familyId = ManageCloud.signInWithFamily()
        val repository = FamilyRepository(TestOwner())
        // modifyFamily takes string values, so the family id is turned into a string for the map.
        await<ResultBody<String>> {
            repository.modifyFamily(mapOf("familyId" to "$familyId", "familyName" to "老家", "city" to "北京市"), it)
        }
        assertEquals("老家", ManageCloud.loadFamilies().single().familyName)

        val device = ManageCloud.bindPump(familyId)
        // While a device is bound, the delete is refused with this message; once the cloud unbinds
        // it below, the same call succeeds.
        val refused = await<ResultBody<Int>> { repository.deleteFamily(familyId, 0, it) }
        assertEquals("该家庭下存在设备，请先移除设备", refused.error!!.msg)

        DeviceCloud.post("device/pump/unbind", "deviceId" to device, "roomId" to 0)
        val removed = await<ResultBody<Int>> { repository.deleteFamily(familyId, 0, it) }
        assertNull(removed.error)
        assertNotNull(removed.data)
        assertTrue(ManageCloud.loadFamilies().isEmpty())
    }
}

/** As a person deletes a row in delete mode: its delete button, then "删除" in the swipe menu that opened. */
internal fun deleteByRow(list: SwipeRecyclerView, name: String) {
    // A function rather than a list, so each call reads the current children after the list has
    // changed.
    val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
    rows().single { it.findViewById<TextView>(R.id.family_name)?.text == name }.findViewById<View>(R.id.family_delete).performClick()
    // the menu slides open as the list is drawn
    val frame = Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888))
    repeat(20) { CloudTestSupport.idle(50); list.draw(frame) }
    val delete = arrayListOf<View>()
    // Exactly one row must have its right menu open. The view found there by the text 删除 is
    // clicked through its parent below.
    rows().filterIsInstance<SwipeMenuLayout>().single { it.isRightMenuOpen }.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT)
    // The item count from before the click lets the wait below end once the adapter has shrunk.
    val count = list.originAdapter!!.itemCount
    (delete.first().parent as View).performClick()
    CloudTestSupport.waitFor { list.originAdapter!!.itemCount < count }
}
