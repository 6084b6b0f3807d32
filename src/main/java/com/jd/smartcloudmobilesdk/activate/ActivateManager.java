/*
 * Hands scanned Wi-Fi devices to ActivateBindImpl for activation and binding, and posts a status
 * check for a product and device pair through NetManager.
 */
package com.jd.smartcloudmobilesdk.activate;

import app.activate.ActivateBindImpl;
import app.sdk.core.net.ApiEndpoints;

import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiScanDevice;
import com.jd.smartcloudmobilesdk.net.NetManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面名称：ActivateManager
 * 页面功能：激活绑定管理类
 */

public class ActivateManager {
    public ActivateBindImpl bindManager = new ActivateBindImpl();

    /**
     * 激活绑定
     */
    public void activateBindDevice(WiFiScanDevice device, BindCallback callback) {
        if (bindManager != null) {
            // A null device makes the call a no-op, so callback is never invoked; otherwise the
            // single device is wrapped in a one-element list for bindDevices.
            if (device != null) {
                ArrayList<WiFiScanDevice> deviceList = new ArrayList<>();
                deviceList.add(device);
                bindManager.bindDevices(false, deviceList, callback);
            }
        }
    }

    /**
     * 激活绑定
     */
    public void activateBindDevice(List<WiFiScanDevice> deviceList, BindCallback callback) {
        if (bindManager != null) {
            // The list is passed through as given, null or empty included.
            bindManager.bindDevices(false, deviceList, callback);
        }
    }

    public static void checkJAVSStatus(String productId, String deviceId, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("productId", productId);
        } catch (JSONException e) {
            JLog.e(e);
        }
        // Posted even if a put failed, in which case the body lacks that key; results arrive only
        // through responseCallback.
        NetManager.post(ApiEndpoints.checkJavsStatus, jsonObject.toString(), responseCallback);
    }
}
