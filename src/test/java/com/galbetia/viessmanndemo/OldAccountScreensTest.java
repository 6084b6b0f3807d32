/*
 * Drives the older account screens under Robolectric against the stub cloud from cloud(), tapping
 * real views and then polling with waitFor for a cloud state, a started activity or a view change
 * instead of sleeping for a fixed time. The screens and the tests share state through SPUtils
 * preferences (userAgree, userName, passWord, localUserId), so each step depends on what the one
 * before it wrote. confirmDialog always accepts the newest AlertDialog, so the tests must confirm
 * dialogs in the order the screens show them. waitForLogin signs in through the Matrix account
 * manager directly, for tests that need a session without going through the login screen.
 */
package com.galbetia.viessmanndemo;

import static com.zenbetor.app.auth.CloudTestSupport.cloud;
import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.newPhone;
import static com.zenbetor.app.auth.CloudTestSupport.oldRepliesDelivered;
import static com.zenbetor.app.auth.CloudTestSupport.started;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.application.MyApplication;
import com.galbetia.fragment.account.LoginFragment;
import com.galbetia.fragment.account.RegisterFragment;
import com.galbetia.fragment.account.RegisterInfoFragment;
import com.galbetia.fragment.account.RegisterSuccFragment;
import com.galbetia.utils.SPUtils;
import com.zenbetor.app.device.DeviceCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import galbetia.matrix.app.Matrix;
import stubs.cloud.CloudServer;

/** The older generation's start and account screens: splash routing, login, register with a verify code. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountScreensTest {

    /**
     * Application context for every SPUtils call, so the tests read and write the same preference
     * store the screens use.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /** Lets ButterKnife's click debouncer re-arm before the looper is reset for the next test. */
    @After
    public void settle() {
        idle(100);
    }

    /** Confirms the newest AlertDialog DialogUtils showed (the splash root warning, the agreement, the code prompt). */
    static void confirmDialog() {
        // Robolectric's latest recorded dialog, which is not always the one on screen;
        // assertNotNull fails if no dialog has been shown yet.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click handler posted before the caller inspects the screen.
        idle(100);
    }

    /** Starts the old splash; a rooted host shows the root warning first, which the user accepts. */
    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A dialog is confirmed only when getRootAhth returns true; otherwise the splash is
        // returned untouched.
        if (splash.getRootAhth()) confirmDialog();
        return splash;
    }

    /**
     * The view must be a TextView or a subclass such as Button, or the cast throws
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void splashOpensLoginWithoutSavedUserAndMainWithOne() {
        CloudServer server = cloud();
        // The agreement is marked as accepted before the splash starts; the login test below shows
        // the login screen's first dialog setting this same flag.
        SPUtils.setBooleanShareData(context, "userAgree", true);
        // No userName is saved yet, so the splash has to route to LoginActivity.
        startSplash();
        waitFor(() -> started(LoginActivity.class));

        String phone = newPhone();
        server.seedUser(phone, "secret1", "Old");
        waitForLogin(phone, "secret1");
        // With a saved phone and password that the cloud accepts, the splash routes to
        // MainActivity, and a non-empty localUserId shows it stored the signed-in user.
        SPUtils.setShareData(context, "userName", phone);
        SPUtils.setShareData(context, "passWord", "secret1");
        startSplash();
        waitFor(() -> started(MainActivity.class));
        waitFor(() -> !SPUtils.getShareData(context, "localUserId").isEmpty());

        // The same saved phone with a wrong password must send the splash back to LoginActivity.
        SPUtils.setShareData(context, "passWord", "wrong12");
        startSplash();
        waitFor(() -> started(LoginActivity.class));
    }

    /** The login screen's first dialog confirmed and its sign-up tapped: the register form. */
    private static Fragment openRegisterForm(LoginActivity activity) {
        confirmDialog();
        // The container first holds the login form; tapping signUp replaces it, and idle(100) lets
        // that transaction commit before the container is read again.
        activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.signUp).performClick();
        idle(100);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A new phone with password secret1 on the register form, the agreement ticked and the verify code sent. */
    private String askVerifyCode(CloudServer server, View root) {
        // newPhone gives a number the cloud has not seen, so the registration always starts fresh.
        String phone = newPhone();
        ((TextView) root.findViewById(R.id.register_phone)).setText(phone);
        ((TextView) root.findViewById(R.id.register_pwd)).setText("secret1");
        ((android.widget.CheckBox) root.findViewById(R.id.register_agreement)).setChecked(true);
        // Requesting the code shows a dialog that must be confirmed; the code exists on the server
        // only after that, and the waitFor polls until it does.
        root.findViewById(R.id.register_askVerifyCode).performClick();
        confirmDialog();
        waitFor(() -> !server.verifyCode(phone).isEmpty());
        return phone;
    }

    private static void waitForLogin(String phone, String pwd) {
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read.
        final boolean[] done = {false};
        Matrix.accountManager().login(phone, pwd, new galbetia.matrix.MatrixCallback<galbetia.matrix.model.User>() {
            public void success(galbetia.matrix.model.User u) { done[0] = true; }
            public void error(galbetia.matrix.MatrixError e) { throw new AssertionError(e); }
        });
        waitFor(() -> done[0]);
    }

    @Test
    public void loginAfterAgreementOpensTheMainShellAndAWrongPasswordIsRefused() {
        CloudServer server = cloud();
        String phone = newPhone();
        server.seedUser(phone, "secret1", "Old");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Confirming the login screen's first dialog stores userAgree as true and leaves
        // MyApplication.locService set; the next two lines check both.
        confirmDialog();
        assertTrue(SPUtils.getBooleanShareData(context, "userAgree", false));
        assertNotNull(MyApplication.locService);
        Fragment login = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(login instanceof LoginFragment);
        View root = login.requireView();
        ((TextView) root.findViewById(R.id.phone)).setText(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7));
        ((TextView) root.findViewById(R.id.agreement)).performClick();

        ((TextView) root.findViewById(R.id.password)).setText("wrong12");
        // A wrong password first; the button text returning to sign_in marks the finished, refused
        // attempt.
        root.findViewById(R.id.logIn).performClick();
        waitFor(() -> text(root, R.id.logIn).equals(activity.getString(R.string.sign_in)));
        assertFalse(Matrix.accountManager().isLogin());

        ((TextView) root.findViewById(R.id.password)).setText("secret1");
        root.findViewById(R.id.logIn).performClick();
        waitFor(() -> started(MainActivity.class));
        assertTrue(Matrix.accountManager().isLogin());
        // The phone field was filled in groups of 3, 4 and 4 digits (13812345678 as "138 1234
        // 5678"), yet the saved userName is the plain number.
        assertEquals(phone, SPUtils.getShareData(context, "userName"));
    }

    @Test
    public void registerNeedsTheSentVerifyCode() {
        CloudServer server = cloud();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Fragment register = openRegisterForm(activity);
        assertTrue(register instanceof RegisterFragment);
        View root = register.requireView();
        String phone = askVerifyCode(server, root);

        ((TextView) root.findViewById(R.id.register_verifyCode)).setText("000000".equals(server.verifyCode(phone)) ? "111111" : "000000");
        root.findViewById(R.id.next).performClick();
        // The next button is enabled again once the refusal has been handled; the toast text must
        // mention the verify code.
        waitFor(() -> root.findViewById(R.id.next).isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("验证码"));

        ((TextView) root.findViewById(R.id.register_verifyCode)).setText(server.verifyCode(phone));
        root.findViewById(R.id.next).performClick();
        // The correct code registers the phone and signs in, which replaces the form with
        // RegisterInfoFragment.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RegisterInfoFragment);
        assertTrue(Matrix.accountManager().isLogin());

        // Profile, then the first family with its region from the city picker.
        View info = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        ((TextView) info.findViewById(R.id.user_name)).setText("小王");
        // The profile is submitted only after localUserId has been stored.
        waitFor(() -> !SPUtils.getShareData(context, "localUserId").isEmpty());
        info.findViewById(R.id.info_next).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RegisterSuccFragment);
        // Reading user/info back from the cloud shows the entered name was saved.
        assertTrue(DeviceCloud.INSTANCE.post("user/info").contains("\"userName\":\"小王\""));
        View family = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        ((TextView) family.findViewById(R.id.tv_family_name)).setText("新家");
        ((TextView) family.findViewById(R.id.address_detail)).setText("朝阳路1号");
        family.findViewById(R.id.address).performClick();
        // The city picker is recognised by its positive button text, because another AlertDialog
        // could still be the latest one recorded.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("确定"));
        confirmDialog();
        // A label changed from "Address" shows that a region was picked.
        assertFalse(text(family, R.id.address).equals("Address"));
        family.findViewById(R.id.sumbit).performClick();
        waitFor(() -> started(MainActivity.class));
        assertTrue(DeviceCloud.INSTANCE.post("api/family/list").contains("新家"));
    }
    @Test
    public void leavingTheRegisterScreenBeforeItsAnswerIsSafe() {
        CloudServer server = cloud();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        View root = openRegisterForm(login.get()).requireView();
        String phone = askVerifyCode(server, root);
        ((TextView) root.findViewById(R.id.register_verifyCode)).setText(server.verifyCode(phone));

        root.findViewById(R.id.next).performClick();
        // The screen is destroyed right after the tap. The cloud accepting the new login proves
        // the account was created anyway, and oldRepliesDelivered then hands the late reply to the
        // destroyed screen.
        login.pause().stop().destroy(); // before the cloud answers
        waitFor(() -> DeviceCloud.INSTANCE.post("user/login", new kotlin.Pair<>("phone", phone), new kotlin.Pair<>("password", "secret1")).contains("access_token"));
        oldRepliesDelivered(); // the answer reaches the phone
    }
    @Test
    public void aCloudRefusalWhileTheAgreementPageCoversTheRegisterFormIsShown() throws InterruptedException {
        CloudServer server = cloud();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Fragment register = openRegisterForm(activity);
        View root = register.requireView();
        String phone = askVerifyCode(server, root);
        ((TextView) root.findViewById(R.id.register_verifyCode)).setText(server.verifyCode(phone));

        root.findViewById(R.id.next).performClick();
        // Reflection reads the private "client" field of MyOkHttpUtils to poll its dispatcher; no
        // running calls means the local step's reply is already queued for the main looper.
        okhttp3.Dispatcher calls = org.robolectric.util.ReflectionHelpers.<okhttp3.OkHttpClient>getField(com.galbetia.utils.MyOkHttpUtils.get(), "client").dispatcher();
        while (calls.runningCallsCount() > 0) Thread.sleep(10); // the local step has answered
        server.seedUser(phone, "other1", "Other"); // the number is taken meanwhile: the cloud step is refused
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the answer starts the cloud step
        // The agreement page opens over the form, as its link opens it, here without the animation.
        com.galbetia.utils.FragmentUtil.replaceSupportFragment(activity, R.id.container, com.galbetia.fragment.account.AgreementFragment.class, "AgreementFragment", false, true);
        // Runs the replacement at once, so the register fragment's view is gone before the cloud
        // step answers.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(register.getView() == null && register.getActivity() != null); // on the back stack

        // The refusal dialog must still appear although the form is covered; the negative button
        // dismisses it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
    }
    @Test
    public void changingThePasswordNeedsTheOldOneAndReturnsToLogin() {
        CloudServer server = cloud();
        String phone = newPhone();
        server.seedUser(phone, "secret1", "Old");
        waitForLogin(phone, "secret1");
        com.zenbetor.app.repository.data.db.TokenDatabase.with().save(galbetia.matrix.MatrixCloud.account("token"), "");
        // What the old main shell keeps from user/info.
        MyApplication.setLocalUserInfo(new com.google.gson.Gson().fromJson(DeviceCloud.INSTANCE.post("user/info"), com.galbetia.model.LocalUserInfoBean.class));
        android.content.Intent intent = new android.content.Intent(context, com.galbetia.activity.PersonalExtendActivity.class)
                .putExtra("jump_person_extend", "heep_setting");
        // The jump_person_extend extra chooses which fragment PersonalExtendActivity shows;
        // "heep_setting" opens the settings page that holds change_pwd.
        com.galbetia.activity.PersonalExtendActivity activity = Robolectric.buildActivity(com.galbetia.activity.PersonalExtendActivity.class, intent).setup().get();
        activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer).requireView().findViewById(R.id.change_pwd).performClick();
        idle(100);
        Fragment change = activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
        assertTrue(change instanceof com.galbetia.fragment.me.ChangePwdFragment);
        View root = change.requireView();

        ((TextView) root.findViewById(R.id.et_old_pwd)).setText("wrong12");
        ((TextView) root.findViewById(R.id.et_new_pwd)).setText("newpass1");
        root.findViewById(R.id.change_pwd_submit).performClick();
        // With the wrong old password, the refusal is detected by polling the latest toast text.
        waitFor(() -> "原密码错误".equals(com.zenbetor.app.auth.CloudTestSupport.toastText()));

        ((TextView) root.findViewById(R.id.et_old_pwd)).setText("secret1");
        root.findViewById(R.id.change_pwd_submit).performClick();
        // A successful change sends the user back to LoginActivity, and the cloud then accepts the
        // new password.
        waitFor(() -> started(LoginActivity.class));
        assertTrue(DeviceCloud.INSTANCE.post("user/login", new kotlin.Pair<>("phone", phone), new kotlin.Pair<>("password", "newpass1")).contains("access_token"));
    }
}
