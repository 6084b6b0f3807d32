// Stand-in for a BLE Wi-Fi provisioning device (OT or heat-pump thermostat, gas heater, plug), played on Robolectric's Bluetooth shadows: it advertises, serves the provisioning GATT service, joins the home Wi-Fi it is given when it sees that network with that password, then calls in.
package stubs.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * A BLE provisioning device played on Robolectric's Bluetooth shadows: it advertises service fe70 with its maker
 * data, serves the fe70 GATT service, reassembles the app's packets (4-byte header, frame 00 cmd lenLE TLVs sumLE),
 * answers the Wi-Fi write (operate type 19), tries the home network and reports its Wi-Fi status (operate type 23:
 * 2 joined, 4 wrong network or password); once joined it calls in (callIn: product code, MAC).
 * Create it inside a Robolectric run; a test calls {@link #advertise()}, a run {@link #advertiseEvery(long)}.
 */
public final class FakeBleDevice {
    static final UUID SERVICE = UUID.fromString("0000fe70-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fe71-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fe72-0000-1000-8000-00805f9b34fb");
    static final UUID INDICATE = UUID.fromString("0000fe73-0000-1000-8000-00805f9b34fb");
    static final UUID READ = UUID.fromString("0000fe74-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final String address;
    final String productUuid;
    final byte[] mac;
    final Map<String, String> homeNetworks = new LinkedHashMap<>();
    public final List<Integer> commands = new ArrayList<>();
    public String receivedSsid;
    public String receivedPassword;
    public boolean joined;
    /** While false the device takes no connection (connect timeout). */
    public boolean connectable = true;
    /** When false the device never acknowledges writes (write timeout). */
    public boolean acknowledgeWrites = true;
    /** Advertised "active ability" flag: the app then reports write timeouts (status 33). */
    boolean activeAbility = true;
    public int badFrames;

    private final BiConsumer<String, String> callIn;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic indicate;

    public FakeBleDevice(String address, String productUuid, BiConsumer<String, String> callIn) {
        this.address = address;
        this.productUuid = productUuid;
        this.callIn = callIn;
        String[] parts = address.split(":");
        mac = new byte[6];
        for (int i = 0; i < 6; i++) mac[i] = (byte) Integer.parseInt(parts[i], 16);
        BluetoothDevice remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(remote);
        shadow.setGattConnectionInterceptor(g -> main.post(() -> onConnect(g)));
    }

    public FakeBleDevice network(String ssid, String password) {
        homeNetworks.put(ssid, password);
        return this;
    }

    String macText() {
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b & 0xff));
        return sb.toString();
    }

    /** One advertisement to every running scan: AD 0x03 = 70 FE, AD 0xFF = product uuid, MAC, flags, security. */
    public void advertise() {
        ByteArrayOutputStream maker = new ByteArrayOutputStream();
        maker.writeBytes(productUuid.getBytes(StandardCharsets.US_ASCII));
        maker.writeBytes(mac);
        maker.write(activeAbility ? 1 : 0);
        maker.write(0);
        byte[] m = maker.toByteArray();
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.writeBytes(new byte[]{3, 0x03, 0x70, (byte) 0xFE});
        adv.write(m.length + 1);
        adv.write(0xFF);
        adv.writeBytes(m);
        BluetoothDevice remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ScanResult result = new ScanResult(remote, ScanRecord.parseFromBytes(adv.toByteArray()), -50, System.nanoTime());
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadow = Shadow.extract(scanner);
        for (ScanCallback callback : new ArrayList<>(shadow.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Advertises every period ms on the main looper while it has not joined a network, as a device waiting for set-up does. */
    public FakeBleDevice advertiseEvery(long period) {
        main.postDelayed(() -> {
            if (joined) return;
            advertise();
            advertiseEvery(period);
        }, period);
        return this;
    }

    private void onConnect(BluetoothGatt g) {
        if (!connectable) return;
        gatt = g;
        ShadowBluetoothGatt shadow = shadowOf(g);
        app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = withCccd(new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        indicate = withCccd(new BluetoothGattCharacteristic(INDICATE,
                BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ));
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(READ,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        service.addCharacteristic(indicate);
        service.addCharacteristic(read);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.allowCharacteristicNotification(indicate);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                app.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                receive(c.getValue());
                if (acknowledgeWrites) app.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(g, c);
            }
        });
        shadow.notifyConnection(address);
    }

    private static BluetoothGattCharacteristic withCccd(BluetoothGattCharacteristic c) {
        c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    /** One packet from the app: count, index, sequence, 0, then frame bytes. */
    private void receive(byte[] packet) {
        int count = packet[0] & 0xff, index = packet[1] & 0xff;
        if (index == 0) frame.reset();
        frame.write(packet, 4, packet.length - 4);
        if (index == count - 1) handleFrame(frame.toByteArray());
    }

    private void handleFrame(byte[] f) {
        int n = f.length;
        int sum = 0;
        for (int i = 0; i < n - 2; i++) sum += f[i] & 0xff;
        int declared = (f[n - 2] & 0xff) | (f[n - 1] & 0xff) << 8;
        int length = (f[2] & 0xff) | (f[3] & 0xff) << 8;
        if (f[0] != 0 || (sum & 0xffff) != declared || length != n - 6) {
            badFrames++;
            return;
        }
        int cmd = f[1] & 0xff;
        commands.add(cmd);
        Map<Integer, byte[]> tlvs = new LinkedHashMap<>();
        for (int p = 4; p + 3 <= 4 + length; ) {
            int tag = (f[p] & 0xff) | (f[p + 1] & 0xff) << 8;
            int len = f[p + 2] & 0xff;
            byte[] v = new byte[len];
            System.arraycopy(f, p + 3, v, 0, len);
            tlvs.put(tag, v);
            p += 3 + len;
        }
        if (cmd == 3 && tlvs.containsKey(65271)) {
            receivedSsid = new String(tlvs.get(65271), StandardCharsets.UTF_8);
            receivedPassword = new String(tlvs.get(65270), StandardCharsets.UTF_8);
            send(19, tlv(65271, 0), tlv(65270, 0));
            boolean ok = receivedPassword.equals(homeNetworks.get(receivedSsid));
            main.postDelayed(() -> {
                joined = ok;
                send(23, tlv(65265, ok ? 2 : 4));
                if (ok) callIn.accept(productUuid, macText());
            }, 1000);
        } else if (cmd == 3 && tlvs.containsKey(65266)) {
            send(19, tlv(65266, 0));
        }
    }

    private static byte[] tlv(int tag, int value) {
        return new byte[]{(byte) tag, (byte) (tag >> 8), 1, (byte) value};
    }

    /** A single-packet message to the app on the indicate characteristic. */
    private void send(int operateType, byte[]... tlvs) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (byte[] t : tlvs) payload.writeBytes(t);
        byte[] p = payload.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{1, 0, 0, 0, 0, (byte) operateType, (byte) p.length, (byte) (p.length >> 8)});
        out.writeBytes(p);
        byte[] packet = out.toByteArray();
        main.post(() -> {
            indicate.setValue(packet);
            app.onCharacteristicChanged(gatt, indicate);
        });
    }
}
