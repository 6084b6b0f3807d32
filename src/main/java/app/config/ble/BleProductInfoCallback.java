/*
 * Handles the product lookup made during BLE network configuration. A successful reply fills the
 * BleDevice with the name, token and gateway URL from its result object. It then starts the Wi-Fi
 * handoff through the owner's gattCallback, using the SSID and password captured at construction.
 * A failed reply goes to the config callback's onConfigFailed.
 */
package app.config.ble;

import com.jd.smartcloudmobilesdk.confignet.ble.base.BleConfigCallback;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.CommonUtil;
import com.jd.smartcloudmobilesdk.utils.JLog;

import org.json.JSONObject;

public class BleProductInfoCallback extends ResponseCallback {
    public final BleConfigCallback configCallback;
    public final BleDevice device;
    public final String wifiPassword;
    public final DefaultBleConfig owner;
    public final String wifiSsid;

    public BleProductInfoCallback(DefaultBleConfig owner,
                                  BleConfigCallback callback,
                                  BleDevice device,
                                  String wifiSsid,
                                  String wifiPassword) {
        this.owner = owner;
        this.configCallback = callback;
        this.device = device;
        this.wifiSsid = wifiSsid;
        this.wifiPassword = wifiPassword;
    }

    @Override
    public void onSuccess(String response) {
        JLog.i(owner.tag, "getProductByPuid onSuccess response = " + response);
        // With no config callback, a response that fails CommonUtil.isSuccess is not stopped here
        // and still goes on to be parsed.
        if (!CommonUtil.isSuccess(response) && configCallback != null) {
            configCallback.onConfigFailed(response);
            return;
        }
        try {
            JSONObject res = new JSONObject(response);
            JSONObject result = res.optJSONObject("result");
            // A reply without a result object ends quietly: the device is untouched and neither
            // callback is called.
            if (result != null) {
                // optString stores "" for any missing field rather than null.
                device.setDeviceName(result.optString("name"));
                device.setToken(result.optString("token"));
                device.setUrl(result.optString("devicegw_server"));
                // configure runs only after the three device fields are set, because the session
                // receives this same device object.
                if (owner.gattCallback != null) {
                    owner.gattCallback.configure(wifiSsid, wifiPassword, device, configCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (configCallback != null) {
                configCallback.onConfigFailed(response);
            }
        }
    }

    @Override
    public void onFailure(String response) {
        JLog.i(owner.tag, "getProductByPuid onFailure response = " + response);
        if (configCallback != null) {
            configCallback.onConfigFailed(response);
        }
    }
}
