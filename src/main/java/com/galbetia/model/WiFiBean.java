package com.galbetia.model;

/**
 * One Wi-Fi network in the list a device's hotspot reports: its name, signal strength (a number in a
 * string), cipher and the name in hex.
 */
public class WiFiBean {
    private String ssid;
    private String signal;
    private String cipher;
    private String ssid_hex;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public String getSsid_hex() {
        return ssid_hex;
    }

    public void setSsid_hex(String ssid_hex) {
        this.ssid_hex = ssid_hex;
    }
}
