/*
 * Activates and binds scanned Wi‑Fi devices through cloud endpoints, then writes the returned
 * configuration into each device. bindDevices sorts devices by feed id. Devices without one go to
 * activateBindDevice, which posts an activation request and, on status "0", passes the result to
 * writeActivateToDevice; that starts a WriteDeviceTask on a new thread to push a command to the
 * device. Devices with a feed id are first checked through getBindStatus and BindStatusCallback,
 * which either re-activates each one or reports it bound. activeMacs is shared by the request
 * callbacks and the write thread to skip a MAC while its activation is under way, and results
 * reach bindCallback through tasks posted to the main-thread handler.
 */
package app.activate;

import app.sdk.core.net.ApiEndpoints;
import app.sdk.core.util.CryptoUtil;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.smartcloudmobilesdk.activate.ActivateData;
import com.jd.smartcloudmobilesdk.activate.ActiveBindResult;
import com.jd.smartcloudmobilesdk.activate.ActiveResult;
import com.jd.smartcloudmobilesdk.activate.AuthModel;
import com.jd.smartcloudmobilesdk.activate.BindCallback;
import com.jd.smartcloudmobilesdk.activate.BindResult;
import com.jd.smartcloudmobilesdk.activate.ServersInfo;
import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiScanDevice;
import com.jd.smartcloudmobilesdk.net.NetManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivateBindImpl {
    /**
     * Set by each bindDevices call and read only when a result arrives, so a later call replaces
     * the callback used by requests that are still pending.
     */
    public BindCallback bindCallback;
    /**
     * Bound to the main looper, so failure and success tasks run on the UI thread whichever thread
     * reports them.
     */
    public Handler handler;
    /**
     * MACs whose activation is under way: added in the request's onStart, removed on any failure
     * or when WriteDeviceTask ends. It is a Vector because its methods are synchronized and the
     * write thread removes entries while network callbacks also touch it.
     */
    public Vector<String> activeMacs; // 正在激活的设备
    /**
     * The counter lives on this instance, so every WriteDeviceTask started from it shares the same
     * count; the task resets it to 0 after its retry loop.
     */
    public int writeAttempts; // 写设备重试次数

    public ActivateBindImpl() {
        activeMacs = new Vector<>();
        handler = new Handler(Looper.getMainLooper());
    }

    // 绑定设备的接口
    public void bindDevices(boolean isNeedBindAgain, List<WiFiScanDevice> deviceList, BindCallback
            bindCallback) {
        // A null or empty list does nothing and leaves the earlier callback in place.
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }
        this.bindCallback = bindCallback;

        List<WiFiScanDevice> bindedDevices = new ArrayList<>();
        List<WiFiScanDevice> unBindedDevices = new ArrayList<>();

        // 根据feedid对设备分类
        for (WiFiScanDevice device : new ArrayList<>(deviceList)) {
            // Rebinding clears every feed id, so all devices take the activation path.
            if (isNeedBindAgain) {
                device.setFeedid("");
            }

            // A feed id counts as set only when it is non-empty and not "0". For example, "" or
            // "0" marks a new device, while "1234" marks one that is already activated.
            if (!TextUtils.isEmpty(device.getFeedid()) && !"0".equals(device.getFeedid())) {
                bindedDevices.add(device);
            } else {
                unBindedDevices.add(device);
            }
        }

        // 处理无feed_id的设备 - 新设备
        if (!unBindedDevices.isEmpty()) {
            JLog.e("ActivateBindImpl", "处理无feed_id的设备 - 新设备");
            for (WiFiScanDevice device : unBindedDevices) {
                // Each new device is activated on its own, and each result is reported separately
                // through bindCallback.
                activateBindDevice(device);
            }
        }

        // 处理有feed_id的设备 - 已激活设备
        if (!bindedDevices.isEmpty()) {
            JLog.e("ActivateBindImpl", "处理有feed_id的设备 - 已激活设备");
            // All activated devices are queried in one request, and the callback decides for each
            // device whether to re-activate it.
            getBindStatus(bindedDevices);
        }
    }

    /**
     * 激活并绑定设备的接口
     */
    public final void activateBindDevice(final WiFiScanDevice device) {
        if (device == null) {
            return;
        }
        JLog.e("ActivateBindImpl", "activateBindDevice device =  " + device.toString());
        // A MAC already in activeMacs is skipped silently. It is only marked once its request has
        // started, in onStart below.
        if (activeMacs.contains(device.getMac()))
            return;

        // An empty feed id becomes "0", so Long.parseLong below yields 0 for a new device.
        if (TextUtils.isEmpty(device.getFeedid())) {
            device.setFeedid("0");
        }

        JSONObject allObject = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("version", "2.0");
            object.put("sdk_version", device.getJoySdkVersion());
            object.put("product_uuid", device.getProductuuid());
            // 给device_id 去除一些特殊字符
            String mac = device.getMac();
            // Character class of ASCII and full-width punctuation. For example,
            // "AA:BB:CC:DD:EE:FF" is sent as device_id "AABBCCDDEEFF", while activeMacs keeps the
            // unstripped MAC.
            String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(mac);
            mac = m.replaceAll("").trim();
            object.put("device_id", mac);
            // If the feed id is not a number, this line throws. The catch below then leaves
            // allObject without "json", and the request is still sent.
            object.put("feed_id", Long.parseLong(device.getFeedid()));
            if (!TextUtils.isEmpty(device.getDevSn())) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sn", device.getDevSn());
                } catch (JSONException e) {
                    JLog.e(e);
                }
                // The serial-number info is nested as a JSON string, not as an object.
                object.put("device_add_info", jsonObject.toString());
            }
            object.put("is_iot_alpha", device.isIotAlpha());
            if (device.getD_idt() != null) {
                object.put("d_idt", device.getD_idt().toJSONObject());
            }

            // The whole payload is sent as one string under the single key "json".
            allObject.put("json", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetManager.post(ApiEndpoints.ACTIVATE_URL, allObject.toString(), new ResponseCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // Marking here is what the duplicate check at the top of the method tests.
                activeMacs.add(device.getMac());
            }

            @Override
            public void onSuccess(String response) {
                JLog.e("ActivateBindImpl", "activateDevice onSuccess");
                try {
                    JSONObject object = new JSONObject(response);
                    String state = object.optString("status");
                    // Only status "0" counts as activated. Any other status releases the MAC and
                    // passes the raw response to onActiveFailed.
                    if ("0".equals(state)) {
                        String result = object.getString("result");
                        Gson gson = new Gson();
                        ActiveBindResult activeBindResult = gson.fromJson(result, ActiveBindResult.class);
                        JLog.e("ActivateBindImpl", " activeBindResult = " + activeBindResult.toString());
                        // On this path the MAC stays in activeMacs until WriteDeviceTask finishes.
                        writeActivateToDevice(ActivateBindImpl.this, device, activeBindResult);
                    } else {
                        activeMacs.remove(device.getMac());
                        onActiveFailed(bindCallback, device, response);
                    }
                } catch (JSONException e) {
                    // An unparseable response releases the MAC but sends no callback.
                    e.printStackTrace();
                    activeMacs.remove(device.getMac());
                }
            }

            @Override
            public void onFailure(String response) {
                JLog.e("ActivateBindImpl", "activateDevice onFailure response =  " + response);
                // A transport failure is reported through onRequestFailed, unlike a rejected
                // activation, which goes through onActiveFailed.
                activeMacs.remove(device.getMac());
                onRequestFailed(bindCallback, device, response);
            }
        });

    }

    /**
     * 查询设备绑定状态
     */
    private void getBindStatus(List<WiFiScanDevice> devicelist) {
        if (devicelist.isEmpty()) {
            return;
        }
        JSONArray feedids = new JSONArray();
        String product_uuid = "";
        for (WiFiScanDevice device : devicelist) {
            // Feed ids are sent together, but only one product_uuid goes with the whole list: the
            // first non-empty one found.
            feedids.put(device.getFeedid());
            if (TextUtils.isEmpty(product_uuid)) {
                product_uuid = device.getProductuuid();
            }
        }
        final List devices = devicelist;
        HashMap<String, Object> params = new HashMap<>();
        params.put("feed_id", feedids);
        params.put("product_uuid", product_uuid);
        NetManager.post(ApiEndpoints.BIND_STATUS_URL, params, new BindStatusCallback(this, devices));
    }

    /**
     * 写配置到设备
     */
    public static void writeActivateToDevice(final ActivateBindImpl activateBindImpl, final WiFiScanDevice device,
                                         final ActiveBindResult bindResult) {
        if (device == null) {
            return;
        }
        ActivateData activeData = new ActivateData();
        // lancon is always written as 1. The MAC is copied whether or not the activate section
        // exists.
        activeData.setLancon(1);
        // 设置设备的mac地址
        activeData.setMac(device.getMac());

        // Without an activate section, the feed id, keys and server addresses stay unset. The auth
        // fields below are copied independently.
        ActiveResult activeResult = bindResult.getActivate();
        if (activeResult != null) {
            activeData.setFeedid(activeResult.getFeed_id());
            activeData.setAccesskey(activeResult.getAccess_key());
            // The local key is derived from the access key by CryptoUtil, so both come from the
            // same activation result.
            activeData.setLocalkey(CryptoUtil.toLocalKey(activeResult.getAccess_key()));
            activeData.setServer(activeResult.getServer_ip());
            activeData.setTcpaes(activeResult.getAes_server_ip());
            if (activeResult.getJoylink_server() != null) {
                activeData.setJoylink_server(activeResult.getJoylink_server());
            }

            ServersInfo serversInfo = activeResult.getServers_info();
            // Each server entry is copied only when the servers_info section and that entry are
            // both present.
            if (serversInfo != null && serversInfo.getJavs_server() != null) {
                activeData.setJavs_server(serversInfo.getJavs_server());
            }
            if (serversInfo != null && serversInfo.getOpengw_server() != null) {
                activeData.setOpengw_server(serversInfo.getOpengw_server());
            }
            if (serversInfo != null && serversInfo.getRouter_server() != null) {
                activeData.setRouter_server(serversInfo.getRouter_server());
            }
        }

        AuthModel authModel = bindResult.getAuth();
        if (authModel != null) {
            // 设置授权数据传值
            activeData.setExpire_in(authModel.getExpire_in());
            if (!TextUtils.isEmpty(authModel.getAccess_token())) {
                activeData.setAccess_token(bindResult.getAuth().getAccess_token());
            }
            if (!TextUtils.isEmpty(authModel.getRefresh_token())) {
                activeData.setRefresh_token(authModel.getRefresh_token());
            }
            if (!TextUtils.isEmpty(authModel.getToken_type())) {
                activeData.setToken_type(authModel.getToken_type());
            }
        }

        JSONObject activeDataObject = null;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(activeData);
            // The Gson output is parsed again into a JSONObject so that c_idt can be added as a
            // nested object. If this fails, activeDataObject stays null and the command's data
            // field is written as null.
            activeDataObject = new JSONObject(json);
            if (activeResult != null && activeResult.getC_idt() != null) {
                activeDataObject.put("c_idt", activeResult.getC_idt().toJSONObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds command 3, for example {"cmd":3,"device":{...},"data":{...}}.
        // device.getOriginal() is inserted as is, so it must already be valid JSON text.
        String exeString = String.format("{\"cmd\":%d,\"device\":%s,\"data\":%s}", 3, device
                .getOriginal(), activeDataObject);
        JLog.e("ActivateBindImpl", "activate device write2Device mac = " + device.getMac());
        // 启用线程处理写设备操作
        new Thread(new WriteDeviceTask(activateBindImpl, exeString, bindResult, device)).start();
    }

    void onActiveFailed(final BindCallback bindCallback, final WiFiScanDevice device,
                                final String response) {
        // Nothing is posted when no callback was given. The posted task receives this instance;
        // the callback argument is only null-checked.
        if (handler != null && bindCallback != null) {
            handler.post(new ActiveFailedTask(this, device, response));
        }
    }

    void onRequestFailed(final BindCallback bindCallback, final WiFiScanDevice device,
                                final String response) {
        if (handler != null && bindCallback != null) {
            handler.post(new RequestFailedTask(this, device, response));
        }
    }

    void onBindSuccess(final BindCallback bindCallback, final WiFiScanDevice device,
                               final BindResult bindResult) {
        // WriteDeviceTask calls this from a runnable already on the main handler, so its success
        // is posted a second time.
        if (handler != null && bindCallback != null) {
            handler.post(new BindSuccessTask(this, device, bindResult));
        }
    }

    public static void postBindRequest(final ActivateBindImpl activateBindImpl,
                                          String feedId, String isIotAlpha) {
        // WriteDeviceTask sends this after a failed device write, using the feed id from
        // activation, to the remove-bind endpoint. device_name is left blank, and
        // RemoveBindCallback only logs the outcome.
        JSONObject requestObject = new JSONObject();

        try {
            JSONObject object = new JSONObject();
            object.put("version", "2.0");
            object.put("device_name", "");
            object.put("feed_id", feedId);
            object.put("is_iot_alpha", isIotAlpha);
            requestObject.put("json", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiEndpoints.REMOVE_BIND_URL;
        JLog.e("ActivateBindImpl", "设备绑定请求数据：" + requestObject.toString());
        NetManager.post(url, requestObject.toString(), new RemoveBindCallback(activateBindImpl));
    }
}
