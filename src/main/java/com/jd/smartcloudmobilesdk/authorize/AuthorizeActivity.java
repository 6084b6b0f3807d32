/*
 * Full-screen authorization page built in code: a title bar with a cancel action, a divider and a
 * WebView that loads an authorization URL assembled from the Intent extras. onCreate builds the
 * view, reads the extras, configures the WebView with the ByteUtils settings and the two app
 * clients, then loads the URL. Back presses walk the WebView history before leaving, and onDestroy
 * hides the keyboard and tears the WebView down.
 */
package com.jd.smartcloudmobilesdk.authorize;

import app.authorize.web.AuthorizeActivityWebClient;
import app.sdk.core.authorize.AuthorizeChromeClient;
import app.authorize.web.ByteUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.smartcloudmobilesdk.utils.JLog;

/**
 * 页面名称：AuthorizeActivity
 * 页面功能：授权页面，内置webview实现跳转
 */
public class AuthorizeActivity extends Activity {

    public WebView webView;
    public String appKey;
    public String redirectUri;
    public String state;
    public String loginType;
    public String phoneNumber;
    public String screenMatch;

    /**
     * Returns a vertical LinearLayout and assigns webView as a side effect, which onCreate relies
     * on before configuring it.
     */
    public final View createContentView(Context context) {

        LinearLayout contentView = new LinearLayout(context);
        contentView.setBackgroundColor(0xFFEDF0F2);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        RelativeLayout titleLayout = new RelativeLayout(context);
        titleLayout.setBackgroundColor(0xFFFFFFFF);
        // 56 dp converted to pixels and rounded by adding 0.5 before truncation; at density 3.0
        // that is 168.5, giving 168 px.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (56 * context.getResources().getDisplayMetrics().density + 0.5f));
        titleLayout.setLayoutParams(params2);
        TextView titleView = new TextView(context);
        titleView.setText("用户授权");
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF4A4A4A);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleLayout.addView(titleView, params);
        TextView btnClose = new TextView(context);
        btnClose.setText("取消");
        btnClose.setTextSize(16);
        btnClose.setTextColor(0xFF4A4A4A);
        // 16 dp of padding on every side enlarges the tap area of the cancel text; at density 2.0
        // it is 32.5, so 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        btnClose.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With no horizontal rule the cancel text sits at the left edge, opposite the centered
        // title.
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        titleLayout.addView(btnClose, params3);
        // Cancel only finishes the activity; no result is reported from this handler.
        btnClose.setOnClickListener(v -> finish());

        View line = new View(context);
        line.setBackgroundColor(0xFFD5D5D5);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        webView = new WebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentView.addView(titleLayout);
        contentView.addView(line);
        contentView.addView(webView);

        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View contentView = createContentView(this);
        setContentView(contentView);

        // Extras that are absent stay null and reach buildAuthUrl as null.
        Intent intent = getIntent();
        if (intent != null) {
            appKey = intent.getStringExtra("appKey");
            redirectUri = intent.getStringExtra("redirectUri");
            state = intent.getStringExtra("state");
            loginType = intent.getStringExtra("loginType");
            phoneNumber = intent.getStringExtra("phoneNumber");
            screenMatch = intent.getStringExtra("screenMatch");
        }
        if (webView != null) {
            ByteUtils.configureWebView(webView);
            webView.setWebViewClient(new AuthorizeActivityWebClient(this));
            webView.setWebChromeClient(new AuthorizeChromeClient(this));
        }
        String url = ByteUtils.buildAuthUrl(appKey, redirectUri, state, loginType, phoneNumber, screenMatch);
        // loadAuthUrl skips a null or empty URL, leaving the page blank.
        loadAuthUrl(url);
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden while the focused view still has its window token, before
        // super.onDestroy tears the window down.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        if (webView != null) {
            // Detached first so destroy runs on a WebView no longer attached to the layout.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    public final void loadAuthUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            JLog.e("AuthorizeActivity", "loadUrl url = " + url);
        }
    }

    @Override
    public void onBackPressed() {
        // Web history takes precedence, so the activity closes only when the page cannot go back.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
