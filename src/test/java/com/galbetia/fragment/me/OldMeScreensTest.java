/*
 * Robolectric tests for the old "me" pages, each opened in PersonalExtendActivity by its
 * "jump_person_extend" key, with outcomes checked on screen and through DeviceCloud.post. signIn
 * sets up the state the old app keeps after login: the cloud token in MatrixCloud and the user
 * info in MyApplication. OldHelpScreensTest and OldMessagesTest call it too. Some tests also seed
 * other static MyApplication fields or MsgFragment.currentPage before opening a page, because the
 * pages read them when they start. tapRow and clickable are shared helpers for tapping rows of
 * swipe lists, and nextStarted drains the host's queue of started intents looking for one
 * activity.
 */
package com.galbetia.fragment.me;

import static com.zenbetor.app.auth.CloudTestSupport.toastText;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.content.DialogInterface;
import android.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import com.galbetia.model.LocalDeviceBean;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.activity.ExceptionDetailActivity;
import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.utils.UnCatchExceptionUtils;

import java.io.PrintStream;
import com.galbetia.application.MyApplication;
import com.galbetia.model.LocalUserInfoBean;
import com.galbetia.viessmanndemo.LoginActivity;
import com.galbetia.viessmanndemo.R;
import com.google.gson.Gson;
import com.zenbetor.app.device.DeviceCloud;

import galbetia.matrix.MatrixCloud;
import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older generation's "me" pages, opened as the old main shell opens them. */
@RunWith(RobolectricTestRunner.class)
public class OldMeScreensTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Public so that other test classes can call it on a fresh instance; it uses none of this
     * instance's fields, only the cloud and static app state.
     */
    @Before
    public void signIn() {
        // Signs in on the test cloud; the token it returns becomes the old app's device cloud
        // account below.
        String token = DeviceCloud.INSTANCE.signIn();
        // The device cloud's account, as the old login leaves it.
        MatrixCloud.saveAccount(token, 0, "");
        // What the old splash keeps after user/info.
        MyApplication.setLocalUserInfo(new Gson().fromJson(DeviceCloud.INSTANCE.post("user/info"), LocalUserInfoBean.class));
    }

    private PersonalExtendActivity open(String key) {
        Intent intent = new Intent(context, PersonalExtendActivity.class).putExtra("jump_person_extend", key);
        return Robolectric.buildActivity(PersonalExtendActivity.class, intent).setup().get();
    }

    private static Fragment page(PersonalExtendActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
    }

    /** A tap on a swipe list's row lands on the row's own view inside the swipe wrapper. */
    public static void tapRow(RecyclerView list, int position) {
        // The item view itself may carry no listener, so the tap is passed to the first view
        // inside it that has one.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        clickable(row).performClick();
    }

    private static View clickable(View v) {
        // Depth-first and pre-order: a view with a listener wins over its children, and children
        // are tried in index order.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        // Reached when neither this view nor any view below it has a click listener.
        return null;
    }

    @Test
    public void familyManagementListsTheFamilyAndOpensItsDetail() {
        MyApplication.setIsSelectFamily(1);
        PersonalExtendActivity activity = open("family");
        assertTrue(page(activity) instanceof FamilyFragment);
        RecyclerView list = page(activity).requireView().findViewById(R.id.lv_family);
        // The signed-in account owns exactly one family, so the list settles at a single row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        waitFor(() -> page(activity) instanceof FamilyDetailFragment);
    }

    @Test
    public void aBoilerFaultIsListedAndItsDetailMarksItRead() {
        // Unlike the padded ids elsewhere, the remainder is not zero-padded, so the length varies:
        // a remainder of 42 gives "772212542".
        String physicsId = "7722125" + (System.nanoTime() % 1_000_000_000L);
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", physicsId));
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", physicsId));
        DeviceCloud.INSTANCE.post("stub/fault", new Pair<>("deviceId", physicsId), new Pair<>("faultCode", "F9"));
        // currentPage is static and outlives a single test, so it is set before each open; 1 shows
        // the fault list used here.
        MsgFragment.currentPage = 1;

        PersonalExtendActivity activity = open("msg");
        assertTrue(page(activity) instanceof MsgFragment);
        ListView faults = page(activity).requireView().findViewById(R.id.lv_faultmsglist);
        waitFor(() -> faults.getAdapter().getCount() == 1);
        // Before the detail is opened, the cloud still holds the fault as unread.
        assertTrue(DeviceCloud.INSTANCE.post("api/message/faultMessageList").contains("\"isRead\":0"));
        // The row is built from the adapter rather than taken from the laid-out list, and its
        // ll_content child carries the click.
        View row = faults.getAdapter().getView(0, null, faults);
        row.findViewById(R.id.ll_content).performClick();
        waitFor(() -> page(activity) instanceof MsgContentFragment);
        TextView content = page(activity).requireView().findViewById(R.id.msg_content);
        waitFor(() -> content.getText().toString().contains("发生故障 F9"));
        // Opening the detail must flip the cloud's read flag to 1.
        assertTrue(DeviceCloud.INSTANCE.post("api/message/faultMessageList").contains("\"isRead\":1"));
    }

    @Test
    public void settingsUnbindReleasesTheChosenBoilerFromTheDeviceCloud() {
        String physicsId = "7722130" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", physicsId));
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", physicsId));
        // The boiler is also bound on the device cloud, and the deviceId from that reply is used
        // for the final check.
        String deviceId = DeviceCloud.INSTANCE.data(DeviceCloud.INSTANCE.post("matrix/bindDevice",
                new Pair<>("subDomain", "vitogate001"), new Pair<>("physicalDeviceId", physicsId), new Pair<>("name", "boiler")));
        // The family's devices, as the old device page keeps them.
        MyApplication.setCurrentFamilyDevice(new Gson().fromJson(DeviceCloud.INSTANCE.post("api/device/detail",
                new Pair<>("physicsId", physicsId)), LocalDeviceBean.class).data);

        PersonalExtendActivity activity = open("heep_setting");
        assertTrue(page(activity) instanceof SettingFragment);
        // The unbind entry on the settings page opens the device list, and the first row is then
        // chosen and confirmed in the dialog.
        page(activity).requireView().findViewById(R.id.unbind).performClick();
        waitFor(() -> page(activity) instanceof unBindFragment);
        ListView devices = page(activity).requireView().findViewById(R.id.lv_device_info_list);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A finished unbind returns the host to the settings page.
        waitFor(() -> page(activity) instanceof SettingFragment);
        // The check is itself a second unbind call for the same deviceId, so its reply must
        // contain 3812.
        assertTrue(DeviceCloud.INSTANCE.post("matrix/unbindDevice", new Pair<>("deviceId", deviceId)).contains("3812"));
    }

    private Fragment changePasswordPage(PersonalExtendActivity activity, String oldPassword, String newPassword) {
        // change_pwd on the settings page opens the password form, which is filled and submitted.
        page(activity).requireView().findViewById(R.id.change_pwd).performClick();
        waitFor(() -> page(activity) instanceof ChangePwdFragment);
        View root = page(activity).requireView();
        ((TextView) root.findViewById(R.id.et_old_pwd)).setText(oldPassword);
        ((TextView) root.findViewById(R.id.et_new_pwd)).setText(newPassword);
        root.findViewById(R.id.change_pwd_submit).performClick();
        // Returns the page as it is right after the tap; the cloud's answer is awaited by the
        // tests.
        return page(activity);
    }

    @Test
    public void changingThePasswordLetsTheNewOneSignIn() {
        // The phone number is read before the change so the new password can be tried against the
        // same account.
        String phone = MyApplication.getLocalUserInfoBean().data.phonenumber;
        // "pass1234" is the password the signed-in account logs in with, as the refusal test's
        // final login shows.
        changePasswordPage(open("heep_setting"), "pass1234", "newpass99");

        waitFor(() -> DeviceCloud.INSTANCE.post("user/login", new Pair<>("phone", phone), new Pair<>("password", "newpass99")).contains("access_token"));
    }

    @Test
    public void aWrongOldPasswordIsRefusedWithTheCloudsReason() {
        String phone = MyApplication.getLocalUserInfoBean().data.phonenumber;
        changePasswordPage(open("heep_setting"), "wrong1234", "newpass99");

        waitFor(() -> toastText().contains("原密码错误"));
        // The refused change leaves the old password working.
        assertTrue(DeviceCloud.INSTANCE.post("user/login", new Pair<>("phone", phone), new Pair<>("password", "pass1234")).contains("access_token"));
    }

    @Test
    public void aCrashLogIsListedAndOpens() {
        PrintStream log = UnCatchExceptionUtils.getInstance().getOutput();
        // Writes a stack trace into the crash log output and closes it, so the text is complete on
        // disk before the exception page reads it.
        new IllegalStateException("boiler page crashed").printStackTrace(log);
        log.close();

        PersonalExtendActivity activity = open("exception");
        assertTrue(page(activity) instanceof ExceptionFragment);
        ListView logs = page(activity).requireView().findViewById(R.id.lv_exception);
        // At least one row, since logs written by earlier tests may remain.
        assertTrue(logs.getAdapter().getCount() >= 1);
        logs.performItemClick(logs.getAdapter().getView(0, null, logs), 0, 0);

        // Tapping a log starts ExceptionDetailActivity; its intent is taken from the shadow and
        // set up to read the shown message.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        ExceptionDetailActivity shown = Robolectric.buildActivity(ExceptionDetailActivity.class, detail).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.tv_msg)).getText().toString().contains("boiler page crashed"));
    }

    @Test
    public void agreeingOnTheHelpPageAuthorisesTheServiceProvider() {
        String physicsId = "7722131" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", physicsId));
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", physicsId));
        // The boiler's authorisation is set to status 0 first; agreeing must move it to 1.
        DeviceCloud.INSTANCE.post("api/device/updateAuthorize", new Pair<>("physicsId", physicsId), new Pair<>("status", 0), new Pair<>("type", 1));
        // What the old main shell keeps when api/home/checkIsEmpower names a boiler waiting for consent.
        MyApplication.empower_confirm = true;
        // Together with empower_confirm, these static fields make the help page show the consent
        // panel for this boiler.
        MyApplication.empowerId = physicsId;

        PersonalExtendActivity activity = open("service_help");
        assertTrue(page(activity) instanceof HelpServiceFragment);
        View panel = page(activity).requireView().findViewById(R.id.empower_confirm);
        assertEquals(View.VISIBLE, panel.getVisibility());
        page(activity).requireView().findViewById(R.id.tv_agree).performClick();

        waitFor(() -> panel.getVisibility() == View.GONE);
        assertTrue(DeviceCloud.INSTANCE.post("api/device/detail", new Pair<>("physicsId", physicsId)).contains("\"authorizationStatus\":1"));
    }

    @Test
    public void deletingTheAccountRemovesItAndReturnsToSignIn() {
        String phone = MyApplication.getLocalUserInfoBean().data.phonenumber;
        PersonalExtendActivity activity = open("heep_setting");
        // del_id opens DelFragment, whose del_done tap raises the confirmation dialog accepted
        // next.
        page(activity).requireView().findViewById(R.id.del_id).performClick();
        waitFor(() -> page(activity) instanceof DelFragment);
        page(activity).requireView().findViewById(R.id.del_done).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> nextStarted(activity, LoginActivity.class));
        // After deletion, the old credentials no longer return a token.
        assertFalse(DeviceCloud.INSTANCE.post("user/login", new Pair<>("phone", phone), new Pair<>("password", "pass1234")).contains("access_token"));
    }

    private static boolean nextStarted(PersonalExtendActivity activity, Class<?> cls) {
        // Each getNextStartedActivity call removes one intent, so the loop drains the queue until
        // it finds a match; skipped intents are gone, and an empty queue returns false so waitFor
        // tries again.
        Intent i;
        while ((i = shadowOf(activity).getNextStartedActivity()) != null)
            if (cls.getName().equals(i.getComponent().getClassName())) return true;
        return false;
    }
}
