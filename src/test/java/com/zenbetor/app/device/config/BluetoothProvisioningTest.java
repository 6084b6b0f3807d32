/*
 * Tests BLE Wi-Fi provisioning straight through ConfigNetManager, without the app's helper,
 * against a FakeBleDevice whose flags change how it answers. setUp makes BLE available, binds
 * BleService in-process, initialises the SDK and creates the manager. scanFor advertises one
 * device and collects what the scan reports. provision sends the Wi-Fi details to the first found
 * device and runs thirty simulated seconds. The callbacks write into shared fields that each test
 * reads afterwards. tearDown stops the configuration and clears the cloud URL property.
 */
package com.zenbetor.app.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.jd.smartcloudmobilesdk.confignet.ConfigNetManager;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleConfigCallback;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleScanCallback;
import com.jd.smartcloudmobilesdk.confignet.ble.core.BleService;
import com.jd.smartcloudmobilesdk.init.JDSmartSDK;
import com.zenbetor.app.device.DeviceCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.ble.FakeBleDevice;
import stubs.cloud.CloudServer;

/** BLE Wi-Fi provisioning through ConfigNetManager, BleConfigSession and AndroidBleGatt against a shadowed device. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothProvisioningTest {

    /**
     * One code/mac entry for each time a device reported itself online.
     */
    private final List<String> calledIn = new ArrayList<>();
    private final List<Integer> statuses = new ArrayList<>();
    private final List<BleDevice> found = new ArrayList<>();
    /**
     * Counts onWiFiInfoSendSuccess calls; the timeout tests expect 0.
     */
    private int sent;
    private ConfigNetManager manager;
    /**
     * Set only by the lookup test. While it is null, a device that joins is recorded only in
     * calledIn.
     */
    private CloudServer cloud;

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleService service = Robolectric.setupService(BleService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BleService.class),
                new ComponentName(app, BleService.class), service.onBind(null));
        JDSmartSDK.getInstance().init(app, "app-key");
        manager = new ConfigNetManager();
        idle(0);
    }

    @After
    public void tearDown() {
        manager.stopBleConfig();
        // Cleared so the URL set by the lookup test does not reach later tests.
        System.clearProperty("jd.cloud.url");
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private FakeBleDevice scanFor(String address) {
        // Product code 001001 is what the found entry reports as its productUuid.
        FakeBleDevice device = new FakeBleDevice(address, "001001", (code, mac) -> {
            calledIn.add(code + "/" + mac);
            if (cloud != null) cloud.reportBleOnline(code, mac);
        })
                .network("Home", "a much longer secret password");
        manager.startBleScan(new BleScanCallback() {
            @Override
            public void onScanResult(BleDevice d) {
                found.add(d);
            }

            @Override
            public void onScanFailed(int code) {
            }
        });
        // The first idle lets the scan start before the device advertises; the second lets the
        // result reach onScanResult.
        idle(0);
        device.advertise();
        idle(0);
        return device;
    }

    private void provision(String ssid, String password) {
        manager.startBleConfigDirectly(ssid, password, found.get(0), new BleConfigCallback() {
            @Override
            public void onWiFiStatus(BleDevice device, int status) {
                statuses.add(status);
            }

            @Override
            public void onWiFiInfoSendSuccess(BleDevice device) {
                sent++;
            }
        });
        // Thirty simulated seconds leave room for the exchange to finish, and for the connect and
        // write timeouts to fire in the tests that expect them.
        idle(30_000);
    }

    @Test
    public void deviceJoinsHomeWifiAndCallsIn() {
        FakeBleDevice device = scanFor("AA:BB:CC:DD:EE:01");
        assertEquals(1, found.size());
        assertEquals("001001", found.get(0).getProductUuid());
        assertEquals("AA:BB:CC:DD:EE:01", found.get(0).deviceMac);

        provision("Home", "a much longer secret password");

        assertEquals("Home", device.receivedSsid);
        assertEquals("a much longer secret password", device.receivedPassword);
        assertEquals(0, device.badFrames);
        assertEquals(1, sent);
        // no write timeout (33) after the acknowledged writes, no connect timeout (34)
        assertEquals(List.of(2), statuses);
        assertTrue(device.joined);
        assertEquals(List.of("001001/AA:BB:CC:DD:EE:01"), calledIn);
        // the status report (operate type 23) is acknowledged with command 7
        assertTrue(device.commands.contains(7));
    }

    @Test
    public void lookupThenTokenPollReportsTheBoundDevice() throws InterruptedException {
        // Only this test points the SDK at the test cloud through jd.cloud.url, so the manager can
        // look the product up and report the bind.
        cloud = DeviceCloud.INSTANCE.getServer();
        System.setProperty("jd.cloud.url", cloud.url());
        scanFor("AA:BB:CC:DD:EE:05");
        List<String> bound = new ArrayList<>();
        // Unlike startBleConfigDirectly, startBleConfig reports the bind through onConfigBind,
        // which the loop below waits for.
        manager.startBleConfig("Home", "a much longer secret password", found.get(0), new BleConfigCallback() {
            @Override
            public void onConfigBind(String feedId, String deviceId, int bindStatus) {
                bound.add(bindStatus + " " + deviceId);
            }
        });
        // At most 500 rounds, each a real 10 ms sleep plus 200 ms of looper time. The real sleep
        // gives work off the main looper time to answer.
        for (int i = 0; i < 500 && bound.isEmpty(); i++) {
            Thread.sleep(10);
            idle(200);
        }
        assertEquals("OT温控器", found.get(0).getDeviceName());
        // Calling reportBleOnline again yields the id the server holds for this code and MAC. The
        // bind must report status 1 with that id.
        assertEquals(List.of("1 " + cloud.reportBleOnline("001001", "AA:BB:CC:DD:EE:05")), bound);
    }

    @Test
    public void wrongPasswordReportsStatus4() {
        FakeBleDevice device = scanFor("AA:BB:CC:DD:EE:02");
        provision("Home", "wrong");
        assertEquals(List.of(4), statuses);
        assertFalse(device.joined);
        assertTrue(calledIn.isEmpty());
    }

    @Test
    public void deviceThatNeverConnectsReportsConnectTimeout() {
        FakeBleDevice device = scanFor("AA:BB:CC:DD:EE:03");
        // A device that refuses connections gets no writes or commands, and only status 34
        // arrives.
        device.connectable = false;
        provision("Home", "a much longer secret password");
        assertEquals(List.of(34), statuses);
        assertEquals(0, sent);
        assertTrue(device.commands.isEmpty());
    }

    @Test
    public void unacknowledgedWriteReportsWriteTimeout() {
        FakeBleDevice device = scanFor("AA:BB:CC:DD:EE:04");
        // With writes left unacknowledged, only status 33 comes back and no send success is
        // counted.
        device.acknowledgeWrites = false;
        provision("Home", "a much longer secret password");
        assertEquals(List.of(33), statuses);
        assertEquals(0, sent);
        assertFalse(device.joined);
    }
}
