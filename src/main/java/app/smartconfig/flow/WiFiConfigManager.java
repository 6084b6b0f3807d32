package app.smartconfig.flow;

import android.net.Uri;

import com.jd.smartcloudmobilesdk.confignet.WiFiConfigItem;
import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiConfigCallback;
import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiConfigParam;

/**
 * Starts the Wi-Fi provisioning modes (11XX one-step, 1113 smart, 1114 soft-AP, 1903 Wi-Fi scan)
 * for ConfigNetManager, and reads QR code query values. The engines of these modes (native one-step
 * sender, soft-AP flow) are not part of this build, so a start reports a failure to the callback.
 */
public class WiFiConfigManager {
    public String runningMode;

    public void startConfig(String mode, WiFiConfigItem item, WiFiConfigCallback callback) {
        runningMode = mode;
        if (callback != null) {
            callback.onConfigFailed("config mode " + mode + " is not available");
        }
        runningMode = null;
    }

    public void startConfigWithParam(String mode, WiFiConfigParam param, WiFiConfigCallback callback) {
        runningMode = mode;
        if (callback != null) {
            callback.onConfigFailed("config mode " + mode + " is not available");
        }
        runningMode = null;
    }

    public void stopConfig() {
        runningMode = null;
    }

    /** The query value, or "" when the code has none. */
    public static String getQueryParam(Uri uri, String name) {
        String value = uri.getQueryParameter(name);
        return value == null ? "" : value;
    }
}
