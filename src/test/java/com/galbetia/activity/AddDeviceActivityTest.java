/*
 * Drives the temperature-sensor add flow end to end against a local SensorDevice stub and the
 * shared DeviceCloud. startOnHomeWifi signs in, starts the sensor, points the app at the sensor's
 * smart-config and discovery addresses through system properties, fakes a connected home Wi-Fi and
 * its scan list, then walks the activity's first two steps. Each test then checks what follows.
 * The sensor is kept in a field so stopSensor can stop it after every test, and started drains
 * Robolectric's queue of started activities to find the screen that opened next.
 */
package com.galbetia.activity;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.toastText;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.fragment.linkDevice.TempLinkSuccessFragment;
import com.galbetia.application.MyApplication;
import com.galbetia.fragment.me.OldMeScreensTest;
import com.galbetia.model.LocalUserInfoBean;
import com.galbetia.utils.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.device.DeviceCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import galbetia.matrix.MatrixCloud;
import stubs.sensor.SensorDevice;

/** Adding a temperature sensor: smart config of the home Wi-Fi, LAN discovery, then the device-cloud bind. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Set by startOnHomeWifi; it stays null when a test fails before the sensor starts, which is
     * why stopSensor checks it.
     */
    private SensorDevice sensor;

    @After
    public void stopSensor() {
        if (sensor != null) sensor.stop();
    }

    /** alsoSeen: scan entries listed after the connected one. */
    private AddDeviceActivity startOnHomeWifi(String sensorId, int frequency, ScanResult... alsoSeen) throws Exception {
        MatrixCloud.saveAccount(DeviceCloud.INSTANCE.signIn(), 0, "");
        sensor = new SensorDevice(sensorId, "Home", "secret123").start(0, 0);
        // The properties and Wi-Fi shadows are all set before the activity is built, so its
        // screens find them whenever they read them.
        System.setProperty("app.matrix.smartconfig", sensor.smartConfigAddress());
        System.setProperty("app.matrix.discovery", sensor.discoveryAddress());
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID("a0:b1:c2:d3:e4:f5");
        ScanResult home = new ScanResult();
        home.SSID = "Home";
        home.BSSID = "a0:b1:c2:d3:e4:f5";
        // ScanResult frequencies are in MHz: 2437 is on the 2.4 GHz band and 5180 on the 5 GHz
        // band, which is what the refusal tests vary.
        home.frequency = frequency;
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(info);
        // The connected network's entry always comes first, then the extra entries in the order
        // given, so a caller controls which band is listed first.
        java.util.List<ScanResult> seen = new ArrayList<>(java.util.List.of(home));
        seen.addAll(java.util.List.of(alsoSeen));
        shadowOf(context.getSystemService(WifiManager.class)).setScanResults(seen);
        // The number the sensor's own screen took.
        SPUtils.setShareData(context, "tempDeviceNumForBind", sensorId);

        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        // The first click leaves the intro step; the second, after the password is typed, starts
        // smart config on the shown SSID.
        step(activity).requireView().findViewById(R.id.next_step).performClick();
        idle(100);
        assertEquals("Home", ((TextView) step(activity).requireView().findViewById(R.id.tv_wifi_ssid)).getText().toString());
        ((TextView) step(activity).requireView().findViewById(R.id.et_wifi_pwd)).setText("secret123");
        step(activity).requireView().findViewById(R.id.next_step).performClick();
        idle(100);
        return activity;
    }

    /**
     * The current step is whichever fragment sits in R.id.container; it changes as the flow moves
     * on, so callers look it up again each time.
     */
    private static Fragment step(AddDeviceActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theSensorJoinsIsFoundAndIsBoundToTheAccount() throws Exception {
        // A fresh 12-character id per run: the low 24 bits of nanoTime as six hex digits, e.g.
        // 0x00ABCD gives "A0B1C200ABCD", so binds left in the shared cloud are unlikely to collide
        // with it.
        String sensorId = "A0B1C2" + String.format("%06X", System.nanoTime() & 0xFFFFFF);
        AddDeviceActivity activity = startOnHomeWifi(sensorId, 2437);

        waitFor(sensor::joined);
        waitFor(() -> step(activity) instanceof TempLinkSuccessFragment);
        assertEquals(sensorId, step(activity).requireArguments().getString("sensorPhysicsId"));
        assertTrue(DeviceCloud.INSTANCE.post("matrix/isDeviceBound", new kotlin.Pair<>("physicalDeviceId", sensorId)).contains("\"data\":true"));

        // No boiler in the family yet: the sensor goes to a family instead.
        MyApplication.setCurrentFamilyDevice(new ArrayList<>());
        MyApplication.setLocalUserInfo(new Gson().fromJson(DeviceCloud.INSTANCE.post("user/info"), LocalUserInfoBean.class));
        step(activity).requireView().findViewById(R.id.bt_immediately_use).performClick();
        // A one-element array lets the waitFor lambda store the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(SensorToDeviceActivity.class)) != null);
        assertEquals(sensorId, next[0].getStringExtra("sensorId"));
        // Setting up SensorToDeviceActivity is what starts PersonalExtendActivity, which is read
        // straight after.
        Robolectric.buildActivity(SensorToDeviceActivity.class, next[0]).setup();
        Intent family = started(PersonalExtendActivity.class);
        assertEquals(sensorId, family.getStringExtra("sensorId"));
        PersonalExtendActivity chooser = Robolectric.buildActivity(PersonalExtendActivity.class, family).setup().get();
        RecyclerView families = chooser.findViewById(R.id.lv_family);
        // One row appears once the account's family list loads; tapping it binds the sensor to
        // that family, confirmed by polling sensorDetail until it answers code 0.
        waitFor(() -> families.getAdapter().getItemCount() == 1);
        OldMeScreensTest.tapRow(families, 0);
        waitFor(() -> DeviceCloud.INSTANCE.post("api/device/sensorDetail", new kotlin.Pair<>("physicsId", sensorId)).contains("\"code\":0"));
    }

    /**
     * Pops started intents until one targets cls; intents for other classes are consumed and lost,
     * and null means the queue ran empty.
     */
    private Intent started(Class<?> cls) {
        Intent i;
        while ((i = shadowOf((Application) context).getNextStartedActivity()) != null)
            if (cls.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    @Test
    public void aDualBandNetworkListedFiveGigahertzFirstIsNotRefused() throws Exception {
        ScanResult home24 = new ScanResult();
        home24.SSID = "Home";
        home24.BSSID = "a0:b1:c2:d3:e4:f6";
        home24.frequency = 2437;
        // The connected 5 GHz entry comes first, with a 2.4 GHz entry of the same SSID after it;
        // the flow must move past DeviceAddFragmentTwo and the sensor must still join.
        AddDeviceActivity activity = startOnHomeWifi("A0B1C2" + String.format("%06X", System.nanoTime() & 0xFFFFFF), 5180, home24);

        assertFalse(step(activity) instanceof AddDeviceActivity.DeviceAddFragmentTwo);
        waitFor(sensor::joined);
    }

    @Test
    public void aFiveGigahertzNetworkIsRefusedBeforeSmartConfig() throws Exception {
        AddDeviceActivity activity = startOnHomeWifi("A0B1C2FFFFF1", 5180);

        // Staying on DeviceAddFragmentTwo with a toast mentioning 5G is the refusal.
        assertTrue(step(activity) instanceof AddDeviceActivity.DeviceAddFragmentTwo);
        assertTrue(toastText().contains("5G"));
        // Gives a smart config that had started time to reach the sensor before checking that it
        // did not join.
        idle(1500);
        assertFalse(sensor.joined());
    }
}
