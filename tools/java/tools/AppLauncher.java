package tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a person would, from the manifest's launcher activity through the Application class,
 * under Robolectric, and walks the steps given in -Dsteps (separated by ';'):
 * click:ID, type:ID=TEXT, wait:MS, back, shoot[:NAME]. After each step it prints the activity and the
 * fragments that show; each shoot writes a PNG of the screen under target/screens/.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="shoot;click:app_agree;wait:1500;shoot"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppLauncher {

    private Activity current;
    private int shots;
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        Standins.start();
        Application app = ApplicationProvider.getApplicationContext();
        // Robolectric installs no manifest content providers: start androidx.startup's as Android would.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The device is on a network with internet access.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(launch);
        String steps = System.getProperty("steps", "wait:1500;shoot");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            System.out.println("[launcher] " + step);
            switch (verb) {
                case "click":
                    find(arg).performClick();
                    break;
                case "type":
                    ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                    break;
                case "wait":
                    Thread.sleep(Long.parseLong(arg)); // timers and network calls run on other threads
                    idle(Long.parseLong(arg));
                    break;
                case "back":
                    if (dialogs().isEmpty()) current.onBackPressed();
                    else dialogs().get(0).onBackPressed();
                    break;
                case "shoot":
                    shoot(arg.isEmpty() ? current.getClass().getSimpleName() : arg);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            idle(300);
            follow();
            report();
        }
    }

    private void show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        current = controller.get();
        idle(300);
        follow();
        report();
    }

    /** Moves to the activity the current one started, if any. */
    private void follow() throws ClassNotFoundException {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null) {
            show(next);
        }
    }

    /** The dialogs that show, the newest (the one a user sees on top) first. */
    private static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown.add(0, d);
        return shown;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View find(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View view = null;
        for (Dialog d : dialogs()) if (view == null && id != 0) view = d.findViewById(id);
        if (view == null && id != 0) view = current.getWindow().getDecorView().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view with id " + idName + " on " + current);
        return view;
    }

    private void report() {
        StringBuilder line = new StringBuilder("[launcher] showing " + current.getClass().getName()
                + (current.isFinishing() ? " (finishing)" : ""));
        if (current instanceof FragmentActivity) {
            fragments(((FragmentActivity) current).getSupportFragmentManager().getFragments(), line);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            line.append("  [toast: ").append(toast.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView())).append("]");
        }
        System.out.println(line);
    }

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
            if (!f.isVisible()) continue;
            line.append(" > ").append(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager().getFragments(), line);
        }
    }

    private void shoot(String name) throws Exception {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<Dialog> shown = dialogs();
        Collections.reverse(shown);
        for (Dialog d : shown) { // over the screen, dimmed, as the phone shows a dialog
            View top = d.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            boolean bottom = (d.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
            canvas.save();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, bottom ? root.getHeight() - top.getHeight() : (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launcher] wrote " + file.getPath());
    }
}
