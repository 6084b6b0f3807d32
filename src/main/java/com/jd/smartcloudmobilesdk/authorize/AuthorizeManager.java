/*
 * Process-wide entry point for user authorization. The interactive methods store a callback in the
 * shared authorizeCallback field and start AuthorizeActivity with the request as Intent extras;
 * the token variants wrap their callback so a returned code is exchanged for a token through
 * ByteUtils.requestToken. With isAutoConnect, a cached encrypted token younger than 30 days is
 * returned directly instead. Other methods push user data or an access token into AppManager, post
 * an open-id token request, or clear the token cache.
 */
package com.jd.smartcloudmobilesdk.authorize;

import app.sdk.core.util.CryptoUtil;
import app.sdk.core.util.StringUtil;

import app.authorize.web.AuthTokenResponseCallback;
import app.authorize.web.ByteUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jd.smartcloudmobilesdk.init.AppManager;
import com.jd.smartcloudmobilesdk.init.JDSmartSDK;
import com.jd.smartcloudmobilesdk.openapi.OpenApiManager;
import com.jd.smartcloudmobilesdk.utils.Constant;

import java.util.HashMap;

/**
 * 页面名称：AuthorizeManager
 * 页面功能：授权登录管理类
 */

public class AuthorizeManager {

    /**
     * Holds only the latest request's callback; starting another authorization before the first
     * answers replaces it.
     */
    public AuthorizeCallback authorizeCallback;

    public static class AuthorizeManagerHolder {
        public static final AuthorizeManager instance = new AuthorizeManager();
    }

    public static AuthorizeManager getInstance() {
        return AuthorizeManagerHolder.instance;
    }

    /**
     * 清空授权保存的token
     */
    public void clearAuthTokenCache(){
        Context context = JDSmartSDK.getInstance().getContext();
        // Same derived name that the auto-connect path passes to ByteUtils.readCache.
        String cacheSeed = CryptoUtil.toCacheKey("authorize");
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences(cacheSeed, Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                // commit writes synchronously, so the cache is empty by the time this returns.
                sharedPreferences.edit().clear().commit();
            }
        }
    }

    public static void registerAccessToken(String accessToken) {
        AppManager.getInstance().setAccessToken(accessToken);
    }

    public static void openIdAuthorize(String clientId, String appId, String openId, String jdAccessToken, final AuthTokenCallback callback) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("client_id", clientId);
        paramsMap.put("app_id", appId);
        paramsMap.put("open_id", openId);
        paramsMap.put("jd_access_token", jdAccessToken);
        // callback is wrapped in AuthTokenResponseCallback for the response.
        OpenApiManager.post("jingdong.smart.api.auth.buildAuthUserAndToken", paramsMap, new AuthTokenResponseCallback(callback));
    }

    /**
     * 授权数据信息
     * @param userName 用户名
     * @param userPin  用户pin
     * @param userTgt  用户Tgt
     */
    public void authorize(String userName, String userPin, String userTgt) {
        AppManager.getInstance().setUserName(userName);
        AppManager.getInstance().setUserPin(userPin);
        AppManager.getInstance().setUserTgt(userTgt);
    }

    /**
     * 授权，返回token
     * @param appKey appKey
     * @param redirectUri 回调地址
     * @param state 透传参数
     * @param callback 授权结果回调接口
     */
    public void authorize(String appKey, String redirectUri, String state, final AuthTokenCallback callback) {
        authorize(false, appKey, redirectUri, state, callback);
    }

    public void authorize(boolean isAutoConnect, String appKey, String redirectUri, String state, final AuthTokenCallback callback) {
        if (isAutoConnect) {
            AuthToken authToken = null;
            try {
                Context context = JDSmartSDK.getInstance().getContext();
                // The cache entry key includes the server address, so a token cached for one
                // server is not read for another.
                String cacheSeed = "authToken:" + Constant.SERVER_ADDRESS;
                String encryptAuthToken = ByteUtils.readCache(context, CryptoUtil.toCacheKey("authorize") ,CryptoUtil.toCacheKey(cacheSeed), "");
                String decryptAuthToken = new String(StringUtil.decrypt(encryptAuthToken));
                // The decrypted text must split on "&&&" into exactly two parts: token JSON and a
                // millisecond timestamp.
                String[] tokens = decryptAuthToken.split("&&&");
                if (tokens.length == 2) {
                    String expiresTime = tokens[1];
                    // Age in milliseconds is now minus the stored time. Example: stored 10 days
                    // ago gives 864,000,000, within the 2,592,000,000 limit, so accepted; a future
                    // timestamp gives a negative age and is rejected.
                    long absoluteTime = System.currentTimeMillis() - Long.parseLong(expiresTime);
                    // 缓存的token有效期为30天
                    if (absoluteTime > 0 && absoluteTime <= 30 * 24 * 60 * 60 * 1000L) {
                        authToken = new Gson().fromJson(tokens[0], AuthToken.class);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A cached token is only used when a callback exists; otherwise control falls through
            // to the interactive flow.
            if (authToken != null && callback != null) {
                callback.onSuccess(authToken);
                return;
            }
        }
        this.authorizeCallback = new AuthorizeCallback() {
            @Override
            public void onResponse(String code, String returnedState) {
                ByteUtils.requestToken(redirectUri, code, returnedState, callback);
            }
        };
        // loginType "0" with empty phone and screen values; the SMS variant passes "1" and its own
        // values.
        openAuthorizeActivity(appKey, redirectUri, state, "0", "", "");
    }

    /**
     * 授权，返回code
     * @param appKey appKey
     * @param redirectUri 回调地址
     * @param state 透传参数
     * @param callback 授权结果回调接口
     */
    public void authorize(String appKey, String redirectUri, String state, final AuthorizeCallback callback) {
        this.authorizeCallback = callback;
        openAuthorizeActivity(appKey, redirectUri, state, "0", "", "");
    }

    /**
     * 短信验证码授权，返回token
     * @param appKey appKey
     * @param redirectUri 回调地址
     * @param state 透传参数
     * @param phoneNumber 授权人员手机号
     * @param screenMatch 屏幕匹配信息
     * @param callback 授权结果回调接口
     */
    public void smsAuthorize(String appKey, String redirectUri, String state, String phoneNumber, String screenMatch, final AuthTokenCallback callback) {
        this.authorizeCallback = new AuthorizeCallback() {
            @Override
            public void onResponse(String code, String returnedState) {
                ByteUtils.requestToken(redirectUri, code, returnedState, callback);
            }
        };
        openAuthorizeActivity(appKey, redirectUri, state, "1", phoneNumber, screenMatch);
    }

    public final void openAuthorizeActivity(String appKey, String redirectUri, String state, String loginType, String phoneNumber, String screenMatch) {
        Context context = JDSmartSDK.getInstance().getContext();
        // With no context nothing is started and the stored callback never fires.
        if (context != null) {
            Intent intent = new Intent(context, AuthorizeActivity.class);
            intent.putExtra("appKey", appKey);
            intent.putExtra("redirectUri", redirectUri);
            intent.putExtra("state", state);
            intent.putExtra("loginType", loginType);
            intent.putExtra("phoneNumber", phoneNumber);
            intent.putExtra("screenMatch", screenMatch);
            // Needed because the context may be the application context, and starting an activity
            // from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
