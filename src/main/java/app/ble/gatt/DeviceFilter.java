package app.ble.gatt;

/**
 * Checks for matching a device by its name and by its characteristics.
 */
public interface DeviceFilter {
    boolean matchesName(String deviceName);

    boolean acceptCharacteristic(String characteristicName, CharacteristicHolder characteristicHolder);

    boolean matchesCharacteristic(String characteristicUuid, CharacteristicHolder characteristicHolder);

    boolean checkCharacteristic(String characteristicName, CharacteristicHolder characteristicHolder);
}
