package app.config.ble;

import java.util.UUID;

public class BleUuids {
    public static final byte[] headerBytes = new byte[]{(byte) 112, (byte) 254};

    /**
     * All five UUIDs use the Bluetooth base UUID and differ only in their 16-bit part.
     */
    public static final UUID primaryServiceUuid = UUID.fromString("0000fe70-0000-1000-8000-00805f9b34fb");
    public static final UUID writeCharUuid = UUID.fromString("0000fe71-0000-1000-8000-00805f9b34fb");
    public static final UUID notifyCharUuid = UUID.fromString("0000fe72-0000-1000-8000-00805f9b34fb");
    public static final UUID indicateCharUuid = UUID.fromString("0000fe73-0000-1000-8000-00805f9b34fb");
    public static final UUID readCharUuid = UUID.fromString("0000fe74-0000-1000-8000-00805f9b34fb");

    // The names AndroidBleGatt uses for the same values.
    public static final byte[] ADV_HEADER = headerBytes;
    public static final UUID SERVICE_UUID = primaryServiceUuid;
    public static final UUID WRITE_CHAR_UUID = writeCharUuid;
    public static final UUID NOTIFY_CHAR_UUID = notifyCharUuid;
    public static final UUID INDICATE_CHAR_UUID = indicateCharUuid;
    public static final UUID READ_CHAR_UUID = readCharUuid;
}
