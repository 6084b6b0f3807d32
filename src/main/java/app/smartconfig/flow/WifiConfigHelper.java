/*
 * Supports soft-AP configuration: reads the connected SSID from WifiManager, checks whether a
 * Network has a Wi-Fi transport, unregisters network callbacks without letting failures escape,
 * and decides whether an SSID is the device's soft AP. An SSID matches either the configured
 * soft-AP name or, when it starts with JYAP, through the product uuid embedded in it. It also
 * creates a SoftApConfig from the same context.
 */
package app.smartconfig.flow;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiConfigParam;
import com.jd.smartcloudmobilesdk.utils.JLog;

public class WifiConfigHelper {
    public Context context;
    public WiFiConfigParam configParam;
    public WifiManager wifiManager;
    public SoftApConfig helper;

    public WifiConfigHelper(Context context, WiFiConfigParam configParam) {
        this.context = context;
        this.configParam = configParam;
        wifiManager = getWifiManager(context);
        helper = new SoftApConfig(context);
    }

    /**
     * Uses the application context, so the manager is not tied to an Activity's lifetime.
     */
    public final WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Returns an empty string when there is no WifiManager or no connection info, and null if the
     * info reports a null SSID.
     */
    public String getSsid() {
        String ssid = "";
        if (wifiManager != null) {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                ssid = connectionInfo.getSSID();
            }
            // Android reports a named SSID wrapped in double quotes; "\"Home\"" becomes "Home",
            // while an unquoted value is returned unchanged.
            if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }
        return ssid;
    }

    /**
     * A null context or callback is a silent no-op; exceptions from unregistering, such as for a
     * callback never registered, are logged rather than thrown.
     */
    public void unregisterCallback(ConnectivityManager.NetworkCallback networkCallback) {
        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null && networkCallback != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            }
        } catch (Exception e) {
            JLog.e("JDSoftApConfig", "unregisterNetworkCallback e: " + e);
        }
    }

    public boolean isWifiNetwork(Network network) {
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
            if (caps != null) {
                // Wi-Fi Aware also counts as Wi-Fi; a network with no capabilities gives false.
                result = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE);
            }
            JLog.e("JDSoftApConfig", "isWifiNetwork: " + result + " " + network.toString());
        }
        return result;
    }

    public boolean isSoftApTarget(String ssid) {
        boolean result = false;
        String mSoftApName = "";
        if (configParam != null) {
            mSoftApName = configParam.getSoftApName();
        }
        // An exact match with the configured soft-AP name wins; the JYAP parsing is only tried
        // otherwise.
        if (!TextUtils.isEmpty(mSoftApName) && mSoftApName.equals(ssid)) {
            result = true;
        } else if (ssid != null && ssid.startsWith("JYAP")) {
            try {
                // after the prefix: 8 bytes of version, then 6 bytes of product uuid
                byte[] ssidData = ssid.substring(4).getBytes();
                byte[] version = new byte[8];
                System.arraycopy(ssidData, 0, version, 0, 8);
                byte[] productUuid = new byte[6];
                // Bytes 8 to 13 of the suffix, zero-based SSID positions 12 to 17 for a
                // single-byte SSID, must equal getProductUuid() exactly.
                System.arraycopy(ssidData, 8, productUuid, 0, 6);
                String product = new String(productUuid, "UTF-8");
                result = product.equals(configParam.getProductUuid());
                // The version bytes are only logged and do not affect the result.
                JLog.e("JDSoftApConfig", "checkTarget version: " + new String(version));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
