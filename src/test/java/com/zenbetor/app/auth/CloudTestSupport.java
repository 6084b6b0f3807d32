/*
 * Helpers shared by the Robolectric tests. They start one CloudServer per JVM and put its URL in
 * the cloud-host system property, pump the main looper while replies arrive on real threads, read
 * toasts and started intents, and drive views by id. The server and the phone counter are static,
 * so every test class in the same JVM shares them. cloud() is the setup each test calls before
 * touching the app. The other waiting helpers build on waitFor, which bounds each wait at 15
 * seconds.
 */
package com.zenbetor.app.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.repository.api.Constant;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubs.cloud.CloudServer;

/**
 * One stand-in cloud for the whole test run: ClientRequest builds its Retrofit once, on the host
 * that app.cloud.host names when it is first used.
 */
public final class CloudTestSupport {

    /**
     * Set by the first cloud() call and never cleared, so all tests share one server and tell
     * their users apart by phone number.
     */
    private static CloudServer server;
    /**
     * Added to the clock in newPhone, so two calls within the same microsecond still differ.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    private CloudTestSupport() {}

    /** Starts the stand-in once; gives this test's device a network with internet access and WorkManager. */
    public static synchronized CloudServer cloud() {
        // Each test has a fresh Application, so its active network gets the internet capability on
        // every call, not only when the server starts.
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // WorkManager.initialize throws if the process already initialized it, hence the check.
        if (!WorkManager.isInitialized())
            WorkManager.initialize(ApplicationProvider.getApplicationContext(), new Configuration.Builder().build());
        if (server == null) {
            try {
                server = new CloudServer().start(0);
            } catch (Exception e) {
                // Wraps any start failure unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
            System.setProperty(Constant.PROPERTY_CLOUD_HOST, server.url());
        }
        return server;
    }

    /** A phone number no other test has used. */
    public static String newPhone() {
        // 139 followed by eight digits: the microsecond clock plus the counter, reduced modulo
        // 10^8; e.g. 123456789012 plus 1 gives 56789013, so the number is 13956789013.
        return String.format("139%08d", (System.nanoTime() / 1000 + PHONES.incrementAndGet()) % 100_000_000L);
    }

    /** Runs the main looper (and its clock) until the condition holds; requests run on real threads. */
    public static void waitFor(BooleanSupplier condition) {
        // The 15-second deadline is wall-clock time. Each round advances the looper clock by 50 ms
        // and sleeps 10 ms so that background threads can deliver replies. A condition already
        // true returns at once.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until every request of the older screens (MyOkHttpUtils) has answered and its callback ran. */
    public static void oldRepliesDelivered() {
        // Reaches the private OkHttp client of MyOkHttpUtils by reflection to read its dispatcher.
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getField(MyOkHttpUtils.get(), "client").dispatcher();
        // Zero running calls means every reply has arrived; the idle that follows runs callbacks
        // already posted to the main looper.
        waitFor(() -> calls.runningCallsCount() == 0);
        idle(100);
    }

    /** Text of the newest toast ToastUtil showed ("" if none). */
    public static String toastText() {
        // No toast, or a toast without a custom view, reads as empty, so callers can compare with
        // equals without a null check.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) return "";
        // Reads the text view of the custom layout, not the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }

    public static Intent nextStarted() {
        // Peeking leaves the intent queued, so started() and a following nextStarted() see the
        // same one.
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).peekNextStartedActivity();
    }

    public static boolean started(Class<?> cls) {
        Intent next = nextStarted();
        // False when nothing was started or the intent names no component.
        return next != null && next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName());
    }

    public static Fragment top(FragmentActivity activity) {
        // Whatever fragment fills the container at the moment of the call; navigation replaces it,
        // so tests read it again after each wait.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Confirms the MsgAlertDialog a fragment shows. */
    public static void confirmAlert(Fragment fragment) {
        FragmentManager fm = fragment.getChildFragmentManager();
        // The alert is a child fragment whose dialog exists only some time after the fragment, so
        // the wait covers both before the confirm button is clicked.
        waitFor(() -> firstAlert(fm) != null && firstAlert(fm).getDialog() != null);
        firstAlert(fm).getDialog().findViewById(R.id.msg_alert_confirm).performClick();
        idle(100);
    }

    private static MsgAlertDialog firstAlert(FragmentManager fm) {
        // Returns the first MsgAlertDialog in the manager's list, or null.
        for (Fragment f : fm.getFragments()) if (f instanceof MsgAlertDialog) return (MsgAlertDialog) f;
        return null;
    }
}
