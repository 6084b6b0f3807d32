/*
 * Runs one-step Wi-Fi configuration. start() packs the Wi-Fi credentials and product details from
 * configParam into JSON, turns them into a byte rule with ConfigRuleEncoder, and runs
 * OneStepConfigAsyncTask on a TaskThread to send it; with no rule it reports a status-101 JSON
 * error instead. stop() sets the task's a to true, which OneStepConfigThread checks before each
 * send, and interrupts the thread held in the task's d.
 */
package app.smartconfig.flow;

import android.text.TextUtils;

import app.sdk.base.smartconfig.flow.rules.ConfigRuleEncoder;
import app.sdk.base.util.TaskThread;

import com.jd.smartcloudmobilesdk.utils.AsyncTask;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyConfigTask extends ConfigTaskBase {

    public AsyncTask<Void, Void, Void> configTask;

    @Override
    public void start() {
        super.start();

        JLog.e(simpleName, "开始星河一键配置");
        String error = null;

        try {
            JSONObject object = new JSONObject();
            object.put("ssid", configParam.getWifiSSID());
            object.put("pass", configParam.getWifiPwd());
            object.put("pro_uuid", configParam.getProductUuid());
            object.put("config_type", configParam.getConfigType());
            // mac_id is only written when a device MAC is set, so otherwise the key is absent
            // rather than empty.
            if (!TextUtils.isEmpty(configParam.getDeviceMac())) {
                object.put("mac_id", configParam.getDeviceMac());
            }

            // 获取发送规则
            byte[] linkConfigRule = null;
            String ssid = null, pass = null, configType = null;
            try {
                // Reparses the JSON just built and reads fields back with optString, which does
                // not throw for a missing key.
                JSONObject jsonObject = new JSONObject(object.toString());
                String pro_uuid = jsonObject.optString("pro_uuid");
                ssid = jsonObject.optString("ssid");
                pass = jsonObject.optString("pass");
                String bssid = jsonObject.optString("bssid");
                configType = jsonObject.optString("config_type");

                // An IllegalArgumentException or any other exception from the encoder leaves the
                // rule null and records an error message.
                linkConfigRule = ConfigRuleEncoder.generate(configType, ssid, pass, object.toString());
            } catch (JSONException e) {
                error = "json格式错误";
            } catch (IllegalArgumentException e) {
                error = "生成规则错误";
            } catch (Exception e) {
                error = "服务器错误";
            }

            if (error != null) {
                JLog.e("WifiConfigRules", error);
            }

            // Only a non-null rule starts the task; its thread is stored in d, the field stop()
            // later interrupts.
            if (linkConfigRule != null) {
                configTask = new OneStepConfigAsyncTask(this, linkConfigRule);
                AsyncTask.Status status = AsyncTask.Status.RUNNING;
                (configTask.d = new TaskThread(configTask, new Void[0])).start();
            } else {
                // Builds a JSON error whose status and errorCode are both 101, with a fixed
                // errorInfo message.
                notifyError(String.format(Locale.getDefault(), "{\"status\": %d,\"error\": {\"errorCode\": %d," + "\"errorInfo\":\"%s\"}}", 101, 101, "JDLinkConfig rule is empty"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        notifyStarted();
    }

    @Override
    public void stop() {
        super.stop();
        JLog.e(simpleName, "停止星河一键配置");

        // configTask is only set after start() built a rule, so stopping before that goes straight
        // to notifyStopped.
        if (configTask != null) {
            ((OneStepConfigAsyncTask) configTask).a = true;
            Thread thread = ((OneStepConfigAsyncTask) configTask).d;
            if (thread != null) {
                thread.interrupt();
            }
        }
        notifyStopped();
    }
}
