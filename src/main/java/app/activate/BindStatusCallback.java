/*
 * Handles the bind-status reply for devices that already have a feed id, matching each requested
 * device to a result entry by feed id. A device reported unbound or without a status is sent back
 * to activateBindDevice; any other status is reported through onBindSuccess with the server's name
 * and feed id. If the request fails, every device in the list is reported through onRequestFailed.
 */
package app.activate;

import android.text.TextUtils;

import com.jd.smartcloudmobilesdk.activate.BindResult;
import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiScanDevice;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.CommonUtil;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BindStatusCallback extends ResponseCallback {
    /**
     * The same list getBindStatus sent. It has a raw type, so each element is cast to
     * WiFiScanDevice.
     */
    public final List devices;
    public final ActivateBindImpl owner;

    public BindStatusCallback(ActivateBindImpl owner, List devices) {
        this.owner = owner;
        this.devices = devices;
    }

    @Override
    public void onSuccess(String response) {
        JLog.e("ActivateBindImpl", "getBindStatus onSuccess response = " + response);
        // A reply that CommonUtil does not accept as success is dropped without any callback.
        if (CommonUtil.isSuccess(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray resultArray = jsonObject.optJSONArray("result");
                for (int i = 0; i < devices.size(); i++) {
                    WiFiScanDevice paramDevice = (WiFiScanDevice) devices.get(i);
                    JSONObject bindObject = null;
                    // Linear search for each device. A device with no matching entry gets no
                    // callback at all.
                    for (int j = 0; j < resultArray.length(); j++) {
                        JSONObject temp = resultArray.optJSONObject(j);
                        if (paramDevice.getFeedid().equals(temp.optString("feed_id"))) {
                            bindObject = temp;
                            break;
                        }
                    }

                    if (bindObject != null) {
                        BindResult bindResult = new BindResult();
                        // A missing bind_status defaults to -1, which the check below treats like
                        // 0.
                        bindResult.setBindStatus(bindObject.optInt("bind_status", -1));
                        String bindedFeedid = bindObject.optString("feed_id");
                        if (!TextUtils.isEmpty(bindedFeedid)) {
                            bindResult.setFeedId(bindedFeedid);
                        }
                        String deviceName = bindObject.optString("device_name");
                        if (!TextUtils.isEmpty(deviceName)) {
                            bindResult.setDeviceName(deviceName);
                        }
                        bindResult.setDeviceMac(paramDevice.getMac());

                        // For example, status 0 or a missing status runs activation again; any
                        // other value, such as 1, is reported as bound.
                        if (bindResult.getBindStatus() == 0 || bindResult.getBindStatus() == -1) {
                            owner.activateBindDevice(paramDevice);
                        } else {
                            owner.onBindSuccess(owner.bindCallback, paramDevice, bindResult);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including a missing result array, stops the loop, and devices not
                // yet handled get no callback.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String response) {
        JLog.e("ActivateBindImpl", "getBindStatus onFailure response = " + response);
        for (WiFiScanDevice device : (List<WiFiScanDevice>)devices) {
            owner.onRequestFailed(owner.bindCallback, device, response);
        }
    }
}
