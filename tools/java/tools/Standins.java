package tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import androidx.test.core.app.ApplicationProvider;
import stubs.ble.FakeBleDevice;
import stubs.cloud.CloudServer;
import stubs.gateway.FakeGateway;
import stubs.hotspot.HotspotDevice;
import stubs.sensor.SensorDevice;

/** Starts the stand-ins in stubs/server (once per run) and points the app's settings at them on this machine. */
final class Standins {

    static CloudServer cloud;

    private Standins() {
    }

    static void start() throws Exception {
        if (cloud == null) {
            cloud = new CloudServer().start(0);
            System.setProperty("app.cloud.host", cloud.url());
            System.out.println("[launcher] cloud stand-in at " + cloud.url());
            // -Duser=PHONE:PASSWORD[:NAME] signs a user up on the stand-in first, as the register screen would.
            String[] user = System.getProperty("user", "").split(":");
            if (user.length >= 2) {
                cloud.seedUser(user[0], user[1], user.length > 2 ? user[2] : user[0]);
            }
            // -Dnetworks=SSID:PASSWORD[,SSID:PASSWORD...]: the home Wi-Fi networks the devices below see, strongest first.
            String[] networks = System.getProperty("networks", "").isEmpty() ? new String[0] : System.getProperty("networks").split(",");
            // -Dhotspot=PHYSICS_ID: a BOILER_1 boiler waiting on its own hotspot.
            String hotspotId = System.getProperty("hotspot", "");
            if (!hotspotId.isEmpty()) {
                HotspotDevice hotspot = new HotspotDevice(hotspotId, cloud);
                for (int i = 0; i < networks.length; i++) {
                    hotspot.addNetwork(networks[i].split(":")[0], networks[i].split(":", 2)[1], -45 - 5 * i);
                }
                hotspot.start(0);
                System.setProperty("boiler.hotspot.url", hotspot.url());
                System.out.println("[launcher] boiler hotspot of " + hotspotId + " at " + hotspot.url());
            }
            // -Dgateway=PHYSICS_ID: a touch-screen boiler's gateway, found by DoIP discovery on loopback.
            String gatewayId = System.getProperty("gateway", "");
            if (!gatewayId.isEmpty()) {
                FakeGateway gateway = new FakeGateway(gatewayId, cloud);
                for (int i = 0; i < networks.length; i++) {
                    gateway.addNetwork(networks[i].split(":")[0], networks[i].split(":", 2)[1], 90 - 10 * i);
                }
                System.setProperty("vicommunication.broadcastAddress", "127.0.0.1");
                System.out.println("[launcher] DoIP gateway of " + gatewayId + " on 127.0.0.1:" + FakeGateway.DOIP_PORT);
            }
            // -Dsensor=PHYSICS_ID: a Wi-Fi temperature sensor waiting for smart config, on the first of the networks.
            String sensorId = System.getProperty("sensor", "");
            if (!sensorId.isEmpty() && networks.length > 0) {
                SensorDevice sensor = new SensorDevice(sensorId, networks[0].split(":")[0], networks[0].split(":", 2)[1]).start(0, 0);
                System.setProperty("app.matrix.smartconfig", sensor.smartConfigAddress());
                System.setProperty("app.matrix.discovery", sensor.discoveryAddress());
                System.out.println("[launcher] sensor " + sensorId + " on " + sensor.smartConfigAddress() + ", discovery " + sensor.discoveryAddress());
            }
            // -Dble=PRODUCT_CODE/MAC (001001 OT thermostat, 001002 heat-pump thermostat): a BLE device waiting for set-up.
            String[] ble = System.getProperty("ble", "").split("/");
            if (ble.length == 2) {
                Application app = ApplicationProvider.getApplicationContext();
                shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
                FakeBleDevice device = new FakeBleDevice(ble[1], ble[0], cloud::reportBleOnline);
                for (String n : networks) device.network(n.split(":")[0], n.split(":", 2)[1]);
                device.advertiseEvery(1000);
                System.setProperty("jd.cloud.url", cloud.url());
                System.out.println("[launcher] BLE device " + ble[0] + " " + ble[1] + " advertising");
            }
        }
    }
}
