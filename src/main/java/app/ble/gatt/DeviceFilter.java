/*
 * Filter contract: one check on an address alone and three more that also receive a wrapped
 * characteristic.
 */
package app.ble.gatt;

public interface DeviceFilter {
    boolean matchesName(String address);

    boolean acceptCharacteristic(String address, CharacteristicHolder characteristicHolder);

    boolean matchesCharacteristic(String address, CharacteristicHolder characteristicHolder);

    boolean checkCharacteristic(String address, CharacteristicHolder characteristicHolder);
}
