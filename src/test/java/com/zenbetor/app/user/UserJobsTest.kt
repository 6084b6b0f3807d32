/*
 * Robolectric tests that sign a user in through ManageCloud, work the user screens by their view
 * ids and then check the result. The result is read in the UI (a toast, an alert, the activity
 * started next, a Glide tag) or by asking the cloud again through UserCenterRepository and
 * DeviceCloud. startWorkManager is called before each test and Screens.closeAll after it. Screen
 * work finishes asynchronously, so each outcome is polled with CloudTestSupport.waitFor or given a
 * fixed idle time before the assertion.
 */
package com.zenbetor.app.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galbetia.viessmanndemo.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenbetor.app.auth.AuthActivity
import com.media.picture.ucrop.UCrop
import com.media.picture.ucrop.UCropActivity
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.common.MediaSelectorDialog
import com.zenbetor.app.component.image.ImageLoader
import com.zenbetor.app.jd.JDWebActivity
import com.zenbetor.app.main.Screens
import com.zenbetor.app.main.startWorkManager
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.UserCenterRepository
import com.zenbetor.app.repository.data.db.TokenDatabase
import com.zenbetor.app.repository.data.model.UserBody
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** User centre, avatar, nickname, password, delete account, sign-out and the JD page. */
@RunWith(RobolectricTestRunner::class)
class UserJobsTest {

    @Before
    fun workManager() {
        startWorkManager()
    }

    @After
    fun close() = Screens.closeAll()

    /**
     * Launches UserDetailActivity with the given mode in EXTRAS_MODE; the tests pass
     * MODE_USER_DETAIL, MODE_MODIFY_NICKNAME, MODE_MODIFY_PASSWORD or MODE_DELETE_ACCOUNT to reach
     * one page each.
     */
    private fun detail(mode: Int) = Screens.launch(UserDetailActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), UserDetailActivity::class.java)
            .putExtra(UserDetailActivity.EXTRAS_MODE, mode))

    /**
     * Asks the cloud for the profile afresh on every call, blocking in await until the
     * repository's callback answers, so a waitFor that calls it sees changes made after the screen
     * acted; a reply without data fails on the !!.
     */
    private fun profile(): UserBody = await<UserBody> { UserCenterRepository(TestOwner()).getUserProfile(it) }.data!!

    @Test
    fun userCentreShowsTheProfileAndSignOutReturnsToLogin() {
        val phone = ManageCloud.signIn()
        val activity = Screens.launch(MainActivity::class.java)
        activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav).selectedItemId = R.id.main_nav_user_center
        // The nickname is expected to read "user" followed by the signed-in phone number; ?. turns
        // a view that is not there yet into the text "null", so the wait keeps polling instead of
        // throwing.
        CloudTestSupport.waitFor { activity.findViewById<TextView>(R.id.user_center_nickname)?.text.toString() == "user$phone" }

        activity.findViewById<android.view.View>(R.id.user_center_sign_out).performClick()
        // single() fails unless exactly one UserCenterFragment is attached; its sign-out alert is
        // then confirmed, and the wait ends once AuthActivity has been started.
        val centre = activity.supportFragmentManager.fragments.filterIsInstance<UserCenterFragment>().single()
        CloudTestSupport.confirmAlert(centre)
        CloudTestSupport.waitFor { CloudTestSupport.started(AuthActivity::class.java) }
    }

    @Test
    fun anAlbumPictureIsCroppedAndUploadedAsTheAvatar() {
        ManageCloud.signIn()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val picture = File(app.cacheDir, "album.png")
        // Writes an 800x600 PNG into the cache directory; its file Uri is what the photo picker
        // hands back below.
        picture.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = detail(UserDetailActivity.MODE_USER_DETAIL)
        CloudTestSupport.idle(300)
        CloudTestSupport.click(activity.window.decorView, R.id.iv_head_icon)
        CloudTestSupport.idle(300)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<UserDetailFragment>().single()
        // The media selector is a child of UserDetailFragment, shown after the tap on the head
        // icon; its picture item starts the photo picker.
        val selector = fragment.childFragmentManager.fragments.filterIsInstance<MediaSelectorDialog>().single()
        selector.requireView().findViewById<View>(R.id.media_picture).performClick()

        // the photo picker hands back the album picture; the crop screen runs on it and hands back its output
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Answering the picker makes the screen start the crop activity for a result, whose
        // request is taken next from the same queue.
        val cropRequest = shadowOf(activity).nextStartedActivityForResult.intent
        // Only create() runs on the crop activity; the result code and intent it has set by then
        // are delivered back to the screen as the crop's answer.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropRequest).create().get()
        shadowOf(activity).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // The upload counts as done once the cloud profile's avatar path contains files/avatar/;
        // orEmpty lets a missing avatar count as not yet.
        CloudTestSupport.waitFor { profile().avatar.orEmpty().contains("files/avatar/") }
        val uploaded = BitmapFactory.decodeFile(UCrop.getOutput(shadowOf(crop).resultIntent)!!.path)
        // Read from the path UCrop.getOutput gives, the crop of the 800x600 picture must come back
        // as a 400x400 square.
        assertEquals(400, uploaded.width)
        assertEquals(400, uploaded.height)
    }

    @Test
    fun clearingTheUserCentresAvatarDropsItsImageLoad() {
        ManageCloud.signIn()
        val activity = Screens.launch(MainActivity::class.java)
        activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav).selectedItemId = R.id.main_nav_user_center
        // Glide's tag id under which a custom view target keeps its request on the view; a
        // non-null tag means a load was started on the avatar.
        val load = com.bumptech.glide.R.id.glide_custom_view_target_tag
        CloudTestSupport.waitFor { activity.findViewById<View>(R.id.user_center_avatar)?.getTag(load) != null }
        val avatar = activity.findViewById<View>(R.id.user_center_avatar)
        ImageLoader.getDefault().clear(avatar)
        assertNull(avatar.getTag(load))
    }

    @Test
    fun theJdPageOpensWithTheUsersToken() {
        ManageCloud.signIn()
        // The system WebView is taken as the first child of the X5 WebView, and its Robolectric
        // shadow reports the URL last loaded into it.
        val page = Screens.launch(JDWebActivity::class.java).findViewById<com.tencent.smtt.sdk.WebView>(R.id.jd_web_view)
        val url = shadowOf(page.getChildAt(0) as android.webkit.WebView).lastLoadedUrl
        assertTrue(url.contains("token=" + TokenDatabase.with().getAccessToken()))
    }

    @Test
    fun nicknameIsChangedOnTheCloud() {
        submitNickname("小明")
        CloudTestSupport.waitFor { profile().userName == "小明" }
    }

    @Test
    fun aTooLongNicknameIsRefusedWithoutTheSuccessMark() {
        // Six characters, one more than the five the toast names as the limit.
        submitNickname("一二三四五六")
        CloudTestSupport.idle(300)
        assertEquals("姓名长度控制在5个字内！", CloudTestSupport.toastText())
        // The toast has a custom view; its imageView, the success mark of the test name, must be
        // GONE for a refusal.
        assertEquals(View.GONE, ShadowToast.getLatestToast().view!!.findViewById<View>(R.id.imageView).visibility)
    }

    private fun submitNickname(name: String) {
        ManageCloud.signIn()
        val activity = detail(UserDetailActivity.MODE_MODIFY_NICKNAME)
        CloudTestSupport.idle(1000)
        CloudTestSupport.type(activity.window.decorView, R.id.modify_nickname_edit, name)
        CloudTestSupport.click(activity.window.decorView, R.id.modify_nickname_confirm)
    }

    @Test
    fun aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        val phone = ManageCloud.signIn()
        val root = detail(UserDetailActivity.MODE_MODIFY_PASSWORD).window.decorView
        CloudTestSupport.idle(1000)
        CloudTestSupport.type(root, R.id.modify_password_old_edit, "wrong99")
        CloudTestSupport.type(root, R.id.modify_password_new_edit, "newpass1")
        CloudTestSupport.click(root, R.id.modify_password_submit)
        CloudTestSupport.waitFor { CloudTestSupport.toastText() == "原密码错误" }

        // Only the old password is retyped, since the new field still holds newpass1 from the
        // first try; pass1234 is taken to be the signed-in account's password, as the deletion
        // test also assumes.
        CloudTestSupport.type(root, R.id.modify_password_old_edit, "pass1234")
        CloudTestSupport.idle(1000)
        CloudTestSupport.click(root, R.id.modify_password_submit)
        CloudTestSupport.waitFor { CloudTestSupport.toastText() == "密码修改成功，请重新登录" }
        // Logging in with the new password through DeviceCloud must yield an access_token, which
        // shows the change reached the cloud.
        assertTrue(DeviceCloud.post("user/login", "phone" to phone, "password" to "newpass1").contains("access_token"))
    }

    @Test
    fun deletingTheAccountRemovesItFromTheCloud() {
        val phone = ManageCloud.signIn()
        val activity = detail(UserDetailActivity.MODE_DELETE_ACCOUNT)
        CloudTestSupport.idle(1000)
        CloudTestSupport.click(activity.window.decorView, R.id.delete_account_confirm)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeleteAccountFragment>().single()
        CloudTestSupport.confirmAlert(fragment)
        CloudTestSupport.waitFor { CloudTestSupport.started(AuthActivity::class.java) }
        // After deletion the old credentials must no longer yield an access_token.
        assertEquals(false, DeviceCloud.post("user/login", "phone" to phone, "password" to "pass1234").contains("access_token"))
    }
}
