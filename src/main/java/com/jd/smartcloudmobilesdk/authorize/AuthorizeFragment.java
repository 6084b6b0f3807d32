/*
 * Embeddable authorization page whose view is a single WebView. The authorize and smsAuthorize
 * methods store the request fields and callback, then build and load the URL; if the view does not
 * exist yet the load is skipped and onCreateView later builds the same URL from the stored fields.
 * onDestroyView destroys the WebView and clears the field, so the next onCreateView starts with a
 * fresh one.
 */
package com.jd.smartcloudmobilesdk.authorize;

import app.authorize.web.AuthorizeFragmentWebClient;
import app.authorize.web.ByteUtils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jd.smartcloudmobilesdk.utils.JLog;

/**
 * 页面名称：AuthorizeFragment
 * 页面功能：授权页面，内置webview实现跳转
 */
public class AuthorizeFragment extends Fragment {

    public String appKey;
    public String redirectUri;
    public String state;
    public String loginType;
    public String phoneNumber;
    public String screenMatch;
    /**
     * Set by each authorize call, replacing any earlier callback; for the token variants it wraps
     * a code-to-token exchange.
     */
    public AuthorizeCallback authorizeCallback;

    public WebView webView;
    public WebChromeClient chromeClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        Activity activity = getActivity();
        // Reuses an existing WebView; after onDestroyView it is null and a new one is created.
        if (webView == null) {
            webView = new WebView(activity);
        }
        view = webView;
        if (webView != null) {
            // Reapplies a chrome client set before the view existed; with none stored the call
            // does nothing.
            setWebChromeClient(chromeClient);
            ByteUtils.configureWebView(webView);
            webView.setWebViewClient(new AuthorizeFragmentWebClient(this));
        }
        // Empty until an authorize call has set appKey and redirectUri, in which case nothing is
        // loaded.
        String url = buildAuthUrl();
        loadAuthUrl(url);

        return view;
    }

    @Override
    public void onDestroyView() {
        Activity activity = getActivity();
        if (activity != null){
            if (activity.getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null){
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            // Cleared so later loadAuthUrl and goBack calls become no-ops until a new view is
            // created.
            webView = null;
        }
        super.onDestroyView();
    }

    public static AuthorizeFragment newInstance() {
        return new AuthorizeFragment();
    }

    public final String buildAuthUrl(){
        String url = "";
        // Both fields must be non-null; the authorize methods map null arguments to empty strings,
        // so after any of them this check passes.
        if (appKey != null && redirectUri != null){
            url = ByteUtils.buildAuthUrl(appKey, redirectUri, state, loginType, phoneNumber, screenMatch);
        }
        return url;
    }

    public final void loadAuthUrl(String url){
        if (webView != null && !TextUtils.isEmpty(url)){
            webView.loadUrl(url);
            JLog.e("AuthorizeFragment", "loadUrl url = " + url);
        }
    }

    /**
     * 授权，返回token
     * @param appKey appKey
     * @param redirectUri 回调地址
     * @param state 透传参数
     * @param callback 授权结果回调接口
     */
    public void authorize(String appKey, String redirectUri, String state, final AuthTokenCallback callback) {
        // Null arguments become empty strings so buildAuthUrl still produces a URL; loginType is
        // "0" here and "1" in smsAuthorize.
        this.appKey = appKey == null ? "" : appKey;
        this.redirectUri = redirectUri == null ? "" : redirectUri;
        this.state = state == null ? "" : state;
        this.loginType = "0";
        this.phoneNumber = "";
        this.screenMatch = "";
        this.authorizeCallback = new AuthorizeCallback() {
            @Override
            public void onResponse(String code, String returnedState) {
                // redirectUri here is the method argument as passed, possibly null, not the field
                // that was set to an empty string.
                ByteUtils.requestToken(redirectUri, code, returnedState, callback);
            }
        };
        String url = buildAuthUrl();
        loadAuthUrl(url);
    }

    public void authorize(String appKey, String redirectUri, String state, final AuthorizeCallback callback) {
        this.appKey = appKey == null ? "" : appKey;
        this.redirectUri = redirectUri == null ? "" : redirectUri;
        this.state = state == null ? "" : state;
        this.loginType = "0";
        this.phoneNumber = "";
        this.screenMatch = "";
        this.authorizeCallback = callback;
        String url = buildAuthUrl();
        loadAuthUrl(url);
    }

    public boolean goBack(){
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // true tells the host that the back press was consumed by web history.
            return true;
        }
        return false;
    }

    public void setWebChromeClient(WebChromeClient chromeClient){
        // A null client is ignored, so an earlier client cannot be cleared through this method.
        if (chromeClient != null){
            this.chromeClient = chromeClient;
            if (webView != null){
                webView.setWebChromeClient(chromeClient);
            }
        }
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
        this.appKey = appKey == null ? "" : appKey;
        this.redirectUri = redirectUri == null ? "" : redirectUri;
        this.state = state == null ? "" : state;
        this.loginType = "1";
        // Unlike the other fields, phoneNumber and screenMatch are stored without null-to-empty
        // mapping.
        this.phoneNumber = phoneNumber;
        this.screenMatch = screenMatch;
        this.authorizeCallback = new AuthorizeCallback() {
            @Override
            public void onResponse(String code, String returnedState) {
                ByteUtils.requestToken(redirectUri, code, returnedState, callback);
            }
        };
        String url = buildAuthUrl();
        loadAuthUrl(url);
    }

}
