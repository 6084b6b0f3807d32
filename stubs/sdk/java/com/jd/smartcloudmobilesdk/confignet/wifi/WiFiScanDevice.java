// Stand-in for the JD Smart Cloud SDK's WiFiScanDevice: a device found on the local network during Wi-Fi provisioning (read by Gson).
package com.jd.smartcloudmobilesdk.confignet.wifi;

public class WiFiScanDevice {
    private String mac = "";
    private String productuuid = "";
    private String feedid = "";
    private String devSn = "";
    private String d_idt = "";
    private String joySdkVersion = "";
    private String iotAlpha = "";

    public String getMac() {
        return mac;
    }

    public String getProductuuid() {
        return productuuid;
    }

    public String getFeedid() {
        return feedid;
    }

    public void setFeedid(String feedid) {
        this.feedid = feedid;
    }

    public String getDevSn() {
        return devSn;
    }

    public String getD_idt() {
        return d_idt;
    }

    public String getJoySdkVersion() {
        return joySdkVersion;
    }

    public String isIotAlpha() {
        return iotAlpha;
    }

    @Override
    public String toString() {
        return "WiFiScanDevice{mac=" + mac + ", productuuid=" + productuuid + ", feedid=" + feedid + "}";
    }
}
