/*
 * Drives the app under Robolectric as a person would: run builds the launch intent, show pushes an
 * ActivityController onto stack, and after every step follow starts the services and activities
 * the app asked for and drops finished screens, handing results back through startedBy. View
 * lookups go through windows, reachable and collect, which search only the top window and skip
 * fragments that another fragment lies over, so find, holding and inRow return only what could be
 * reached by hand. Gestures are synthetic MotionEvent sequences with timed DOWN, MOVE and UP, and
 * idle advances the main looper so posted work runs. current must always name the top activity,
 * since lookups, ids, reports and shots all read from it.
 */
package tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.camera.mlkit.vision.MlKitAnalyzer;
import androidx.camera.view.CameraController;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.interfaces.Detector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Predicate;
import lib_zxing.camera.CameraManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as a person would, from the manifest's launcher activity (or -Dstart=ACTIVITY) through the
 * Application class, under Robolectric, and walks the steps given in -Dsteps (separated by ';'; README lists them).
 * After each step it prints the activity and the fragments that show; each shoot writes a PNG under target/screens/.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="shoot;click:app_agree;wait:1500;shoot"
 */
@RunWith(AppLauncher.Runtime.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = AppLauncher.Binding.class)
public class AppLauncher {

    /** The activities of the task, the one that shows on top. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Maps each activity, by identity, to the intent that created it; when the activity finishes,
     * follow takes the entry out and gives it to receiveResult as the request intent, and the
     * destroy paths remove entries as well.
     */
    private final Map<Activity, Intent> startedBy = new IdentityHashMap<>();
    /**
     * Requests already answered, compared by identity, so a request that
     * getLastRequestedPermission still returns after its answer is neither printed again as a
     * prompt nor answered twice.
     */
    private final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Static because the static bound() used by the Binding shadow must reach it; one controller
     * per service class, so a service that is both started and bound is a single created instance.
     */
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * The activity that lookups, id resolution, reports and shots read; show and follow set it
     * whenever the top of stack changes.
     */
    private Activity current;
    /**
     * Counter that numbers the PNG files in the order they are written.
     */
    private int shots;
    /**
     * The toast already printed, so each toast is reported once even while
     * ShadowToast.getLatestToast keeps returning it.
     */
    private Toast lastToast;
    /**
     * The intent the app first started with, kept so relaunch opens the same screen, including one
     * chosen by -Dstart.
     */
    private Intent launch;
    /**
     * One bitmap that frame() draws every window into; it is replaced only when a window is wider
     * or taller, so it only grows.
     */
    private Bitmap display;

    /** Android's runtime gives every thread a default handler (that ends the app) before the app starts. */
    public static class Runtime extends RobolectricTestRunner {
        /**
         * The handler is set when the runner is built, ahead of the test, so an exception on a
         * timer or network thread is printed with its stack instead of passing unseen.
         */
        public Runtime(Class<?> testClass) throws InitializationError {
            super(testClass);
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                System.out.println("[launcher] the app ended: uncaught on thread " + t.getName());
                e.printStackTrace(System.out);
                // run reads this property after every step and returns once it is set, so no later
                // step acts on an app whose thread died.
                System.setProperty("launcher.ended", t.getName() + ": " + e);
            });
        }
    }

    /** Binding a service creates it (once) and hands its binder to the connection, as Android does. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class Binding extends ShadowContextImpl {
        /**
         * The binder is registered before the call goes on, so the bindService that follows finds
         * it and hands it to the connection.
         */
        @Implementation
        protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
            bound(intent);
            return super.bindService(intent, conn, flags);
        }

        /**
         * The Executor overload is intercepted the same way, so both ways of binding create the
         * service.
         */
        @Implementation
        protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection conn) {
            bound(intent);
            return super.bindService(intent, flags, executor, conn);
        }
    }

    /**
     * Registers, for this exact intent, its component and the binder that the created service's
     * onBind returns; an intent that names no Service class of the app makes service() return null
     * and is passed on unchanged.
     */
    private static void bound(Intent intent) {
        ServiceController<? extends Service> service = service(intent);
        if (service != null) {
            shadowOf((Application) ApplicationProvider.getApplicationContext()).setComponentNameAndServiceForBindServiceForIntent(
                    intent, intent.getComponent(), service.get().onBind(intent));
        }
    }

    /** The app's own service an intent names, created on first use. */
    private static ServiceController<? extends Service> service(Intent intent) {
        Class<? extends Service> cls;
        try {
            // An implicit intent has no component, so getComponent() is null; that
            // NullPointerException, like a missing class or one that is not a Service, lands in
            // the catch and yields null.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        } catch (Exception e) {
            return null;
        }
        // The first intent for a class creates the service, so onCreate runs once; later intents
        // reuse the same controller.
        return services.computeIfAbsent(cls, c -> Robolectric.buildService(cls, intent).create());
    }

    @Test
    public void run() throws Exception {
        Standins.start();
        Application app = ApplicationProvider.getApplicationContext();
        // Robolectric installs no manifest content providers: start androidx.startup's and ML Kit's as Android would.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Robolectric.setupContentProvider(MlKitInitProvider.class, app.getPackageName() + ".mlkitinitprovider");
        // The device is on a network with internet access.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the INTERNET capability on the active network, code that checks connectivity
        // would see the device as offline.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Its storage is mounted and has free space; what the app writes there lands under target/.
        File sdcard = new File("target/sdcard").getAbsoluteFile();
        sdcard.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        // The shadow keeps the external files root in a separate private field; setting it to the
        // same folder puts getExternalFilesDir(null) under target/sdcard as well.
        ReflectionHelpers.setStaticField(ShadowEnvironment.class, "EXTERNAL_FILES_DIR", sdcard.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getExternalFilesDir may return null, hence the check. Each folder registers 1 << 20 =
        // 1048576 blocks with 1 << 19 = 524288 of them free and available, so half the volume is
        // free.
        for (File dir : new File[] {new File("/"), app.getDataDir(), sdcard, app.getExternalFilesDir(null)}) {
            if (dir != null) ShadowStatFs.registerStats(dir, 1 << 20, 1 << 19, 1 << 19);
        }
        // Every media source reports a 500 ms length and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0)); // it plays the app's sounds
        // The intent the launcher icon sends, for the manifest's MAIN/LAUNCHER activity.
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("start") != null) { // another declared start
            ComponentName start = new ComponentName(app, System.getProperty("start"));
            // getActivityInfo throws NameNotFoundException for a class the manifest does not
            // declare, so a mistyped -Dstart stops the run here rather than when the activity is
            // built.
            app.getPackageManager().getActivityInfo(start, 0);
            launch = new Intent(Intent.ACTION_MAIN).setComponent(start);
        }
        // The first screen comes up and is printed before any step runs, so the output starts with
        // the launch screen.
        show(launch);
        report();
        // With no -Dsteps the app settles for 1.5 s and one screenshot is written.
        String steps = System.getProperty("steps", "wait:1500;shoot");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            // A step splits at its first ':' into verb and arg, and the arg at its first '=' into
            // key and value: "type:name=Ann" gives verb type, key name, value Ann.
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            // With no '=' indexOf gives -1, so the substring starts at 0 and value is the whole
            // arg: for "seek:volume" value is "volume".
            String value = arg.substring(arg.indexOf('=') + 1);
            System.out.println("[launcher] " + step);
            switch (verb) {
                case "click": // ID, or ID@TEXT: that view in the list row holding TEXT
                    // An '@' splits at its first occurrence: "click:btn_delete@Kitchen" presses
                    // btn_delete in the list row that shows Kitchen; a plain id presses the first
                    // reachable view with it, one on screen before one scrolled away.
                    press(arg.contains("@") ? inRow(arg.substring(0, arg.indexOf('@')), arg.substring(arg.indexOf('@') + 1))
                            : find(v -> v.getId() == id(arg), "id " + arg));
                    break;
                case "tap": { // a link's words inside a text run that link
                    // The words are touched where they are drawn when they form a clickable span;
                    // otherwise the nearest clickable view up from the text, within its row, is
                    // pressed, so a label that takes no clicks itself still works.
                    View held = holding(arg);
                    if (!link(held, arg)) press(pressable(held));
                    break;
                }
                case "touch": { // ID=X,Y: a tap at that point of the view (percent of its width, height), on what lies there
                    View v = find(w -> w.getId() == id(key), "id " + key);
                    if (seen(v, "touch")) {
                        // X and Y are percents: "touch:map=50,25" on a 400×800 view taps at (200,
                        // 200) in the view's own coordinates.
                        touch(v, v.getWidth() * Float.parseFloat(value.split(",")[0]) / 100f, v.getHeight() * Float.parseFloat(value.split(",")[1]) / 100f);
                    }
                    break;
                }
                case "pull": // a finger pulls the list (refresh layout) with that id down from its top, then lets go
                    pull(find(v -> v.getId() == id(arg), "id " + arg));
                    break;
                case "relaunch": // the app is closed (each screen finishes) and started again from its icon; what it stored stays
                    // Every screen is finished first so none restarts as those above it go; only
                    // the visible one needs pause and stop before destroy, since the others were
                    // stopped when covered.
                    for (ActivityController<? extends Activity> c : stack) c.get().finish();
                    while (!stack.isEmpty()) {
                        ActivityController<? extends Activity> c = stack.pop();
                        if (c.get() == current) c.pause().stop();
                        // destroy returns the controller, so get() gives the activity whose entry
                        // is dropped.
                        startedBy.remove(c.destroy().get());
                    }
                    // services keeps its controllers across this, so services created earlier are
                    // not created again.
                    show(launch);
                    break;
                case "type":
                    ((EditText) find(v -> v.getId() == id(key), "id " + key)).setText(value);
                    break;
                case "code": // the verify code the stand-in sent to that phone, as a person reads it
                    ((EditText) find(v -> v.getId() == id(key), "id " + key)).setText(Standins.cloud.verifyCode(value));
                    break;
                case "seek":
                    // value is the target as a percent of the bar's track, not a progress value.
                    seek((AbsSeekBar) find(v -> v.getId() == id(key), "id " + key), Integer.parseInt(value));
                    break;
                case "drag":
                    // value is the share of the view's height the content moves up; a negative one
                    // drags down.
                    drag(find(v -> v.getId() == id(key), "id " + key), Integer.parseInt(value));
                    break;
                case "allow":
                case "deny":
                    // Both verbs answer the last prompt of the current screen; the verb alone
                    // decides the outcome.
                    answer(verb.equals("allow"));
                    break;
                case "scan":
                    scan(arg);
                    break;
                case "wifi":
                    wifi(arg);
                    break;
                case "leave": // to the system settings: the screen goes to the background
                    // The top controller is paused and stopped but stays on stack; "return" later
                    // restarts and resumes that same controller, so the two steps belong in that
                    // order.
                    stack.peek().pause().stop();
                    break;
                case "return":
                    stack.peek().restart().resume();
                    break;
                case "notification":
                    notification();
                    break;
                case "texts":
                    // Prints what the top window shows, on-screen texts first, without acting on
                    // anything.
                    System.out.println("[launcher] texts: " + String.join(" | ", texts()));
                    break;
                case "get":
                    get(arg);
                    break;
                case "wait": // timers and network calls run on other threads: the main looper runs and the display draws all along
                    // Each pass advances the looper 50 ms, draws a frame, sleeps 20 ms of real
                    // time so other threads can deliver, then follows what the app started;
                    // wait:1500 makes at most 75 passes, so looper time can run up to 3.75 s
                    // ahead.
                    for (long end = System.currentTimeMillis() + Long.parseLong(arg); System.currentTimeMillis() < end; ) {
                        idle(50);
                        frame();
                        Thread.sleep(20);
                        follow();
                    }
                    break;
                case "back": { // the back key, to the top dialog, pop-up or screen
                    // windows() lists bottom first, so the last entry is the top dialog or pop-up,
                    // or the screen when nothing lies over it; a down and an up event make one key
                    // press.
                    View top = windows().get(windows().size() - 1);
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                }
                case "shoot":
                    // Without a name the file is named after the current activity's class.
                    shoot(arg.isEmpty() ? current.getClass().getSimpleName() : arg);
                    break;
                default:
                    // An unknown verb stops the run with an exception rather than being skipped.
                    throw new IllegalArgumentException("unknown step " + step);
            }
            // After each step the looper runs 300 ms so the step's posted work settles; then
            // started screens and services are taken up and the state is printed.
            idle(300);
            follow();
            report();
            if (System.getProperty("launcher.ended") != null) return;
        }
    }

    /**
     * Brings the activity an intent names to the top of stack, following its launch mode and the
     * CLEAR flags, then lets the looper settle and follows whatever it started.
     */
    private void show(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // A singleTask activity that runs comes back to the top (those above it close), a singleTop one on top stays:
        // either takes the intent in onNewIntent.
        int mode = current == null ? ActivityInfo.LAUNCH_MULTIPLE : current.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        // singleTop comes either from the manifest's launchMode or from the intent's
        // FLAG_ACTIVITY_SINGLE_TOP.
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        // push adds at the head, so the stream runs top first and this is the topmost live
        // instance of that class; finishing ones don't count.
        ActivityController<? extends Activity> running = stack.stream().filter(c -> c.get().getClass() == cls && !c.get().isFinishing()).findFirst().orElse(null);
        // Reuse happens for a singleTask class anywhere in stack, or for a singleTop one only when
        // it is the top; otherwise a new instance is built.
        if (running != null && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || singleTop && running == stack.peek())) {
            // Everything above the reused screen is finished; the top is paused before the reused
            // one restarts and resumes and stopped after, then it and every other screen above are
            // destroyed and dropped from startedBy.
            if (running != stack.peek()) {
                for (ActivityController<? extends Activity> c : stack) {
                    if (c == running) break;
                    c.get().finish();
                }
                ActivityController<? extends Activity> top = stack.pop();
                top.pause();
                running.newIntent(intent).restart().resume();
                top.stop();
                startedBy.remove(top.destroy().get());
                while (stack.peek() != running) startedBy.remove(stack.pop().destroy().get());
            } else {
                // Already on top: the intent is delivered to it through newIntent and no new
                // instance is built.
                running.newIntent(intent);
            }
            current = running.get();
            idle(300);
            follow();
            return;
        }
        // CLEAR_TASK finishes every screen; CLEAR_TOP finishes from the top down to and including
        // the first of that class. The finished ones stay on stack until follow removes them.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> c.get().getClass() == cls)) {
            for (ActivityController<? extends Activity> c : stack) { // top first, down to the one of that class
                c.get().finish();
                if (c.get().getClass() == cls) break;
            }
        }
        // The screen below is paused before the new one is set up and stopped only after; setup
        // takes the new activity through create, start and resume to visible.
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        if (below != null) below.stop();
        stack.push(controller);
        current = controller.get();
        // Kept so a result can later reach the screen below together with the request that started
        // this one.
        startedBy.put(current, intent);
        idle(300);
        follow();
    }

    /** Runs what the app started: services, the activity it opened; a finished activity goes, the one below shows. */
    private void follow() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Each service started since the last call runs onStartCommand; services.size() serves as
        // the start id, so it is 1 once the first service exists.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> service = service(s);
            if (service != null) service.withIntent(s).startCommand(0, services.size());
        }
        // A start from the current screen queues on that activity's shadow, one from another
        // context on the application's, so both are polled; one intent is taken per call and show
        // calls back here for the next.
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) next = shadowOf(app).getNextStartedActivity();
        // An implicit intent that resolves to an activity gets that component, so one resolved
        // inside the package is shown like an explicit intent.
        if (next != null && next.getComponent() == null && next.resolveActivity(app.getPackageManager()) != null) {
            next.setComponent(next.resolveActivity(app.getPackageManager()));
        }
        if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
            show(next);
            return;
        }
        if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) { // a prompt shows as [asks: ...]
            System.out.println("[launcher] the app opens, outside itself: " + next + " " + next.getExtras());
        }
        // Finished screens under the top are destroyed and dropped at once; iterating a copy lets
        // the loop remove from stack.
        ActivityController<? extends Activity> top = stack.peek();
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c != top && c.get().isFinishing()) {
                stack.remove(c);
                startedBy.remove(c.destroy().get());
            }
        }
        // The top goes only while another screen remains; a last finishing screen stays so current
        // still names an activity.
        if (top.get().isFinishing() && stack.size() > 1) {
            stack.pop();
            ActivityController<? extends Activity> below = stack.peek();
            // The top is paused, the one below restarted, the result delivered before it resumes,
            // then the top stopped and destroyed; follow runs again in case the screen below also
            // finishes or starts another.
            top.pause();
            below.restart();
            try { // its result goes to the caller that started it for one
                // startedBy.remove runs first, as an argument, so the entry leaves the map even
                // when receiveResult throws.
                shadowOf(below.get()).receiveResult(startedBy.remove(top.get()), shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result
            }
            below.resume();
            current = below.get();
            top.stop().destroy();
            follow();
        }
    }

    /** The windows of the current screen that show, bottom first: the screen, then its dialogs and pop-ups. */
    private List<View> windows() {
        // Every window root of the process comes from the private mViews list of the hidden
        // WindowManagerGlobal class, read by reflection; the list is copied before iterating.
        List<View> shown = new ArrayList<>();
        List<View> all = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        View screen = current.getWindow().getDecorView();
        for (View root : new ArrayList<>(all)) {
            // A dialog's context may wrap the activity, so wrappers are unwrapped until an
            // Activity or a plain context remains; only shown windows of current are kept, which
            // drops windows of screens below.
            Context c = root.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (root != screen && c == current && root.isShown()) shown.add(root);
        }
        shown.add(0, screen); // an activity's window lies under its dialogs, even those shown before it
        return shown;
    }

    /** What a person can reach: the top window; on the screen, the fragments that other fragments cover are left out. */
    private List<View> reachable(Predicate<View> match) {
        // Only the top window is searched, so a dialog that shows hides the screen beneath it.
        // Matches keep tree order except that on-screen ones sort first: false sorts before true,
        // and List.sort is stable.
        List<View> windows = windows();
        View top = windows.get(windows.size() - 1);
        Set<View> covered = new HashSet<>();
        if (current instanceof FragmentActivity) covered(((FragmentActivity) current).getSupportFragmentManager(), covered);
        List<View> found = new ArrayList<>();
        collect(top, match, covered, found);
        found.sort(Comparator.comparing(v -> !onScreen(v)));
        return found;
    }

    private static boolean onScreen(View v) {
        // True only when the view and its ancestors are visible and some part of it lies within
        // the visible area.
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /**
     * Within one manager, a visible fragment whose view shares parent and top-left corner with an
     * earlier one's view covers it, as fragments added into one container do; the later one in
     * getFragments wins, and nested managers are checked the same way.
     */
    private static void covered(FragmentManager fm, Set<View> covered) {
        List<View> views = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (!f.isVisible() || f.getView() == null) continue;
            View v = f.getView();
            for (View under : views) {
                if (under.getParent() == v.getParent() && under.getLeft() == v.getLeft() && under.getTop() == v.getTop()) covered.add(under);
            }
            views.add(v);
            covered(f.getChildFragmentManager(), covered);
        }
    }

    private static void collect(View view, Predicate<View> match, Set<View> covered, List<View> found) {
        // A covered view, or any view not VISIBLE, is skipped together with its whole subtree.
        if (covered.contains(view) || view.getVisibility() != View.VISIBLE) return;
        if (match.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), match, covered, found);
        }
    }

    private int id(String idName) {
        // getIdentifier returns 0 for an unknown name, which no laid-out view uses as its id, so a
        // mistyped name finds nothing and find throws.
        return current.getResources().getIdentifier(idName, "id", current.getPackageName());
    }

    private View find(Predicate<View> match, String what) {
        List<View> found = reachable(match);
        if (found.isEmpty()) throw new IllegalArgumentException("no view with " + what + " shows on " + current);
        // An on-screen match wins over one scrolled away; among equals, the one earlier in the
        // tree.
        return found.get(0);
    }

    /** The view with that id in the list row that holds that text (a row's own button). */
    private View inRow(String idName, String text) {
        // Climbs from the text's view to the direct child of the RecyclerView or AdapterView, the
        // row, and looks for the id only inside it; text in no list climbs to the window root and
        // searches the whole window.
        View row = holding(text);
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView || row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        View v = row.findViewById(id(idName));
        if (v == null) throw new IllegalArgumentException("no view with id " + idName + " in the row of " + text);
        return v;
    }

    /** The nearest view that takes a tap, from that view up, within its list row. */
    private static View pressable(View v) {
        // Climbs to the first clickable view but never past a list row, since a row's click goes
        // through its list in press.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView || v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view that holds that text, or is described by it (an icon), the seen ones first. */
    private View holding(String text) {
        // An exact trimmed text or exact content description wins; only when none matches does
        // partial text count, so "OK" picks a view saying OK over a label that contains it.
        List<View> found = reachable(v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)
                || v.getContentDescription() != null && v.getContentDescription().toString().equals(text));
        if (found.isEmpty()) found = reachable(v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
        if (found.isEmpty()) throw new IllegalArgumentException("no text " + text + " shows on " + current);
        return found.get(0);
    }

    /** Where a text's words are a link (a clickable span), a finger taps those words. */
    private boolean link(View v, String words) {
        // Only a laid-out TextView with spanned text can hold a link; false lets tap fall back to
        // pressing.
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned) || ((TextView) v).getLayout() == null) return false;
        TextView t = (TextView) v;
        Spanned text = (Spanned) t.getText();
        int at = text.toString().indexOf(words);
        // Only the first occurrence of the words counts, and a ClickableSpan must overlap it.
        if (at < 0 || text.getSpans(at, at + words.length(), ClickableSpan.class).length == 0) return false;
        if (seen(t, "tap")) {
            Layout layout = t.getLayout();
            // The tap lands on the middle character: for words at offset 10 of length 6, middle is
            // 13; x adds the left padding and subtracts the scroll, y is mid-line plus top padding
            // less scroll.
            int middle = at + words.length() / 2, line = layout.getLineForOffset(middle);
            touch(t, layout.getPrimaryHorizontal(middle) + t.getTotalPaddingLeft() - t.getScrollX(),
                    (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + t.getTotalPaddingTop() - t.getScrollY());
        }
        // True even when the text can't be seen, so tap does not then press the view instead.
        return true;
    }

    /** A person sees a view that shows, has a size and lies on the screen, not clipped away; one scrolled off is scrolled to. */
    private boolean seen(View v, String act) {
        // A shown view outside the visible area asks its ancestors to scroll its whole rect into
        // view, at once, before the check.
        if (v.isShown() && !v.getGlobalVisibleRect(new Rect())) v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new Rect())) return true;
        // The reason names the first failing test: not shown, then zero width or height, otherwise
        // clipped off.
        System.out.println("[launcher] can't " + act + " " + describe(v) + (!v.isShown() ? ": not shown" : v.getWidth() == 0 || v.getHeight() == 0 ? ": no size" : ": not seen"));
        return false;
    }

    /** A finger's tap at that point of the view (its own coordinates). */
    private static void touch(View v, float x, float y) {
        // Down and up share a down time, the up 50 ms later, well short of a long press;
        // coordinates are in the view's own space since the events go straight to it.
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger pulls down from the view's top over half its height, holds, lets go; the display draws meanwhile. */
    private void pull(View view) {
        if (!seen(view, "pull")) return;
        // Starts a tenth of the way down and moves half the height: for an 800 px list, from 80 to
        // 480.
        float x = view.getWidth() / 2f, from = view.getHeight() / 10f, to = from + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        // Twenty moves 20 ms apart in event time, the looper advanced 20 ms after each; the up at
        // 600 ms follows the last move at 400 ms, so the finger holds 200 ms.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 20, 0));
            idle(20);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Presses a view as a person can: one that shows and is enabled; a list row through its list. */
    private void press(View v) {
        if (!seen(v, "press")) return;
        if (!v.isEnabled()) {
            System.out.println("[launcher] can't press " + describe(v) + ": not enabled");
            return;
        }
        // A row of an AdapterView goes through performItemClick with its position and item id, so
        // the list's item listener runs.
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    private String describe(View v) {
        try {
            // The id's entry name, as steps use it; a view with no id, or one not in resources,
            // throws NotFoundException and is named by its class.
            return current.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException noName) {
            return v.getClass().getSimpleName();
        }
    }

    /** The display draws a frame of each window that shows (what moves as it is drawn, a swipe menu's scroll, moves on). */
    private void frame() {
        for (View root : windows()) {
            // A zero-sized window still gets a 1×1 bitmap, since createBitmap rejects a zero size.
            if (display == null || display.getWidth() < root.getWidth() || display.getHeight() < root.getHeight()) {
                display = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            }
            // The draw passes run so whatever advances when drawn moves a step; the pixels
            // themselves are not kept.
            root.draw(new Canvas(display));
        }
    }

    /** Drags the thumb from where it is to PERCENT of the bar, as a finger does. */
    private void seek(AbsSeekBar bar, int percent) {
        if (!bar.isShown() || !bar.isEnabled()) {
            System.out.println("[launcher] can't drag " + describe(bar));
            return;
        }
        // Positions lie along the track between paddings: with a 300 px track, left padding 20,
        // range 0 to 100 and progress 25, the thumb starts at 95 and 60 ends at 200; Math.max
        // keeps min equal to max from dividing by zero.
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + width * (bar.getProgress() - bar.getMin()) / (float) Math.max(1, bar.getMax() - bar.getMin());
        float to = bar.getPaddingLeft() + width * percent / 100f;
        float y = bar.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 10 ms apart, then the up at 120 ms.
        for (int i = 1; i <= 10; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** A finger drags the view's content up by that share of its height (a wheel picker), holds, lets go; the display draws. */
    private void drag(View view, int percent) {
        if (!view.isShown() || !view.isEnabled()) {
            System.out.println("[launcher] can't drag " + describe(view));
            return;
        }
        // Starts at the vertical middle: for a 600 px wheel and drag 30, from 300 up to 120.
        float x = view.getWidth() / 2f, from = view.getHeight() / 2f, to = from - view.getHeight() * percent / 100f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        // This move comes 500 ms after the last, at the same point, so the finger holds still and
        // the release carries little speed.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, to, 0));
        for (int i = 0; i < 60; i++) { // the wheel settles as frames are drawn
            frame();
            idle(16);
        }
    }

    /** Answers the permission prompt of the current screen, handing the result back the way Android does. */
    private void answer(boolean allow) {
        // Only the current screen's last request is considered; one already in answered counts as
        // no prompt.
        ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
        if (asked == null || answered.contains(asked)) {
            System.out.println("[launcher] no permission prompt shows");
            return;
        }
        answered.add(asked);
        Application app = ApplicationProvider.getApplicationContext();
        // The grant or denial is recorded in the app's shadow first, so a permission check inside
        // the callback already sees it.
        if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
        else shadowOf(app).denyPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        // Every requested permission gets the same result.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** Hands a code to the open scanner: to ML Kit's analyser's consumer, or as the old scanner's camera frame. */
    @SuppressWarnings("unchecked")
    private void scan(String code) throws Exception {
        // A PreviewView with a controller marks the CameraX scanner; its analyzer, detectors and
        // consumer are read from private fields, so no camera work runs.
        List<View> previews = reachable(v -> v instanceof PreviewView && ((PreviewView) v).getController() != null);
        if (!previews.isEmpty()) {
            CameraController controller = ((PreviewView) previews.get(0)).getController();
            MlKitAnalyzer analyzer = ReflectionHelpers.getField(controller, "mAnalysisAnalyzer");
            List<Detector<?>> detectors = ReflectionHelpers.getField(analyzer, "detectors");
            androidx.core.util.Consumer<MlKitAnalyzer.Result> consumer = ReflectionHelpers.getField(analyzer, "consumer");
            // The proxy answers as a QR text code with a fixed 300 px box and the code as value
            // and UTF-8 bytes; other methods return null.
            Barcode barcode = new Barcode((BarcodeSource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {BarcodeSource.class},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getFormat": return Barcode.FORMAT_QR_CODE;
                            case "getValueType": return Barcode.TYPE_TEXT;
                            case "getBoundingBox": return new Rect(100, 100, 400, 400);
                            case "getDisplayValue": case "getRawValue": return code;
                            case "getRawBytes": return code.getBytes(StandardCharsets.UTF_8);
                            default: return null;
                        }
                    }));
            Map<Detector<?>, Object> values = new HashMap<>();
            // Each detector gets the one barcode, so whichever detector the consumer reads finds
            // it.
            for (Detector<?> d : detectors) values.put(d, Collections.singletonList(barcode));
            consumer.accept(new MlKitAnalyzer.Result(values, SystemClock.uptimeMillis(), new HashMap<>()));
            return;
        }
        List<View> surfaces = reachable(v -> v instanceof SurfaceView);
        if (surfaces.isEmpty()) throw new IllegalArgumentException("no scanner shows on " + current);
        // When no camera is open yet, each callback on the SurfaceView's fake holder is told its
        // surface was created, which is where the scanner opens the camera.
        if (CameraManager.get() == null || CameraManager.get().getCamera() == null) { // its surface comes up
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) surfaces.get(0)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        }
        // The code becomes a 480×480 QR inside a 640×480 YUV 4:2:0 buffer of 460800 bytes: all
        // 255, dark modules set to 0 in the luminance rows, shifted 80 px to centre it.
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 480, 480);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 480; y++) for (int x = 0; x < 480; x++) if (qr.get(x, y)) frame[y * 640 + 80 + x] = 0;
        // The frame goes to the preview callback the scanner set on its camera.
        shadowOf(CameraManager.get().getCamera()).invokePreviewCallback(frame);
    }

    /** The phone joins a Wi-Fi network: its connection info, the network callbacks and broadcasts say so. */
    private void wifi(String ssid) {
        Application app = ApplicationProvider.getApplicationContext();
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        ScanResult seen = new ScanResult(); // the joined network is in the phone's scan list (2.4 GHz)
        seen.SSID = ssid;
        seen.BSSID = "02:00:00:00:00:01";
        seen.frequency = 2437;
        shadowOf(info).setBSSID(seen.BSSID);
        shadowOf(wm).setConnectionInfo(info);
        // Scan results and connection info carry the same SSID and BSSID, so code that looks up
        // the joined network in the scan list finds it.
        shadowOf(wm).setScanResults(List.of(seen));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes a connected Wi-Fi one in the NetworkInfo API and in
        // NetworkCapabilities, which now hold Wi-Fi transport besides internet.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(network);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Callbacks are copied first since one may unregister while told; each hears onAvailable,
        // then onCapabilitiesChanged.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onAvailable(cm.getActiveNetwork());
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        }
        // Receivers of the network-state and connectivity broadcasts hear of the join too.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network));
    }

    /** Taps the newest notification the app posted: its content intent goes out as Android sends it. */
    private void notification() throws Exception {
        NotificationManager nm = (NotificationManager) current.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification newest = null; // the store is unordered: the newest is the one posted last
        // The >= lets a later entry with an equal when win.
        for (Notification n : shadowOf(nm).getAllNotifications()) if (newest == null || n.when >= newest.when) newest = n;
        if (newest == null || newest.contentIntent == null) {
            System.out.println("[launcher] no notification to tap");
            return;
        }
        System.out.println("[launcher] notification: " + newest.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + newest.extras.getCharSequence(Notification.EXTRA_TEXT));
        Application app = ApplicationProvider.getApplicationContext();
        Intent saved = shadowOf(newest.contentIntent).getSavedIntent();
        // An activity intent gets FLAG_ACTIVITY_NEW_TASK, which a start from the application
        // context needs; follow takes it from the application's queue after the step.
        if (shadowOf(newest.contentIntent).isActivityIntent()) app.startActivity(new Intent(saved).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else if (shadowOf(newest.contentIntent).isBroadcastIntent()) app.sendBroadcast(saved);
        else if (shadowOf(newest.contentIntent).isServiceIntent()) app.startService(saved);
        // With auto-cancel, the tapped notification is matched by identity among the active ones
        // and cancelled by its tag and id.
        if ((newest.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            for (android.service.notification.StatusBarNotification n : nm.getActiveNotifications()) {
                if (n.getNotification() == newest) nm.cancel(n.getTag(), n.getId());
            }
        }
    }

    /** A stand-in's path called from outside the app, as a device or another person would. */
    private static void get(String path) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Standins.cloud.url() + path).openConnection();
        // Codes of 400 and up carry their body in the error stream; getErrorStream may return
        // null, printed as an empty answer.
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            System.out.println("[launcher] answer " + http.getResponseCode() + ": " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    private void idle(long ms) {
        // Advances the main looper's clock by ms and runs everything due within that span, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void report() {
        // One line per step: the activity's class, " (finishing)" when it is going, then each
        // visible fragment depth first, any new toast and an unanswered prompt.
        StringBuilder line = new StringBuilder("[launcher] showing " + current.getClass().getName()
                + (current.isFinishing() ? " (finishing)" : ""));
        if (current instanceof FragmentActivity) {
            fragments(((FragmentActivity) current).getSupportFragmentManager().getFragments(), line);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            // A toast with a custom view is printed as the concatenated texts of that view.
            line.append("  [toast: ").append(toast.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView())).append("]");
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
        if (asked != null && !answered.contains(asked)) line.append("  [asks: ").append(String.join(", ", asked.requestedPermissions)).append("]");
        System.out.println(line);
    }

    /** The texts that show on the top dialog or screen, in order. */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Only texts on screen count; each is trimmed, empty ones dropped and line breaks turned
        // to spaces, so one view gives one item.
        for (View v : reachable(v -> v instanceof TextView && v.isShown())) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty() && onScreen(v)) texts.add(t.replace('\n', ' '));
        }
        return texts;
    }

    /**
     * Concatenates the text of every TextView under the view, depth first, with no separator.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private void fragments(List<Fragment> list, StringBuilder line) {
        for (Fragment f : list) {
            // A hidden fragment is skipped together with its children.
            if (!f.isVisible()) continue;
            line.append(" > ").append(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager().getFragments(), line);
        }
    }

    private void shoot(String name) throws Exception {
        // The screen and each window over it are drawn onto one bitmap the screen's size, in
        // windows() order.
        List<View> windows = windows();
        View root = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View top : windows.subList(1, windows.size())) { // over the screen: a dialog dimmed and placed as the phone does, a pop-up where it drops
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) top.getLayoutParams();
            canvas.save();
            // Sub-windows such as pop-ups move by their layout x and y; other windows, such as
            // dialogs, first dim the screen with 0x66 alpha, 102 of 255 or 40%, then are centred,
            // or set on the bottom edge for BOTTOM gravity: a 900 px tall dialog on a 1782 px
            // screen sits 441 px down.
            if (lp.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && lp.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                canvas.translate(lp.x, lp.y);
            } else {
                canvas.drawColor(0x66000000);
                boolean bottom = (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
                canvas.translate((root.getWidth() - top.getWidth()) / 2f, bottom ? root.getHeight() - top.getHeight() : (root.getHeight() - top.getHeight()) / 2f);
            }
            top.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // %02d pads the count, so the third shot named Login is 03-Login.png and files sort in
        // shot order up to 99.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launcher] wrote " + file.getPath());
    }
}
