// Stand-in for the galbetia.matrix cloud SDK's NetworkUtils: the phone's current Wi-Fi, read from WifiManager.
package galbetia.matrix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static WifiInfo info(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /** The SSID without the quotes Android puts around it; "" when not on Wi-Fi. */
    public static String getSSID(Context context) {
        WifiInfo info = info(context);
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        if (ssid.equals(WifiManager.UNKNOWN_SSID)) return "";
        return ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    public static String getBSSID(Context context) {
        WifiInfo info = info(context);
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
