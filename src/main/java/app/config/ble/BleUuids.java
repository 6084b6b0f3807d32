/*
 * Constants for the BLE service and its characteristics, plus the advertisement header bytes. The
 * characteristic UUIDs differ from the service UUID only in the last digit of their first group.
 */
package app.config.ble;

import java.util.UUID;

public class BleUuids {
    public static final byte[] ADV_HEADER = new byte[]{(byte) 112, (byte) 254};

    public static final UUID SERVICE_UUID = UUID.fromString("0000fe70-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CHAR_UUID = UUID.fromString("0000fe71-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_CHAR_UUID = UUID.fromString("0000fe72-0000-1000-8000-00805f9b34fb");
    public static final UUID INDICATE_CHAR_UUID = UUID.fromString("0000fe73-0000-1000-8000-00805f9b34fb");
    public static final UUID READ_CHAR_UUID = UUID.fromString("0000fe74-0000-1000-8000-00805f9b34fb");
}
