// Stand-in for the JD Smart Cloud SDK's BleRequest: one queued GATT operation (type in field a) for a device address.
package com.jd.smartcloudmobilesdk.confignet.ble.core;

import app.ble.gatt.CharacteristicHolder;

public class BleRequest {
    public enum RequestType {
        CONNECT_GATT, DISCOVER_SERVICE, CHARACTERISTIC_NOTIFICATION, CHARACTERISTIC_INDICATION,
        CHARACTERISTIC_STOP_NOTIFICATION, READ_CHARACTERISTIC, WRITE_CHARACTERISTIC
    }

    public final RequestType a;
    public final String address;
    public final CharacteristicHolder characteristic;
    public final String tag;

    public BleRequest(RequestType type, String address) {
        this(type, address, null, "");
    }

    public BleRequest(RequestType type, String address, CharacteristicHolder characteristic) {
        this(type, address, characteristic, "");
    }

    public BleRequest(RequestType type, String address, CharacteristicHolder characteristic, String tag) {
        this.a = type;
        this.address = address;
        this.characteristic = characteristic;
        this.tag = tag;
    }
}
