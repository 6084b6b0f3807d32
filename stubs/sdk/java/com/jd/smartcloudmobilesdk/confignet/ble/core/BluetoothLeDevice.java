// Stand-in for the JD Smart Cloud SDK's BluetoothLeDevice: a scanned device with its advertisement split into AD records (a_6.a_6, by AD type).
package com.jd.smartcloudmobilesdk.confignet.ble.core;

import android.bluetooth.BluetoothDevice;
import android.util.SparseArray;

import java.util.Arrays;

public class BluetoothLeDevice {
    public final BluetoothDevice device;
    public final int rssi;
    public final long timestamp;
    public final AdRecordStore a_6;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.timestamp = timestamp;
        this.a_6 = new AdRecordStore(scanRecord);
    }

    public static class AdRecordStore {
        public final SparseArray<AdRecord> a_6 = new SparseArray<>();

        AdRecordStore(byte[] record) {
            int i = 0;
            while (record != null && i < record.length) {
                int length = record[i] & 0xff;
                if (length == 0 || i + 1 + length > record.length) {
                    break;
                }
                int type = record[i + 1] & 0xff;
                a_6.put(type, new AdRecord(length, type, Arrays.copyOfRange(record, i + 2, i + 1 + length)));
                i += 1 + length;
            }
        }
    }
}
