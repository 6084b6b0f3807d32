/*
 * Drives device network setup. Static helpers post binding and product queries through NetManager
 * and parse QR strings into field maps. Instance methods run Wi-Fi and BLE configuration through
 * two fields that are created on first use. Each Wi-Fi start method creates wifiManager if needed
 * and hands WiFiConfigManager a mode string along with the item. All four Wi-Fi stop methods call
 * the same stopConfig on that shared manager. BLE methods create bleHolder if needed and act
 * through its gattCallback session. stopBleConfig tears that session down and clears it, and after
 * that scan and direct configuration do nothing while holder.gattCallback is null.
 */
package com.jd.smartcloudmobilesdk.confignet;

import app.config.ble.BleConfigSession;
import app.config.ble.BleProductInfoCallback;
import app.config.ble.DefaultBleConfig;
import app.smartconfig.flow.ProductQueryCallback;
import app.smartconfig.flow.WiFiConfigManager;
import sdk.internal.core.api.ApiEndpoints;
import sdk.internal.core.util.StringUtil2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.jd.smartcloudmobilesdk.confignet.ble.base.BleConfigCallback;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleScanCallback;
import com.jd.smartcloudmobilesdk.confignet.ble.core.BleService;
import com.jd.smartcloudmobilesdk.confignet.wifi.ProductModel;
import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiConfigCallback;
import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiConfigParam;
import com.jd.smartcloudmobilesdk.init.JDSmartSDK;
import com.jd.smartcloudmobilesdk.net.NetManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class ConfigNetManager {
    /**
     * Created by the first Wi-Fi start or scan call, then shared by every Wi-Fi start and stop
     * method on this instance.
     */
    public WiFiConfigManager wifiManager;
    /**
     * Created by the first BLE start or scan call. Its gattCallback is the session that the BLE
     * methods configure, scan with and stop.
     */
    public DefaultBleConfig bleHolder;

    /**
     * 获取设备绑定状态
     */
    public static void getBindStatus(JSONArray array, ResponseCallback callback) {

        Map<String, Object> map = new HashMap<>();
        // The feed_id value is the JSONArray object itself, not a string, and product_uuid is
        // always sent empty.
        map.put("feed_id", array);
        map.put("product_uuid", "");

        NetManager.post(ApiEndpoints.GET_BIND_STATUS, map, callback);
    }

    /**
     * 根据puid获取product信息
     */
    public static void getProductByProductUuid(String qrString, ResponseCallback callback) {

        // The caller's callback is wrapped, so the response passes through ProductQueryCallback
        // before it reaches the caller.
        ProductQueryCallback productQueryCallback = new ProductQueryCallback(callback);

        Map<String, Object> map = new HashMap<>();
        // The argument is sent as puid with an empty qr_string. startBleConfig builds a request of
        // the same shape.
        map.put("puid", qrString);
        map.put("qr_string", "");
        NetManager.post(ApiEndpoints.GET_PRODUCT_BY_PRODUCT_UUID, map, productQueryCallback);

    }

    public static void getProductDesc(String productuuid, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("puid", productuuid);
        params.put("version", "2.0");
        // Unlike the other methods, the params are converted by NetManager.getStringEntity3 before
        // posting.
        NetManager.post(ApiEndpoints.GET_PRODUCT_DESC, NetManager.getStringEntity3(params), callback);

    }

    /**
     * 解析出feedId、productUuid、deviceId等字段
     */
    public static Map<String, String> parseQRCode(String qrString) {

        // The returned map is never null. Null or empty input returns it empty. Any exception
        // inside the try, such as substring on a short value or a missing comma, is printed, and
        // the keys added before the failure are returned.
        Map<String, String> qrCodeMap = new HashMap<>();
        if (TextUtils.isEmpty(qrString)) {
            return qrCodeMap;
        }

        try {
            // "b=TOK--FEED" gives token=TOK and feed_id=FEED, and any further "--" parts are
            // ignored. String.split drops trailing empty strings, so "b=TOK--" splits to one
            // element and returns an empty map.
            if (qrString.startsWith("b=")) {// b=token--feedId

                String strTmp = qrString.substring(2);
                String[] arr = strTmp.split("--");
                if (arr.length < 2) {
                    return qrCodeMap;
                }
                qrCodeMap.put("token", arr[0]);
                qrCodeMap.put("feed_id", arr[1]);
                return qrCodeMap;

            } else if (qrString.contains("qr.vendor.example/download?")) {// 参数值先URL解码再经StringUtil2解码，前6位为product_uuid

                // Only the text between the first and second '?' is examined, and its first two
                // characters must be the key. For example, "...download?x=1&a=2" is handled by the
                // x branch.
                String[] tmpArr = qrString.split("[?]");
                if (tmpArr.length < 2) {
                    return qrCodeMap;
                }
                String tmp = tmpArr[1];
                if (tmp == null) {
                    return qrCodeMap;
                }

                // Each branch strips the two-character prefix, URL-decodes the rest as UTF-8, and
                // runs it through StringUtil2.convert. The first 6 characters of the result become
                // product_uuid. A result shorter than 6 characters throws and leaves the map
                // empty.
                if (tmp.startsWith("a=")) {

                    tmp = URLDecoder.decode(tmpArr[1].substring(2), "UTF-8");
                    tmp = new String(StringUtil2.convert(tmp));
                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("device_type", tmp.substring(6));

                } else if (tmpArr[1].startsWith("b=")) {

                    tmp = URLDecoder.decode(tmpArr[1].substring(2), "UTF-8");
                    tmp = new String(StringUtil2.convert(tmp));
                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));

                } else if (tmpArr[1].startsWith("c=")) {

                    tmp = URLDecoder.decode(tmpArr[1].substring(2), "UTF-8");
                    tmp = new String(StringUtil2.convert(tmp));
                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("device_type", tmp.substring(6));

                } else if (tmpArr[1].startsWith("d=")) {

                    tmp = URLDecoder.decode(tmpArr[1].substring(2), "UTF-8");
                    tmp = new String(StringUtil2.convert(tmp));
                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));

                } else if (tmpArr[1].startsWith("f=")) {// f=product_uuid(6位)+token(32位)+device_id

                    tmp = URLDecoder.decode(tmpArr[1].substring(2), "UTF-8");
                    tmp = new String(StringUtil2.convert(tmp));
                    // Anything from the first "$$$" onward is dropped before slicing. For a
                    // 40-character result, characters 0–5 become product_uuid, 6–37 (32
                    // characters) become token, and 38–39 become device_id. A result shorter than
                    // 38 characters throws after product_uuid has already been stored.
                    if (tmp.contains("$$$")) {
                        String[] arr = tmp.split("\\$\\$\\$");
                        tmp = arr[0];
                    }
                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("token", tmp.substring(6, 38));
                    qrCodeMap.put("device_id", tmp.substring(38));

                } else if (tmpArr[1].startsWith("g=")) {// g=product_uuid+macAddress
                    tmp = URLDecoder.decode(tmpArr[1].substring(2), "UTF-8");
                    tmp = new String(StringUtil2.convert(tmp));
                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("device_mac", tmp.substring(6));

                } else if (tmpArr[1].startsWith("t=")) {

                    tmp = URLDecoder.decode(tmpArr[1].substring(2), "UTF-8");
                    tmp = new String(StringUtil2.convert(tmp));
                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));

                } else if (tmpArr[1].startsWith("x=")) {

                    tmp = URLDecoder.decode(tmpArr[1].substring(2), "UTF-8");
                    tmp = new String(StringUtil2.convert(tmp));
                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));

                } else if (tmpArr[1].startsWith("y=")) {// y=product_uuid+device_id

                    tmp = URLDecoder.decode(tmpArr[1].substring(2), "UTF-8");
                    tmp = new String(StringUtil2.convert(tmp));
                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("device_id", tmp.substring(6));

                } else if (tmpArr[1].startsWith("z=")) {// z=feed_id,url
                    tmp = URLDecoder.decode(tmpArr[1].substring(2), "UTF-8");
                    tmp = new String(StringUtil2.convert(tmp));
                    // The value is split at the first comma. With no comma, indexOf returns -1,
                    // substring(0, -1) throws, and the map stays empty.
                    int index = tmp.indexOf(",");
                    String device_id = tmp.substring(0, index);
                    qrCodeMap.put("feed_id", device_id);
                    qrCodeMap.put("url", tmp.substring(index + 1));

                } else {

                    // Any other two-character prefix is still stripped, decoded, and cut to a
                    // 6-character product_uuid.
                    tmp = URLDecoder.decode(tmpArr[1].substring(2), "UTF-8");
                    tmp = new String(StringUtil2.convert(tmp));
                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));

                }

            } else {
                // Otherwise the string is parsed as a URI, and the query parameter names are
                // checked in a fixed order where the first one present wins. A URI carrying both
                // "i" and "a" yields only the "i" result. Android's Uri throws
                // UnsupportedOperationException for non-hierarchical URIs, which the outer catch
                // turns into an empty map.
                Uri qrUri = Uri.parse(qrString);
                Set<String> queryParameterNames = qrUri.getQueryParameterNames();

                if (queryParameterNames.contains("sharehouse")) {

                    // A sharehouse parameter takes precedence over every other key and leaves the
                    // map empty.
                    qrUri.getQueryParameter("sharehouse");

                } else if (queryParameterNames.contains("i")) {

                    // In this URI path the values come from WiFiConfigManager.getQueryParam with
                    // no StringUtil2 step. The keys i, b, x, d and t store the whole value as
                    // product_uuid, while the others split it at character 6.
                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "i");

                    qrCodeMap.put("product_uuid", tmp);

                } else if (queryParameterNames.contains("a")) {

                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "a");

                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("device_type", tmp.substring(6));

                } else if (queryParameterNames.contains("b")) {

                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "b");

                    qrCodeMap.put("product_uuid", tmp);

                } else if (queryParameterNames.contains("c")) {

                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "c");

                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("device_type", tmp.substring(6));

                } else if (queryParameterNames.contains("x")) {

                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "x");

                    qrCodeMap.put("product_uuid", tmp);

                } else if (queryParameterNames.contains("d")) {

                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "d");

                    qrCodeMap.put("product_uuid", tmp);

                } else if (queryParameterNames.contains("e")) {

                    // 此类型不解析任何字段

                } else if (queryParameterNames.contains("f")) {

                    // This uses the same "$$$" cut and 6/32/rest slicing as the "f=" branch above,
                    // so a value shorter than 38 characters also leaves only product_uuid.
                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "f");

                    if (tmp.contains("$$$")) {
                        String[] arr = tmp.split("\\$\\$\\$");
                        tmp = arr[0];
                    }
                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("token", tmp.substring(6, 38));
                    qrCodeMap.put("device_id", tmp.substring(38));

                } else if (queryParameterNames.contains("z")) {

                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "z");

                    // For "FEED,URL" this gives feed_id FEED and url URL. With no comma the
                    // substring call throws and nothing is stored.
                    int index = tmp.indexOf(",");
                    String device_id = tmp.substring(0, index);
                    String url = tmp.substring(index + 1);

                    // A third comma-separated part equal to "isPreview" trims url to the second
                    // part. For "FEED,U1,isPreview", url is first "U1,isPreview", then urls has
                    // length 3 and url becomes "U1".
                    try {
                        String[] urls = tmp.split(",");
                        int length = urls.length;
                        if (length > 2) {
                            String isPreview = urls[2];
                            if ("isPreview".equals(isPreview)) {
                                url = urls[1];
                                JLog.e("isPreview", "url = "+url+",isPreview = true");
                            }

                        }
                    } catch (Exception e) {
                        JLog.e(e);
                    }

                    qrCodeMap.put("feed_id", device_id);
                    qrCodeMap.put("url", url);

                } else if (queryParameterNames.contains("y")) {

                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "y");

                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("device_id", tmp.substring(6));

                } else if (queryParameterNames.contains("g")) {

                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "g");

                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("device_mac", tmp.substring(6));

                } else if (queryParameterNames.contains("t")) {

                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "t");

                    qrCodeMap.put("product_uuid", tmp);

                } else if (queryParameterNames.contains("h")) {

                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "h");

                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("device_mac", tmp.substring(6));

                } else if (queryParameterNames.contains("cs")) {

                    String tmp = WiFiConfigManager.getQueryParam(qrUri, "cs");

                    qrCodeMap.put("product_uuid", tmp.substring(0, 6));
                    qrCodeMap.put("device_mac", tmp.substring(6));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return qrCodeMap;
    }

    /**
     * 删除绑定
     */
    public static void unbindDevice(String feedId,int force, ResponseCallback callback) {

        Map<String, Object> params = new HashMap<>();
        params.put("feed_id", feedId);
        // force is sent as the int given, with no range check here.
        params.put("force",force);
        NetManager.post(ApiEndpoints.UNBIND_DEVICE, params, callback);
    }

    /**
     * Looks up product info for the device's own product uuid first. BleProductInfoCallback
     * receives the holder, callback, device, Wi-Fi SSID and password for the next step. A
     * null bleDevice throws before any request.
     */
    public void startBleConfig(String wifiSsid, String wifiPassword, BleDevice bleDevice, BleConfigCallback bleConfigCallback) {
        if (bleDevice == null) {
            throw new NullPointerException("bleDevice == null");
        }

        // The holder is created on first use, and later BLE calls on this instance reuse it.
        if (bleHolder == null) {
            bleHolder = new DefaultBleConfig();
        }
        DefaultBleConfig holder = bleHolder;
        BleConfigSession gattCallback = holder.gattCallback;
        if (gattCallback != null) {
            // Resetting pollingDisabled to false restores the default here. startBleConfigDirectly
            // sets it to true instead.
            gattCallback.pollingDisabled = false;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("puid", bleDevice.getProductUuid());
        map.put("qr_string", "");
        BleProductInfoCallback productInfoCallback = new BleProductInfoCallback(holder, bleConfigCallback, bleDevice, wifiSsid, wifiPassword);
        // Configuration continues in BleProductInfoCallback once the lookup answers, so this
        // method returns before any BLE work happens.
        NetManager.post(ApiEndpoints.GET_PRODUCT_BY_PRODUCT_UUID, map, productInfoCallback);
    }

    public void startBleConfigDirectly(String wifiSsid, String wifiPassword, BleDevice bleDevice, BleConfigCallback bleConfigCallback) {
        if (bleDevice == null) {
            throw new NullPointerException("bleDevice == null");
        }

        if (bleHolder == null) {
            bleHolder = new DefaultBleConfig();
        }
        // This skips the product lookup and hands the credentials straight to the existing
        // session. If the holder has no gattCallback, the call does nothing and reports nothing to
        // bleConfigCallback.
        BleConfigSession gattCallback = bleHolder.gattCallback;
        if (gattCallback != null) {
            gattCallback.pollingDisabled = true;
            gattCallback.configure(wifiSsid, wifiPassword, bleDevice, bleConfigCallback);
        }
    }

    public void startBleScan(BleScanCallback bleScanCallback) {
        if (bleHolder == null) {
            bleHolder = new DefaultBleConfig();
        }
        DefaultBleConfig holder = bleHolder;
        BleConfigSession gattCallback = holder.gattCallback;
        if (gattCallback != null) {
            // The scan callback is stored on the session before scanning starts so that results
            // can reach the caller. stopBleConfig clears it again.
            gattCallback.scanCallback = bleScanCallback;
            holder.gattCallback.startScan();
        }

    }

    public void startOneStepConfig(WiFiConfigItem wifiConfigItem, WiFiConfigCallback wifiConfigCallback) {
        if (wifiConfigItem == null) {
            throw new NullPointerException("wifiConfigItem == null");
        }

        if (wifiManager == null) {
            wifiManager = new WiFiConfigManager();
        }
        // The Wi-Fi start methods differ only in the mode string passed to startConfig.
        // startSoftApConfig and startSoftApConfigDirectly share "1114".
        wifiManager.startConfig("11XX", wifiConfigItem, wifiConfigCallback);
    }

    public void startSmartConfig(WiFiConfigItem wifiConfigItem, WiFiConfigCallback wifiConfigCallback) {
        if (wifiConfigItem == null) {
            throw new NullPointerException("wifiConfigItem == null");
        }

        if (wifiManager == null) {
            wifiManager = new WiFiConfigManager();
        }
        wifiManager.startConfig("1113", wifiConfigItem, wifiConfigCallback);
    }

    public void startSoftApConfig(WiFiConfigItem wifiConfigItem, WiFiConfigCallback wifiConfigCallback) {
        if (wifiConfigItem == null) {
            throw new NullPointerException("wifiConfigItem == null");
        }

        if (wifiManager == null) {
            wifiManager = new WiFiConfigManager();
        }
        wifiManager.startConfig("1114", wifiConfigItem, wifiConfigCallback);
    }

    public void startSoftApConfigDirectly(WiFiConfigItem wifiConfigItem, WiFiConfigCallback wifiConfigCallback) {

        if (wifiConfigItem == null) {
            throw new NullPointerException("wifiConfigItem == null");
        }

        if (wifiManager == null) {
            wifiManager = new WiFiConfigManager();
        }

        WiFiConfigManager manager = wifiManager;
        // This builds the WiFiConfigParam by hand instead of passing the item. softApName goes
        // into a ProductModel, and setIsJustConfig(true) is set, which startSoftApConfig does not
        // do.
        ProductModel model = new ProductModel();
        model.setSoft_apname(wifiConfigItem.softApName);
        WiFiConfigParam param = new WiFiConfigParam(model);
        param.setWifiSSID(wifiConfigItem.wifiSSID);
        param.setWifiPwd(wifiConfigItem.wifiPwd);
        param.setProductUuid(wifiConfigItem.productUuid);
        param.setDeviceMac(wifiConfigItem.deviceMac);
        param.setIsJustConfig(true);
        manager.startConfigWithParam("1114", param, wifiConfigCallback);
    }

    public void startWiFiScan(String productUuid, WiFiConfigCallback wifiConfigCallback) {
        if (wifiManager == null) {
            wifiManager = new WiFiConfigManager();
        }
        // The one-argument constructor fills the SSID, password and deviceMac with "", leaving
        // only productUuid meaningful.
        WiFiConfigItem wiFiConfigItem = new WiFiConfigItem(productUuid);
        wifiManager.startConfig("1903", wiFiConfigItem, wifiConfigCallback);
    }

    public void stopBleConfig() {
        DefaultBleConfig holder = bleHolder;
        if (holder != null) {
            BleConfigSession gattCallback = holder.gattCallback;
            if (gattCallback != null) {
                // Teardown runs in this order: stop the session, discard queued messages with what
                // == 11 on its handler, then, if the SDK has a context, clear the service
                // listeners, unbind, drop the scan callback and stop again. Either way
                // holder.gattCallback ends up null.
                gattCallback.stopConfig();
                BleConfigSession session = holder.gattCallback;
                JLog.e(session.simpleName, "stopLoopDeviceByToken");
                Handler handler = session.handler;
                if (handler != null) {
                    handler.removeMessages(11);
                }
                Context context = JDSmartSDK.getInstance().getContext();
                if (context != null) {
                    BleService bleService = holder.bleService;
                    if (bleService != null) {
                        bleService.listeners.clear();
                    }
                    // 仅在该Context绑定过服务时解绑
                    if (holder.boundContexts.containsKey(context) && holder.boundContexts.remove(context).booleanValue()) {
                        try {
                            context.unbindService(holder.serviceConnection);
                        } catch (Exception e) {
                            JLog.e(e);
                        }
                    }
                    BleConfigSession current = holder.gattCallback;
                    if (current != null) {
                        current.scanCallback = null;
                        holder.gattCallback.stopConfig();
                    }
                    holder.gattCallback = null;
                }
                // When the SDK context is null, only the session reference is cleared, without
                // unbinding or clearing listeners.
                holder.gattCallback = null;
            }
        }
    }

    public void stopBleScan() {
        DefaultBleConfig holder = bleHolder;
        if (holder != null) {
            BleConfigSession gattCallback = holder.gattCallback;
            if (gattCallback != null) {
                // Only the scan stops. The session and its scan callback stay in place, so
                // startBleScan can run again.
                gattCallback.stopScan();
            }
        }
    }

    public void stopOneStepConfig() {
        // All four Wi-Fi stop methods do the same thing, so any one of them stops whichever mode
        // the shared manager is running.
        if (wifiManager != null) {
            wifiManager.stopConfig();
        }
    }

    public void stopSmartConfig() {
        if (wifiManager != null) {
            wifiManager.stopConfig();
        }
    }

    public void stopSoftApConfig() {
        if (wifiManager != null) {
            wifiManager.stopConfig();
        }
    }

    public void stopWiFiScan() {
        if (wifiManager != null) {
            wifiManager.stopConfig();
        }
    }
}
