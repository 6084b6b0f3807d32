package com.galbetia.utils;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

/**
 * Joins the phone to a Wi-Fi network by name and password (the home network after a device was given
 * its credentials, or a device's hotspot). The outcome of each attempt is sent to mHandler, when set:
 * what = 1 when the network was enabled, 0 when not.
 */
@SuppressWarnings("deprecation")
public class WifiConnUtil {

    public enum WifiCipherType {
        WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA
    }

    public Handler mHandler;
    private final WifiManager wifiManager;

    public WifiConnUtil(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Connects to ssid. The first attempt (firstAttempt) writes the network's configuration anew; later
     * attempts re-enable the configuration already saved for it.
     */
    public void connect(String ssid, String password, WifiCipherType type, boolean firstAttempt) {
        boolean enabled = false;
        try {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            WifiConfiguration existing = findConfig(ssid);
            int netId;
            if (firstAttempt || existing == null) {
                if (existing != null) {
                    wifiManager.removeNetwork(existing.networkId);
                }
                netId = wifiManager.addNetwork(createConfig(ssid, password, type));
            } else {
                netId = existing.networkId;
            }
            if (netId != -1) {
                enabled = wifiManager.enableNetwork(netId, true);
                wifiManager.reconnect();
            }
        } catch (SecurityException e) {
            enabled = false;
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessage(enabled ? 1 : 0);
        }
    }

    private WifiConfiguration findConfig(String ssid) {
        if (wifiManager.getConfiguredNetworks() == null) {
            return null;
        }
        for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
            if (("\"" + ssid + "\"").equals(config.SSID)) {
                return config;
            }
        }
        return null;
    }

    private static WifiConfiguration createConfig(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }
}
