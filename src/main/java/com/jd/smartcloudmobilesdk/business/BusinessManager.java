/*
 * Static wrappers that turn arguments into request parameters and post them to a fixed
 * ApiEndpoints entry through NetManager, passing the caller's ResponseCallback along so the reply
 * arrives there. The class holds no state. Most methods build a HashMap with snake_case keys.
 * getDeviceStatus posts a JSON string, getCardList posts no parameters, and controlCard and the
 * catalogue queries forward a map the caller built unchanged. generateSharedToken and
 * unsharedDevice pack their feed ids into one JSON document sent as a single "json" parameter.
 * openAppDeviceDetail makes no request and instead starts an activity from a URI.
 */
package com.jd.smartcloudmobilesdk.business;

import sdk.internal.core.api.ApiEndpoints;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jd.smartcloudmobilesdk.net.NetManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessManager {
    /**
     * 认领分享设备
     */
    public static void bindShareDevice(String token,ResponseCallback callback) {

        Map<String, Object> map = new HashMap<>();

        map.put("token", token);

        NetManager.post(ApiEndpoints.BIND_SHARE_DEVICE, map, callback);

    }

    /**
     * 检查设备是否有ota升级
     */
    public static void checkDeviceOTA(String productuuid, String feedId,ResponseCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // The sid value is the current time in milliseconds as a decimal string, so each call
        // sends a different value.
        map.put("sid", System.currentTimeMillis() + "");
        map.put("productuuid", productuuid);
        map.put("feedid", feedId);

        NetManager.post(ApiEndpoints.CHECK_DEVICE_OTA, map, callback);
    }

    public static void controlCard(Map<String, Object> map, ResponseCallback callback) {
        NetManager.post(ApiEndpoints.CONTROL_CARD, map, callback);
    }

    /**
     * 生成可领取的分享码
     */
    public static void generateSharedToken(List<String> feedIds,ResponseCallback callback) {

        // The posted "json" value holds a count and a devices array. For feedIds ["a","b"] it is
        // {"count":2,"devices":[{"version":"2.0","feed_id":"a"},{"version":"2.0","feed_id":"b"}]}.
        // An empty list gives count 0 and an empty array. A null list throws NullPointerException
        // at the loop, because only JSONException is caught.
        JSONObject jsonObject = new JSONObject();

        try {
            JSONArray jsonArray = new JSONArray();
            for(String feedId:feedIds){
                JSONObject json = new JSONObject();
                json.put("version", "2.0");
                json.put("feed_id", feedId);
                jsonArray.put(json);
            }

            jsonObject.put("count", jsonArray.length());
            jsonObject.put("devices", jsonArray);
        } catch (JSONException e) {
            // After a caught JSONException the partly built object is still serialized and posted.
            e.printStackTrace();
        }


        Map<String, Object> params = new HashMap<>();
        params.put("json",jsonObject.toString());
        NetManager.post(ApiEndpoints.GENERATE_SHARED_TOKEN, params, callback);
    }

    /**
     * 获取卡片列表
     */
    public static void getCardList(ResponseCallback callback) {

        // This uses the NetManager.post overload that takes no parameter map.
        NetManager.post(ApiEndpoints.GET_CARD_LIST, callback);

    }

    /**
     * 获取设备OTA升级进度
     */
    public static void getDeviceOtaProgress(String feedId,String otaVersion,ResponseCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("feed_id", feedId);
        map.put("ota_version", otaVersion);

        NetManager.post(ApiEndpoints.GET_DEVICE_OTA_PROGRESS, map, callback);

    }


    /**
     * 获取ota升级描述信息
     */
    public static void getDeviceOtaTips(String productuuid, String feedId,String otaVersion,ResponseCallback callback) {

        Map<String, Object> map = new HashMap<>();
        map.put("feed_id", feedId);
        map.put("ota_version", otaVersion);

        NetManager.post(ApiEndpoints.GET_DEVICE_OTA_TIPS, map, callback);

    }

    /**
     * 获取设备属性数据
     */
    public static void getDeviceProperties(String feedId,ResponseCallback callback) {

        Map<String, Object> map = new HashMap<>();
        map.put("feed_id", feedId);

        NetManager.post(ApiEndpoints.GET_DEVICE_PROPERTIES, map, callback);

    }

    /**
     * 获取在线状态
     */
    public static void getDeviceStatus(String productId, String deviceId, ResponseCallback  callback) {

        // The body is a JSON object, not a map. Under org.json, putting a null value removes the
        // key, so a null deviceId or productId is left out of the body.
        JSONObject object = new JSONObject();

        try {
            object.put("deviceId", deviceId);

            object.put("productId", productId);
        } catch (JSONException e) {
            JLog.e(e);
        }

        // This string overload of post sends the serialized object as the body. If a put failed,
        // the object built so far is still sent.
        NetManager.post(ApiEndpoints.GET_DEVICE_STATUS, object.toString(), callback);
    }


    /**
     * 获取热门分类品牌，产品列表
     */
    public static void getPopularCategoryList(Map<String, Object> map, ResponseCallback callback) {
        NetManager.post(ApiEndpoints.GET_POPULAR_CATEGORY_LIST, map, callback);
    }


    /**
     * 获取产品列表
     */
    public static void getProductInfos(Map<String, Object> map, ResponseCallback callback) {
        NetManager.post(ApiEndpoints.GET_PRODUCT_INFOS, map, callback);
    }

    /**
     * 获取产品列表或品牌列表查询条件
     */
    public static void getProductOrBrand(Map<String, Object> map,  ResponseCallback callback) {
        NetManager.post(ApiEndpoints.GET_PRODUCT_OR_BRAND, map, callback);
    }

    /**
     * 获取分享或被分享的设备列表
     */
    public static void getShareDeviceList(String shareUserAppKey, String shareUid,  ResponseCallback callback) {

        Map<String, Object> map = new HashMap<>();
        map.put("share_user_app_key", shareUserAppKey);
        map.put("share_uid", shareUid);

        NetManager.post(ApiEndpoints.GET_SHARE_DEVICE_LIST, map, callback);
    }

    public static void openAppDeviceDetail(Context context,String feedid) {
        // feedid is concatenated into the query string as given.
        final String url = "vendorapp://shortcut/devicedetail?feedid="+feedid;
        // A null context makes the call do nothing, without an error.
        if (context!=null) {
            Uri uri = Uri.parse(url);
            Intent it = new Intent();
            it.setData(uri);
            // NEW_TASK lets a non-Activity context start an activity. Without it Android throws. A
            // URI that no activity handles throws ActivityNotFoundException, which is not caught
            // here.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }

    public static void startDeviceOTA(String feedId, String otaVersion, ResponseCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("feed_id", feedId);
        map.put("ota_version", otaVersion);

        NetManager.post(ApiEndpoints.START_DEVICE_OTA, map, callback);
    }


    /**
     * 取消分享设备，FEED_ID支持单个或者批量
     */
    public static void unsharedDevice(List<String> feedIds,ResponseCallback callback) {

        // Builds the same JSON shape as generateSharedToken, including count, version "2.0" and
        // null-list behaviour. Only the endpoint differs.
        JSONObject jsonObject = new JSONObject();

        try {
            JSONArray jsonArray = new JSONArray();
            for(String feedId:feedIds){
                JSONObject json = new JSONObject();
                json.put("version", "2.0");
                json.put("feed_id", feedId);
                jsonArray.put(json);
            }

            jsonObject.put("count", jsonArray.length());
            jsonObject.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Map<String, Object> params = new HashMap<>();
        params.put("json",jsonObject.toString());
        NetManager.post(ApiEndpoints.UNSHARED_DEVICE, params, callback);

    }
}
