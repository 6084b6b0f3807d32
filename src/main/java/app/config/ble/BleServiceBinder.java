/*
 * Binds the app to BleService and waits for the connection. Once connected, it shares the
 * service's BleGatt with the DefaultBleConfig session, starts any scan requested before binding,
 * registers the session in the service's gattCallbacks, and then tells the connectedListener. The
 * connection handler casts this binder to DefaultBleConfig, so only that subclass can be used.
 * Disconnection clears bleService but leaves gatt and the session's reference in place.
 */
package app.config.ble;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.ble.gatt.AndroidBleGatt;
import app.ble.gatt.BleGatt;

import com.jd.smartcloudmobilesdk.confignet.ble.core.BleService;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.util.HashMap;

public abstract class BleServiceBinder {
    /**
     * Records each context passed to bindBleService; the stored value is always true.
     */
    public HashMap<Context, Boolean> boundContexts = new HashMap<>();
    public BleService bleService;
    public BleGatt gatt;
    public ConnectedListener connectedListener;
    public String tag = getClass().getSimpleName();
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            JLog.e(BleServiceBinder.this.tag, "BleService onServiceConnected className = " + name);
            // The binder is assumed to be BleService.LocalBinder, as for a service in the same
            // process.
            BleServiceBinder.this.bleService = ((BleService.LocalBinder) service).getService();

            if (BleServiceBinder.this.bleService != null) {
                BleServiceBinder.this.gatt = BleServiceBinder.this.bleService.bleGatt;
                BleConfigSession gattCallback = ((DefaultBleConfig) BleServiceBinder.this).gattCallback;
                String gattStatus = gattCallback == null ? "null" : "f";
                String gattType = BleServiceBinder.this.gatt != null ?
                        BleServiceBinder.this.gatt.getClass().getSimpleName() : "null";
                JLog.e("HWH111",
                        "bleGattCallback = " + gattStatus + ",mBleGatt = " + gattType);

                // instanceof is false for null, so with no session nothing is wired or scanned.
                if (gattCallback instanceof BleConfigSession) {
                    gattCallback.bleGatt = BleServiceBinder.this.gatt;
                    // a scan requested before the service was bound starts now
                    if (gattCallback.scanning && gattCallback.bleGatt != null) {
                        ((AndroidBleGatt) gattCallback.bleGatt).startScan();
                    }
                }

                BleService boundService = BleServiceBinder.this.bleService;
                // The contains check keeps a reconnect from registering the same session twice.
                if (!boundService.gattCallbacks.contains(gattCallback)) {
                    boundService.gattCallbacks.add(gattCallback);
                }
            }

            // The listener is called even when getService returned null, so it must check
            // bleService itself.
            ConnectedListener listener = BleServiceBinder.this.connectedListener;
            if (listener != null) {
                listener.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            JLog.e(BleServiceBinder.this.tag,
                    "BleService onServiceDisconnected className = " + name);
            BleServiceBinder.this.bleService = null;
        }
    };

    public interface ConnectedListener {
        void onConnected();
    }

    public void bindBleService(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, BleService.class);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            // Binding is asynchronous; bleService and gatt stay null until onServiceConnected
            // runs.
            boundContexts.put(context, true);
        }
    }
}
