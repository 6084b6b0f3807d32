/*
 * Runs the sign-in flows of AuthActivity under Robolectric against the shared CloudServer. Each
 * test seeds a user under a fresh phone number, fills whichever fragment sits in the container by
 * typing and clicking, then waits for a started activity, a toast, or the stored user and token.
 * Replies arrive on real threads, so every step that depends on one goes through waitFor.
 * Verification codes are read back from the server and typed into the form.
 */
package com.zenbetor.app.auth;

import static com.zenbetor.app.auth.CloudTestSupport.click;
import static com.zenbetor.app.auth.CloudTestSupport.cloud;
import static com.zenbetor.app.auth.CloudTestSupport.confirmAlert;
import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.newPhone;
import static com.zenbetor.app.auth.CloudTestSupport.nextStarted;
import static com.zenbetor.app.auth.CloudTestSupport.started;
import static com.zenbetor.app.auth.CloudTestSupport.toastText;
import static com.zenbetor.app.auth.CloudTestSupport.top;
import static com.zenbetor.app.auth.CloudTestSupport.type;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.galbetia.viessmanndemo.R;
import com.google.android.material.tabs.TabLayout;
import com.zenbetor.app.family.FamilyActivity;
import com.zenbetor.app.main.MainActivity;
import com.zenbetor.app.repository.data.db.TokenDatabase;
import com.zenbetor.app.repository.data.db.UserDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    private CloudServer server;

    @Before
    public void setUp() {
        // cloud() returns the same server every time, but it redoes the network and WorkManager
        // setup for each test's application.
        server = cloud();
    }

    private AuthActivity openLogin() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // setSingleClick drops clicks in the first 500 ms of uptime; a device has been up longer.
        idle(1000);
        // LoginFragment must already be in the container before anything is typed.
        assertTrue(top(activity) instanceof LoginFragment);
        // Ticks the login checkbox, which every test here does before submitting.
        click(top(activity).requireView(), R.id.login_checkbox);
        return activity;
    }

    /**
     * Fills the phone and password and submits; callers wait for the outcome themselves.
     */
    private void loginWithPassword(View login, String phone, String password) {
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        click(login, R.id.login_confirm);
    }

    @Test
    public void passwordLoginKeepsUserAndOpensMain() {
        // A fresh number keeps this seeded user apart from the users of other tests on the shared
        // server.
        String phone = newPhone();
        server.seedUser(phone, "secret12", "王一");
        AuthActivity activity = openLogin();

        loginWithPassword(top(activity).requireView(), phone, "secret12");

        // Once MainActivity is the next started intent, checks what the login stored: the auth
        // flag, the mobile, the seeded name and a non-empty access token.
        waitFor(() -> started(MainActivity.class));
        assertTrue(UserDatabase.with().isAuthToken());
        assertEquals(phone, UserDatabase.with().getMobile());
        assertEquals("王一", UserDatabase.with().getUserBody().userName);
        assertFalse(TokenDatabase.with().getAccessToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysSignedOut() {
        String phone = newPhone();
        server.seedUser(phone, "secret12", null);
        AuthActivity activity = openLogin();

        loginWithPassword(top(activity).requireView(), phone, "wrong123");

        // The expected toast is the server's answer to a bad password. The auth flag then stays
        // false and no activity is started.
        waitFor(() -> "账号或密码错误".equals(toastText()));
        assertFalse(UserDatabase.with().isAuthToken());
        assertNull(nextStarted());
    }

    @Test
    public void emptyFieldsAreRejectedBeforeAnyRequest() {
        View login = top(openLogin()).requireView();

        // The toast is read straight after the click, without waitFor, so validation must happen
        // before any request goes out.
        click(login, R.id.login_confirm);
        assertEquals("请输入手机号", toastText());

        type(login, R.id.phone, newPhone());
        click(login, R.id.login_confirm);
        assertEquals("请输入密码", toastText());
        // Idles a second so that a started activity would show up in the null check if a request
        // had been sent.
        idle(1000);
        assertNull(nextStarted());
    }

    @Test
    public void smsCodeLoginOpensMain() {
        String phone = newPhone();
        server.seedUser(phone, "secret12", null);
        AuthActivity activity = openLogin();
        View login = top(activity).requireView();
        TabLayout tabs = login.findViewById(R.id.login_tab_layout);
        // Tab 1 switches to code login, which uses the same phone field with the code edit in
        // place of the password.
        tabs.getTabAt(1).select();

        type(login, R.id.phone, phone);
        click(login, R.id.login_verify_code);
        // The code request is asynchronous; the server records the code and the test types the
        // same value back.
        waitFor(() -> !server.verifyCode(phone).isEmpty());
        type(login, R.id.login_verify_code_edit, server.verifyCode(phone));
        click(login, R.id.login_confirm);

        waitFor(() -> started(MainActivity.class));
        assertEquals(phone, UserDatabase.with().getMobile());
    }

    @Test
    public void registerThenNameOpensFamilySetup() {
        String phone = newPhone();
        AuthActivity activity = openLogin();
        click(top(activity).requireView(), R.id.login_to_register);
        waitFor(() -> top(activity) instanceof RegisterFragment);
        RegisterFragment register = (RegisterFragment) top(activity);
        View form = register.requireView();

        type(form, R.id.register_phone, phone);
        click(form, R.id.register_verify_code);
        // Asking for a code shows a MsgAlertDialog as a child fragment, and it is confirmed before
        // the code is awaited.
        confirmAlert(register);
        waitFor(() -> !server.verifyCode(phone).isEmpty());
        type(form, R.id.register_verify_code_edit, server.verifyCode(phone));
        type(form, R.id.register_password, "first123");
        // The agreement box is ticked before the next button is clicked.
        click(form, R.id.register_agreement_check_box);
        click(form, R.id.register_next);

        waitFor(() -> top(activity) instanceof RegisterEditorFragment);
        View editor = top(activity).requireView();
        type(editor, R.id.modify_nickname_edit, "李四");
        click(editor, R.id.modify_nickname_confirm);

        waitFor(() -> started(FamilyActivity.class));
        // nextStarted only peeks, so this is the same intent that started() matched; a missing
        // extra would read as 0.
        assertEquals(FamilyActivity.MODE_CREATE_FAMILY, nextStarted().getIntExtra("family_mode", 0));
        assertEquals("李四", UserDatabase.with().getUserBody().userName);
        assertEquals(phone, UserDatabase.with().getMobile());
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() {
        String phone = newPhone();
        server.seedUser(phone, "old12345", null);
        AuthActivity activity = openLogin();
        click(top(activity).requireView(), R.id.login_forget_password);
        waitFor(() -> top(activity) instanceof ForgetPasswordFragment);
        View forget = top(activity).requireView();
        type(forget, R.id.forget_password_phone, phone);
        // Submitting the phone leads to ResetPasswordFragment, which asks for its own code.
        click(forget, R.id.forget_password_button);

        waitFor(() -> top(activity) instanceof ResetPasswordFragment);
        ResetPasswordFragment reset = (ResetPasswordFragment) top(activity);
        View form = reset.requireView();
        click(form, R.id.reset_password_verify_code);
        confirmAlert(reset);
        waitFor(() -> !server.verifyCode(phone).isEmpty());
        type(form, R.id.reset_password_verify_code_edit, server.verifyCode(phone));
        type(form, R.id.reset_password_edit, "new12345");
        click(form, R.id.reset_password_button);

        // Also waits for the view, because the LoginFragment put back in the container may not
        // have created its view yet.
        waitFor(() -> top(activity) instanceof LoginFragment && top(activity).getView() != null);
        View login = top(activity).requireView();
        // The checkbox is ticked again on this new LoginFragment.
        click(login, R.id.login_checkbox);
        // The old password must now fail with the wrong-password toast before the new one opens
        // MainActivity.
        loginWithPassword(login, phone, "old12345");
        waitFor(() -> "账号或密码错误".equals(toastText()));
        loginWithPassword(login, phone, "new12345");
        waitFor(() -> started(MainActivity.class));
    }
}
