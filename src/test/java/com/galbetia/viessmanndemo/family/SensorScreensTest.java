/*
 * Drives the sensor screens under Robolectric against the cloud that DeviceCloud posts to. Each
 * test signs a user in, posts a boiler bind over HTTP and binds the sensor through the Matrix SDK,
 * then builds each screen from the intent that the previous screen started. next() takes that
 * intent from the application's shadow queue. waitFor from CloudTestSupport pumps the main looper
 * while replies arrive on other threads. settle() idles after every test so that late callbacks
 * run before the next one.
 */
package com.galbetia.viessmanndemo.family;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.oldRepliesDelivered;
import static com.zenbetor.app.auth.CloudTestSupport.toastText;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galbetia.activity.AddDeviceActivity;
import com.galbetia.activity.SensorToDeviceActivity;
import com.galbetia.fragment.linkDevice.TempLinkSuccessFragment;
import com.galbetia.utils.DialogUtils;
import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.device.DeviceCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import galbetia.matrix.MatrixCloud;
import galbetia.matrix.app.Matrix;
import kotlin.Pair;

/** A temperature sensor after it is added: bound to a boiler, then its curve, details and rename from the old device list. */
@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest {

    /**
     * Six fixed hex digits followed by the low 24 bits of nanoTime as six upper-case hex digits,
     * giving a twelve-character id per test instance; e.g. a nanoTime ending in 0xABCDEF gives
     * A0B1C2ABCDEF. The detail test relies on this even length when it formats the id as a
     * colon-separated MAC.
     */
    private final String sensorId = "A0B1C2" + String.format("%06X", System.nanoTime() & 0xFFFFFF);

    @After
    public void settle() {
        // Runs main-looper tasks due in the next 100 ms, so callbacks queued by this test are not
        // left pending.
        idle(100);
    }

    private static String post(String path, String key, Object value) {
        // Posts a single key/value pair and hands back what DeviceCloud.post answers, which the
        // first test searches as text.
        return DeviceCloud.INSTANCE.post(path, new Pair<>(key, value));
    }

    /** A signed-in user (HTTP and SDK) with a bound boiler; the sensor is bound in the SDK as the add flow leaves it. Answers the boiler's serial. */
    private String boilerAndNewSensor() {
        // Signs in through DeviceCloud and stores the result with MatrixCloud, so the HTTP calls
        // and the SDK calls below act for the same account.
        MatrixCloud.saveAccount(DeviceCloud.INSTANCE.signIn(), 0, "");
        // Prefix plus up to nine digits of nanoTime, so repeated runs against the same server get
        // distinct boilers; e.g. a nanoTime of 12345678901234 gives 7722127678901234.
        String boiler = "7722127" + (System.nanoTime() % 1_000_000_000L);
        post("stub/online", "physicsId", boiler);
        post("api/device/bindDevice", "physicsId", boiler);
        sdkBind(sensorId);
        return boiler;
    }

    /**
     * bindDevice answers asynchronously. The one-element array lets the anonymous callback set a
     * flag that the waiting lambda can read, because captured locals must be effectively final. An
     * error is thrown as an AssertionError on the thread that delivers it. If success never
     * arrives, waitFor gives up after 15 seconds.
     */
    private static void sdkBind(String sensor) {
        boolean[] bound = {false};
        Matrix.bindManager().bindDevice("sensorap41", sensor, "sensor01", new galbetia.matrix.MatrixCallback<galbetia.matrix.model.Device>() {
            public void success(galbetia.matrix.model.Device d) { bound[0] = true; }
            public void error(galbetia.matrix.MatrixError e) { throw new AssertionError(e); }
        });
        waitFor(() -> bound[0]);
    }

    /** The next activity started of that class (others started before it are passed over), or null. */
    private static Intent next(Class<?> cls) {
        Intent i;
        // Consumes started intents in order. Intents of other classes are dropped for good, so a
        // later call that looks for them returns null.
        while ((i = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null)
            if (cls.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    private static void tap(ListView list) {
        // Asks the adapter for a fresh view of row 0 and clicks its item layout. The listener is
        // whatever getView attached, so the row need not be laid out in the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_simple_device_item).performClick();
    }

    /** The old shell's device list, loaded; the boiler list it keeps is what the bind screen offers. */
    private static GridView deviceList() {
        MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView[] grid = new GridView[1];
        // Needs at least two items because openCurve clicks the tile at position 1. The grid is
        // assigned inside the condition so that the view that passed the check is the one
        // returned.
        waitFor(() -> (grid[0] = shell.findViewById(R.id.lv_device_list)) != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() > 1);
        return grid[0];
    }

    /** Taps the sensor tile of the device list: the curve opens for that sensor. */
    private static TempLineActivity openCurve() {
        GridView grid = deviceList();
        // Clicks the add view inside tile 1, then builds TempLineActivity from the intent that
        // this click started.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.device_list_add).performClick();
        return Robolectric.buildActivity(TempLineActivity.class, next(TempLineActivity.class)).setup().get();
    }

    @Test
    public void theAddedSensorIsNamedAndBoundToTheChosenBoiler() {
        String boiler = boilerAndNewSensor();
        // Loads the device list first, so that the boiler list the chooser offers is already
        // filled in.
        deviceList();
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        TempLinkSuccessFragment success = new TempLinkSuccessFragment();
        Bundle args = new Bundle();
        args.putString("sensorPhysicsId", sensorId);
        success.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView works on the following
        // lines.
        add.getSupportFragmentManager().beginTransaction().replace(R.id.container, success).commitNow();
        ((EditText) success.requireView().findViewById(R.id.et_nick_name)).setText("卧室温度");
        // Sends the rename. The chooser intent is only started after the reply, hence the wait
        // below.
        success.requireView().findViewById(R.id.bt_immediately_use).performClick();
        Intent[] bind = new Intent[1];
        // The intent found inside the condition is kept in bind[0] and used to build the chooser.
        waitFor(() -> (bind[0] = next(SensorToDeviceActivity.class)) != null);

        SensorToDeviceActivity chooser = Robolectric.buildActivity(SensorToDeviceActivity.class, bind[0]).setup().get();
        tap(chooser.findViewById(R.id.lv_device));
        // The chooser finishing marks the end of the bind, so the boiler detail is read only after
        // it.
        waitFor(chooser::isFinishing);
        String detail = post("api/device/detail", "physicsId", boiler);
        // The detail text doubles as the failure message. It must contain both the sensor id and
        // the alias typed above as JSON fields.
        assertTrue(detail, detail.contains("\"sensorId\":\"" + sensorId + "\"") && detail.contains("\"sensorAlias\":\"卧室温度\""));
    }

    /** The screen goes (rotated, or the app closed) before the rename answers: the answer opens nothing. */
    @Test
    public void aRenameThatAnswersAfterTheScreenWentOpensNothing() {
        boilerAndNewSensor();
        ActivityController<AddDeviceActivity> add = Robolectric.buildActivity(AddDeviceActivity.class).setup();
        TempLinkSuccessFragment success = new TempLinkSuccessFragment();
        Bundle args = new Bundle();
        args.putString("sensorPhysicsId", sensorId);
        success.setArguments(args);
        add.get().getSupportFragmentManager().beginTransaction().replace(R.id.container, success).commitNow();
        success.requireView().findViewById(R.id.bt_immediately_use).performClick();
        // Destroys the screen while the rename request can still be in flight.
        add.pause().stop().destroy();
        // Waits until MyOkHttpUtils has no running calls and then idles, so the late reply's
        // callback has already run when the check below is made.
        oldRepliesDelivered();
        // next() drains every started intent, so null means no chooser was started at any point,
        // either before or after the destroy.
        assertNull(next(SensorToDeviceActivity.class));
    }

    @Test
    public void aBoilerThatIsNotTheUsersIsRefused() {
        boilerAndNewSensor();
        // The device list is loaded while the first user is signed in, so the boiler list it keeps
        // belongs to that user.
        deviceList();
        // Another user adds a sensor; the boiler list the shell kept is not theirs.
        MatrixCloud.saveAccount(DeviceCloud.INSTANCE.signIn(), 0, "");
        // Keeps the six-digit prefix but ends in FFFFFF. This differs from sensorId unless its low
        // 24 bits were all ones.
        String other = sensorId.substring(0, 6) + "FFFFFF";
        sdkBind(other);
        // Built directly from a sensorId extra rather than from a started intent.
        SensorToDeviceActivity chooser = Robolectric.buildActivity(SensorToDeviceActivity.class,
                new Intent().putExtra("sensorId", other)).setup().get();
        tap(chooser.findViewById(R.id.lv_device));
        waitFor(() -> "该设备不存在".equals(toastText()));
        // On refusal the chooser shows the toast and stays open, unlike the success path, where it
        // finishes.
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void theCurveShowsWhatTheSensorReported() {
        // boilerAndNewSensor runs first as an argument, so sign-in and the SDK bind happen before
        // the server pairs the sensor with the boiler.
        DeviceCloud.INSTANCE.post("api/device/sensorBindBoiler", new Pair<>("physicsId", boilerAndNewSensor()), new Pair<>("sensorId", sensorId));
        // Two readings in order; the checks below expect the later one at index 1.
        DeviceCloud.INSTANCE.post("stub/sensorReading", new Pair<>("sensorId", sensorId), new Pair<>("tmp", "19.5"), new Pair<>("hum", "40"));
        DeviceCloud.INSTANCE.post("stub/sensorReading", new Pair<>("sensorId", sensorId), new Pair<>("tmp", "22.0"), new Pair<>("hum", "52"));

        TempLineActivity curve = openCurve();
        // The wait relies on the activity adding to this same list object, which the local
        // reference keeps pointing at.
        List<PointF> tem = ReflectionHelpers.getField(curve, "temData");
        waitFor(() -> tem.size() == 2);
        // Index 1 must hold the second reading: temperature 22.0 here and humidity 52 below.
        assertEquals(22.0f, tem.get(1).y, 0.01f);
        assertEquals(52f, ReflectionHelpers.<List<PointF>>getField(curve, "humData").get(1).y, 0.01f);
    }

    @Test
    public void theDetailsOpenFromTheCurveAndRenameTheSensor() {
        DeviceCloud.INSTANCE.post("api/device/sensorBindBoiler", new Pair<>("physicsId", boilerAndNewSensor()), new Pair<>("sensorId", sensorId));
        // right is read directly as a field of TempLineActivity; clicking it starts the detail
        // screen.
        openCurve().right.performClick();
        TempDeviceDetailActivity detail = Robolectric.buildActivity(TempDeviceDetailActivity.class, next(TempDeviceDetailActivity.class)).setup().get();
        TextView name = detail.findViewById(R.id.tv_d1), mac = detail.findViewById(R.id.tv_d4);
        // The name shown is the alias given in sdkBind, and it arrives asynchronously.
        waitFor(() -> "sensor01".contentEquals(name.getText()));
        // The regex puts a colon after every pair except the last, e.g. A0B1C2ABCDEF becomes
        // A0:B1:C2:AB:CD:EF.
        assertEquals(sensorId.replaceAll("(..)(?!$)", "$1:"), mac.getText().toString());

        // Opens the input dialog that DialogUtils keeps in its static dialog field. Typing into it
        // and confirming sends the rename, and the name view changes once the reply comes back.
        detail.findViewById(R.id.iv_modify).performClick();
        ((EditText) DialogUtils.dialog.findViewById(R.id.et_dialog_input)).setText("书房温度");
        DialogUtils.dialog.findViewById(R.id.tv_dialog_conform).performClick();
        waitFor(() -> "书房温度".contentEquals(name.getText()));
    }
}
