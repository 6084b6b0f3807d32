/*
 * Wraps a Bluetooth GATT service so its characteristics can be looked up by UUID and handed out
 * inside CharacteristicHolder.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.jd.smartcloudmobilesdk.confignet.ble.core.BleService;

import java.util.UUID;

public class GattServiceHelper {
    public BluetoothGattService service;
    public BleService.BleSDK sdk = BleService.BleSDK.ANDROID;

    public GattServiceHelper(BluetoothGattService service) {
        this.service = service;
    }

    /**
     * Returns null when the service has no characteristic with that UUID, and also whenever sdk is
     * not ANDROID, so callers must null-check.
     */
    public CharacteristicHolder getCharacteristic(UUID uuid) {
        if (this.sdk == BleService.BleSDK.ANDROID) {
            BluetoothGattCharacteristic characteristic = this.service.getCharacteristic(uuid);
            if (characteristic != null) {
                return new CharacteristicHolder(characteristic);
            }
        }
        return null;
    }
}
