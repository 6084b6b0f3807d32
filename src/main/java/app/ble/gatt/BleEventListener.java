package app.ble.gatt;

/**
 * A session registered with BleService to hear GATT events; AndroidBleGatt hands them to each
 * listener, which is a BleConfigSession.
 */
public interface BleEventListener {
}
