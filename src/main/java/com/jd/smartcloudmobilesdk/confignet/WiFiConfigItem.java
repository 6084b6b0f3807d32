/*
 * Serializable, mutable holder of Wi-Fi credentials and device identifiers that ConfigNetManager's
 * Wi-Fi methods read. The shorter constructors chain down and fill missing strings with "".
 * softApName is set only by the five-argument constructor and is otherwise null.
 */
package com.jd.smartcloudmobilesdk.confignet;

import java.io.Serializable;

public class WiFiConfigItem implements Serializable {
    public String wifiSSID;//wifi账号
    public String wifiPwd;//wifi密码
    public String productUuid;//产品uuid
    public String deviceMac;//设备mac地址
    /**
     * startSoftApConfigDirectly copies this into the ProductModel it builds.
     */
    public String softApName;//softAp热点名称

    public WiFiConfigItem(String wifiSSID, String wifiPwd, String productUuid, String deviceMac, String softApName) {
        this.wifiSSID = wifiSSID;
        this.wifiPwd = wifiPwd;
        this.productUuid = productUuid;
        this.deviceMac = deviceMac;
        this.softApName = softApName;
    }

    /**
     * softApName is left null with this constructor.
     */
    public WiFiConfigItem(String wifiSSID, String wifiPwd, String productUuid, String deviceMac) {
        this.wifiSSID = wifiSSID;
        this.wifiPwd = wifiPwd;
        this.productUuid = productUuid;
        this.deviceMac = deviceMac;
    }

    /**
     * deviceMac defaults to "".
     */
    public WiFiConfigItem(String wifiSSID, String wifiPwd, String productUuid) {
        this(wifiSSID,wifiPwd,productUuid,"");
    }

    /**
     * SSID and password become "". startWiFiScan uses this form.
     */
    public WiFiConfigItem(String productUuid) {
        this("","",productUuid);
    }

    @Override
    public String toString() {
        // The text lists every field except softApName.
        return "WiFiConfigItem{" +
                "wifiSSID='" + wifiSSID + '\'' +
                ", wifiPwd='" + wifiPwd + '\'' +
                ", productUuid='" + productUuid + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                '}';
    }
}
