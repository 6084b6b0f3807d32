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
}
