// Stand-in for the JD Smart Cloud SDK's BleService: a bound service that runs GATT requests one at a time through its BleGatt.
package com.jd.smartcloudmobilesdk.confignet.ble.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.ble.gatt.AndroidBleGatt;
import app.ble.gatt.BleEventListener;
import app.ble.gatt.BleGatt;
import app.ble.gatt.BleServiceStopper;

import com.jd.smartcloudmobilesdk.utils.JLog;

import java.util.ArrayDeque;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleService extends Service {
    public enum BleSDK { ANDROID }

    /** Client characteristic configuration descriptor. */
    public static final UUID h = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long REQUEST_TIMEOUT = 5000L;

    /** The sessions listening to GATT events; one list under its three names. */
    public final List<BleEventListener> f = new CopyOnWriteArrayList<>();
    public final List<BleEventListener> gattCallbacks = f;
    public final List<BleEventListener> listeners = f;
    /** The request being run, null when idle. */
    public BleRequest d;
    public BleGatt bleGatt;

    private final ArrayDeque<BleRequest> queue = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new BleServiceStopper(this);
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bleGatt = new AndroidBleGatt(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /** No Bluetooth adapter. */
    public void a() {
        JLog.e("BleService", "no bluetooth adapter");
    }

    /** No BLE on this device. */
    public void b() {
        JLog.e("BleService", "BLE not supported");
    }

    /** Runs the next queued request when none is running. */
    public void c() {
        if (d != null) {
            return;
        }
        BleRequest request = queue.poll();
        if (request == null) {
            return;
        }
        d = request;
        // Armed first: a request may end inside run(), when the platform answers at once.
        handler.postDelayed(timeout, REQUEST_TIMEOUT);
        if (!run(request) && d == request) {
            JLog.e("BleService", "request failed: " + request.a + " " + request.address);
            handler.removeCallbacks(timeout);
            d = null;
            handler.post(this::c);
        }
    }

    public void a(BleRequest request) {
        queue.add(request);
        handler.post(this::c);
    }

    /** The running request for this address ended (ok or not); the next one starts. */
    public void a(String address, BleRequest.RequestType type, boolean ok) {
        BleRequest request = d;
        if (request == null || (address != null && !address.equals(request.address))) {
            return;
        }
        if (!ok) {
            JLog.e("BleService", "request " + request.a + " ended with failure, reported as " + type);
        }
        handler.removeCallbacks(timeout);
        d = null;
        handler.post(this::c);
    }

    /** Notifications switched on (true) or off (false) for this address. */
    public void a(String address, boolean enabled) {
        a(address, enabled ? BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION
                : BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION, true);
    }

    /** Indications switched on for this address. */
    public void a(String address) {
        a(address, BleRequest.RequestType.CHARACTERISTIC_INDICATION, true);
    }

    private boolean run(BleRequest request) {
        if (bleGatt == null) {
            return false;
        }
        switch (request.a) {
            case CONNECT_GATT:
                return bleGatt.matchesName(request.address);
            case DISCOVER_SERVICE:
                return bleGatt.discoverServices(request.address);
            case CHARACTERISTIC_NOTIFICATION:
            case CHARACTERISTIC_INDICATION:
            case CHARACTERISTIC_STOP_NOTIFICATION:
                return bleGatt.acceptCharacteristic(request.address, request.characteristic);
            case WRITE_CHARACTERISTIC:
                return bleGatt.checkCharacteristic(request.address, request.characteristic);
            case READ_CHARACTERISTIC:
                return bleGatt.matchesCharacteristic(request.address, request.characteristic);
            default:
                return false;
        }
    }
}
