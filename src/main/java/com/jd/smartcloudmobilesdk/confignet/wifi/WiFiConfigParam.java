/*
 * Holds the user's home Wi-Fi credentials and binding options together with a ProductModel. Its
 * product getters tolerate a null product and then return empty strings, or activate type 2.
 */
package com.jd.smartcloudmobilesdk.confignet.wifi;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 配网参数封装
 * */
public class WiFiConfigParam implements Serializable {
    public String wifiSSID;

    public String wifiPwd;

    public String productUuid;

    /**
     * Defaults to 1 unless a setter changes it.
     */
    public int bindType = 1;

    // 是否仅配网
    public boolean isJustConfig = false;

    public String deviceMac;

    public ProductModel product;

    /**
     * The product may be null; every product-backed getter below checks for that.
     */
    public WiFiConfigParam(ProductModel product) {
        this.product = product;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public int getBindType() {
        return bindType;
    }

    public String getConfigType() {
        return this.product != null ? product.getConfig_type() : "";
    }

    public String getSecretKey() {
        // Both an empty and a null product key give the fixed default, so callers always receive a
        // non-empty key.
        String key = this.product != null ? product.getSecret_key() : "";
        // 未配置时使用默认值
        return TextUtils.isEmpty(key) ? "1234567812345678" : key;
    }

    public String getToken() {
        return this.product != null ? product.getToken() : "";
    }

    public String getChallengeC2d() {
        return this.product != null ? product.getChallenge_c2d() : "";
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getSoftApName() {
        // Becomes JDSoftApConfig's initial targetSsid before a scan finds the exact hotspot name.
        return this.product != null ? product.getSoft_apname() : "";
    }

    public int getDeviceActivateType() {
        // Without a product the type is 2, so the SoftAP flow skips the app-activation (type 1)
        // branches.
        return product != null ? product.getDevice_activate_type() : 2;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setIsJustConfig(boolean justConfig) {
        isJustConfig = justConfig;
    }

    public boolean getIsJustConfig() {
        return isJustConfig;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getUrl() {
        return this.product != null ? this.product.getDevicegw_server() : "";
    }

    public String isIotAlpha() {
        return this.product != null ? this.product.getIs_iot_alpha() : "";
    }

    @Override
    public String toString() {
        // Uses getSecretKey, so the output shows the default key when the product has none.
        return "WiFiConfigParam{" +
                "wifiSSID='" + wifiSSID + '\'' +
                ", wifiPwd='" + wifiPwd + '\'' +
                ", productUuid='" + productUuid + '\'' +
                ", configType='" + getConfigType() + '\'' +
                ", secretKey='" + getSecretKey() + '\'' +
                ", challengeC2d='" + getChallengeC2d() + '\'' +
                '}';
    }
}
