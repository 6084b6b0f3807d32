/*
 * One test covers both the first start and a later start of SplashScreenActivity, because it
 * depends on state left behind by the agreement in its first half. On first start the privacy
 * statement fragment appears and nothing is started. Agreeing starts AuthActivity, which shows
 * LoginFragment. A second splash shows no statement and, after its timer, starts AuthActivity
 * again. Main-thread work is run by advancing the main looper's clock instead of waiting.
 */
package com.zenbetor.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.auth.AuthActivity;
import com.zenbetor.app.auth.LoginFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Advances the main looper's clock by ms and runs every task that falls due, including delayed
     * posts.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void firstStartShowsStatementAndAgreeingReachesLoginThenNextStartSkipsIt() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Half a second of looper time lets the splash attach its statement fragment before it is
        // looked up.
        idle(500);
        Fragment statement = splash.getSupportFragmentManager().findFragmentById(R.id.splash_screen_container);
        assertTrue(statement instanceof PrivacyStatementFragment);
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.app_agree).performClick();
        idle(100);
        // Reads the application's queue of started activities, not the splash's own queue.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        idle(300);
        assertTrue(auth.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);

        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Looper idling does not move a separate thread's timer, so a real sleep is needed; 1500
        // ms leaves room past the one second. The idle that follows runs whatever the timer posted
        // back to the main thread.
        Thread.sleep(1500); // the splash waits one second on a timer thread
        idle(100);
        // An empty container shows that the statement was skipped on the second start.
        assertNull(again.getSupportFragmentManager().findFragmentById(R.id.splash_screen_container));
        Intent second = shadowOf(app).getNextStartedActivity();
        assertNotNull(second);
        assertEquals(AuthActivity.class.getName(), second.getComponent().getClassName());
    }
}
