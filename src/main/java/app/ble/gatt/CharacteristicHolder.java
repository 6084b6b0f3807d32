/*
 * Pairs a Bluetooth GATT characteristic with an SDK tag that defaults to ANDROID;
 * GattServiceHelper returns characteristics in this form and DeviceFilter checks receive them.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;

import com.jd.smartcloudmobilesdk.confignet.ble.core.BleService;

public class CharacteristicHolder {
    public BluetoothGattCharacteristic characteristic;
    public BleService.BleSDK sdk = BleService.BleSDK.ANDROID;

    public CharacteristicHolder(BluetoothGattCharacteristic characteristic) {
        setCharacteristic(characteristic);
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }
}
