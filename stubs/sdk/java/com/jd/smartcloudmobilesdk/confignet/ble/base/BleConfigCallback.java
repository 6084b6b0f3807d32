// Stand-in for the JD Smart Cloud SDK's BleConfigCallback: progress of one BLE Wi-Fi provisioning run (all callbacks optional).
package com.jd.smartcloudmobilesdk.confignet.ble.base;

public class BleConfigCallback {
    /** Wi-Fi status of the device: 2 joined, 4 wrong Wi-Fi, 9 feed id, 16 sent, 33 write timeout, 34 connect timeout. */
    public void onWiFiStatus(BleDevice device, int status) {
    }

    public void onWiFiInfoSendSuccess(BleDevice device) {
    }

    public void onConfigFailed(String msg) {
    }

    public void onConfigBind(String feedId, String deviceId, int bindStatus) {
    }

    public void onDebugLog(String msg) {
    }

    public void onConfigC1WifiStatusCallback(int status, String ssid, String feedId, String msg) {
    }
}
