/*
 * Handles the reply to a device lookup by token during soft-AP configuration. Only a reply with
 * status "0" and a bindStatus of -1, 1 or 2 sets config.b, passes feedId, deviceId and bindStatus
 * to config.a and reports an A4 event. onFinish then calls removeMessages(3) on config.r when b is
 * set, or config.a(3, 2000L) when it is not.
 */
package app.smartconfig.flow;

import app.sdk.base.smartconfig.ConfigLogReporter;

import com.jd.smartcloudmobilesdk.confignet.wifi.JDSoftApConfig;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.JLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SoftApConfigCallback extends ResponseCallback {
    public final JDSoftApConfig config;

    public SoftApConfigCallback(JDSoftApConfig config) {
        this.config = config;
    }

    @Override
    public void onFailure(String response) {
        JLog.e("JDSoftApConfig", "getDeviceByToken onError response " + response);
    }

    @Override
    public void onSuccess(String response) {
        JLog.e("JDSoftApConfig", "getDeviceByToken onResponse response " + response);
        boolean matchFinished = false;
        try {
            // Any status other than "0", or a reply that is not JSON, leaves matchFinished false
            // and the reply is ignored.
            matchFinished = "0".equals(new JSONObject(response).optString("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!matchFinished) {
            return;
        }
        //匹配状态
        try {
            JSONObject resultObj = new JSONObject(response).optJSONObject("result");
            // -2 marks a missing result object and falls outside the accepted values; a result
            // lacking bindStatus reads as 0 and is rejected too.
            int bindStatus = -2;
            if (resultObj != null) {
                bindStatus = resultObj.optInt("bindStatus");
            }
            if (bindStatus != -1 && bindStatus != 1 && bindStatus != 2) {
                return;
            }
            // b is set before config.a runs; onFinish reads it to pick its branch.
            config.b = true;
            String feedId = resultObj.optString("feedId");
            String deviceId = resultObj.optString("deviceId");
            config.a(feedId, deviceId, bindStatus);
            // Reports "1" only for bindStatus 1; both -1 and 2 report "0".
            ConfigLogReporter.getInstance().report("A4", bindStatus == 1 ? "1" : "0", feedId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // b stays false unless onSuccess accepted a bindStatus, so every other reply takes the
        // else branch.
        if (config.b) {
            config.r.removeMessages(3);
        } else {
            config.a(3, 2000L);
        }
    }
}
