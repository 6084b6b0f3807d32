package app.ble.gatt;

/**
 * The GATT operations BleService runs for its queued requests, by device address.
 */
public interface BleGatt extends DeviceFilter {
    boolean discoverServices(String address);
}
