package com.jd.smartcloudmobilesdk.confignet.wifi;

/**
 * 配网回调
 *
 */
public interface WiFiConfigCallback extends WiFiScanCallback {

    /**
     * 配网绑定回调
     *
     * @param mac    mac
     * @param uuidStr  设备id
     * @param bindType 绑定类型
     */
    void onConfigBind(String mac, String uuidStr, int bindType);

    /**
     * 配网失败回调
     */
    void onConfigFailed(String device);

    /**
     * 连接设备热点的回调通知
     */
    void onConnectAp(boolean result, String ssid);

    /**
     * WiFi信息发送状态回调
     */
    void onWiFiInfoSendStatus(int status);
}
