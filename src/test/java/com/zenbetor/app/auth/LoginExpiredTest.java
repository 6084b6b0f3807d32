package com.zenbetor.app.auth;

import static com.zenbetor.app.auth.CloudTestSupport.cloud;
import static com.zenbetor.app.auth.CloudTestSupport.newPhone;
import static com.zenbetor.app.auth.CloudTestSupport.started;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.repository.AuthRepository;
import com.zenbetor.app.repository.CommonRepository;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.auth.AuthTaskCore;
import com.zenbetor.app.repository.auth.LoginChangedAlert;
import com.zenbetor.app.repository.data.db.UserDatabase;
import com.zenbetor.app.repository.data.model.FamilyBody;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.cloud.CloudServer;

/**
 * AuthTaskCore listens for the login-changed broadcast once the process has started; that receiver
 * and the broadcast manager are process-wide, so this job runs in a class of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExpiredTest {

    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = cloud();
        // The broadcast manager is a process singleton: earlier tests of this JVM bound it to their
        // own Application, so this test's process starts with a fresh one.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void expiredLoginBringsReloginAlertThenLoginPage() {
        String phone = newPhone();
        server.seedUser(phone, "secret12", null);
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // The process comes to the foreground (ProcessLifecycleOwner's ON_START; Robolectric does
        // not run the androidx.startup provider that wires it).
        AuthTaskCore.INSTANCE.onStart(activity);
        AtomicBoolean loggedIn = new AtomicBoolean();
        new AuthRepository(activity).login(phone, "secret12", data -> loggedIn.set(true));
        waitFor(loggedIn::get);

        server.expireTokens(phone);
        AtomicBoolean failed = new AtomicBoolean();
        CommonRepository.INSTANCE.getFamilyList(activity, new OnRequestCallbacks<ResultBody<List<FamilyBody>>>() {
            @Override
            public void onSuccess(ResultBody<List<FamilyBody>> data) {}

            @Override
            public void onFailure(ResponseException e) {
                failed.set(e.getCode() == 401);
            }
        });

        waitFor(() -> failed.get() && started(LoginChangedAlert.class));
        Intent alertIntent = shadowOf(activity.getApplication()).getNextStartedActivity();
        LoginChangedAlert alert = Robolectric.buildActivity(LoginChangedAlert.class, alertIntent).setup().get();
        assertEquals("登录过期,请重新登录!", ((TextView) alert.findViewById(R.id.login_changed_msg)).getText().toString());
        assertFalse(UserDatabase.with().isAuthToken());

        alert.findViewById(R.id.login_changed_next).performClick();
        waitFor(() -> started(AuthActivity.class));
        assertTrue(alert.isFinishing());
    }
}
