// Stand-in for the JD Smart Cloud SDK's BleDevice: a provisioning device found by a BLE scan.
// Maker data (AD 0xFF, 14 bytes and more): [0..5] product uuid (ASCII), [6..11] device MAC, [12] flags (bit 0 = active ability), [13] security level.
package com.jd.smartcloudmobilesdk.confignet.ble.base;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class BleDevice implements Parcelable {
    public String deviceMac = "";
    private String address = "";
    private String productUuid = "";
    private String deviceName = "";
    private String token = "";
    private String url = "";
    private int security;
    private boolean activeAbility;

    public BleDevice() {
    }

    public BleDevice(BluetoothDevice device, byte[] maker) {
        address = device.getAddress();
        productUuid = new String(maker, 0, 6, StandardCharsets.US_ASCII);
        StringBuilder mac = new StringBuilder();
        for (int i = 6; i < 12; i++) {
            if (mac.length() > 0) mac.append(':');
            mac.append(String.format(Locale.ROOT, "%02X", maker[i] & 0xff));
        }
        deviceMac = mac.toString();
        activeAbility = (maker[12] & 1) != 0;
        security = maker[13] & 0xff;
    }

    protected BleDevice(Parcel in) {
        deviceMac = in.readString();
        address = in.readString();
        productUuid = in.readString();
        deviceName = in.readString();
        token = in.readString();
        url = in.readString();
        security = in.readInt();
        activeAbility = in.readInt() != 0;
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceMac);
        dest.writeString(address);
        dest.writeString(productUuid);
        dest.writeString(deviceName);
        dest.writeString(token);
        dest.writeString(url);
        dest.writeInt(security);
        dest.writeInt(activeAbility ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSecurity() {
        return security;
    }

    public boolean hasActiveAbility() {
        return activeAbility;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && address.equals(((BleDevice) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return "BleDevice{" + productUuid + ", mac=" + deviceMac + ", address=" + address + "}";
    }
}
