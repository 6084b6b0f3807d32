/*
 * Writes the activation command to the device on a background thread. It retries until a reply has
 * code "0" or the owner's shared counter reaches 5. Success becomes a BindResult with status 1,
 * built on the main handler. When all tries fail, the task asks the server to remove the binding
 * and reports an activation failure. In every case the MAC is released from activeMacs at the end.
 */
package app.activate;

import com.jd.smartcloudmobilesdk.activate.ActiveBindResult;
import com.jd.smartcloudmobilesdk.activate.ActiveResult;
import com.jd.smartcloudmobilesdk.activate.BindResult;
import com.jd.smartcloudmobilesdk.adapter.JDSmartConfig;
import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiScanDevice;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.util.Locale;

import org.json.JSONObject;

public class WriteDeviceTask implements Runnable {
    public final String cmd;
    public final ActiveBindResult bindResult;
    public final WiFiScanDevice device;
    public final ActivateBindImpl bindImpl;

    @Override
    public void run() {
        JSONObject object;
        String code = "-1";
        String msg = "";
        try {
            // For example, replies with codes "1", "1", "0" stop after three tries, while five
            // non-zero replies end the loop with the last code and msg. Because the counter is the
            // owner's, a non-zero starting value leaves fewer tries.
            while (!"0".equals(code) && bindImpl.writeAttempts < 5) {
                bindImpl.writeAttempts++;
                String result = JDSmartConfig.getInstance().cmdExec(cmd);
                JLog.e("ActivateBindImpl", "write2Device 次数 = " + bindImpl.writeAttempts + " result = " + result);
                // A non-JSON reply throws. The catch below reports the failure, and finally still
                // releases the MAC.
                object = new JSONObject(result);
                code = object.optString("code");
                msg = object.optString("msg");
            }

            final int attempts = bindImpl.writeAttempts;
            // The count is reset before reporting, so the next task starts from zero.
            bindImpl.writeAttempts = 0;
            if ("0".equals(code)) {
                JLog.e("ActivateBindImpl", "activate device " + "尝试了" + attempts + "次 写入成功");
                // The result is built on the main thread, and onBindSuccess then posts once more
                // to the same handler.
                bindImpl.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BindResult bindSuccessResult = new BindResult();
                        // Status 1 marks the device as bound. The device name is set only when the
                        // activation response had a bind section.
                        bindSuccessResult.setBindStatus(1);
                        if (bindResult.getBind() != null) {
                            bindSuccessResult.setDeviceName(bindResult.getBind().getDevice_name
                                    ());
                        }
                        ActiveResult activeResult = bindResult.getActivate();
                        bindSuccessResult.setFeedId(activeResult.getFeed_id());
                        bindSuccessResult.setDeviceMac(device.getMac());
                        bindImpl.onBindSuccess(bindImpl.bindCallback, device, bindSuccessResult);
                    }
                });
            } else {
                // After the last failed write, the server-side binding is removed using the feed
                // id from activation.
                ActivateBindImpl.postBindRequest(bindImpl, bindResult.getActivate().getFeed_id(), device.isIotAlpha()); // 解绑
                // A non-numeric code, such as an empty one, is reported as -1. For example,
                // code "12" and msg "x" give {"status": 12,"error":
                // {"errorCode": 12,"errorInfo":"x"}}.
                int errorCode = -1;
                try {
                    errorCode = Integer.parseInt(code);
                } catch (NumberFormatException nfe) {
                    // keeps -1
                }
                final String error = String.format(Locale.getDefault(),
                        "{\"status\": %d,\"error\": {\"errorCode\": %d,\"errorInfo\":%s}}",
                        errorCode, errorCode, JSONObject.quote(msg));
                bindImpl.onActiveFailed(bindImpl.bindCallback, device, error);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            // Exceptions are reported as status and errorCode -1, with the exception message
            // quoted as errorInfo.
            bindImpl.onActiveFailed(bindImpl.bindCallback, device, String.format(Locale.getDefault(),
                    "{\"status\": %d,\"error\": {\"errorCode\": %d,\"errorInfo\":%s}}",
                    -1, -1, JSONObject.quote(e.getMessage())));
        } finally {
            bindImpl.activeMacs.remove(device.getMac());
        }
    }

    public WriteDeviceTask(ActivateBindImpl bindImpl, String cmd, ActiveBindResult bindResult, WiFiScanDevice device) {
        this.bindImpl = bindImpl;
        this.cmd = cmd;
        this.bindResult = bindResult;
        this.device = device;
    }
}
