package com.zenbetor.app.user

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galbetia.viessmanndemo.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenbetor.app.auth.AuthActivity
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.main.Screens
import com.zenbetor.app.main.startWorkManager
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.UserCenterRepository
import com.zenbetor.app.repository.data.model.UserBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 15 and 16: user centre, nickname, password, delete account and sign-out. */
@RunWith(RobolectricTestRunner::class)
class UserJobsTest {

    @Before
    fun workManager() {
        startWorkManager()
    }

    @After
    fun close() = Screens.closeAll()

    private fun detail(mode: Int) = Screens.launch(UserDetailActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), UserDetailActivity::class.java)
            .putExtra(UserDetailActivity.EXTRAS_MODE, mode))

    private fun profile(): UserBody = await<UserBody> { UserCenterRepository(TestOwner()).getUserProfile(it) }.data!!

    @Test
    fun userCentreShowsTheProfileAndSignOutReturnsToLogin() {
        val phone = ManageCloud.signIn()
        val activity = Screens.launch(MainActivity::class.java)
        activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav).selectedItemId = R.id.main_nav_user_center
        CloudTestSupport.waitFor { activity.findViewById<TextView>(R.id.user_center_nickname)?.text.toString() == "user$phone" }

        activity.findViewById<android.view.View>(R.id.user_center_sign_out).performClick()
        val centre = activity.supportFragmentManager.fragments.filterIsInstance<UserCenterFragment>().single()
        CloudTestSupport.confirmAlert(centre)
        CloudTestSupport.waitFor { CloudTestSupport.started(AuthActivity::class.java) }
    }

    @Test
    fun nicknameIsChangedOnTheCloud() {
        ManageCloud.signIn()
        val activity = detail(UserDetailActivity.MODE_MODIFY_NICKNAME)
        CloudTestSupport.idle(1000)
        CloudTestSupport.type(activity.window.decorView, R.id.modify_nickname_edit, "小明")
        CloudTestSupport.click(activity.window.decorView, R.id.modify_nickname_confirm)
        CloudTestSupport.waitFor { profile().userName == "小明" }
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

        CloudTestSupport.type(root, R.id.modify_password_old_edit, "pass1234")
        CloudTestSupport.click(root, R.id.modify_password_submit)
        CloudTestSupport.waitFor { CloudTestSupport.toastText() == "密码修改成功，请重新登录" }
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
        assertEquals(false, DeviceCloud.post("user/login", "phone" to phone, "password" to "pass1234").contains("access_token"))
    }
}
