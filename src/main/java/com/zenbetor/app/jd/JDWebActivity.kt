/*
 * Shows a web page in an SDK WebView, loading a shop address that carries the stored access token
 * as a query parameter. onInitView configures the WebView first, so the settings are in place when
 * onInitData loads the URL and registers the back handler. Back presses step back through the
 * WebView's own history and finish the activity only when no earlier page remains. The lifecycle
 * overrides pass resume, pause and destroy on to the WebView so it follows the activity.
 */
package com.zenbetor.app.jd

import androidx.activity.OnBackPressedCallback
import com.galbetia.viessmanndemo.databinding.ActivityJdWebBinding
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebViewClient
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.repository.data.db.TokenDatabase

class JDWebActivity : BaseActivity<ActivityJdWebBinding>() {

    override fun onCreateViewBinding(): ActivityJdWebBinding {
        return ActivityJdWebBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        binding.jdWebView.settings.textSize = WebSettings.TextSize.NORMAL;

        //  使手机适应页面自适应大小的网页进行缩放使之合乎手机的屏幕大小
        binding.jdWebView.settings.useWideViewPort = true
        binding.jdWebView.settings.javaScriptEnabled = true
        binding.jdWebView.settings.domStorageEnabled = true
        binding.jdWebView.webViewClient = WebViewClient()
        binding.jdWebView.webChromeClient = WebChromeClient()
    }

    override fun onInitData() {
        val url = getJDUrl()
        // Only the part before '?' is logged, which keeps the token query value out of the log.
        logD("url: ${url.substringBefore('?')}")
        // 使用京东URL加载WebView
        binding.jdWebView.loadUrl(url)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.jdWebView.canGoBack()) {
                        // 如果WebView能够返回上一页，则返回上一页
                        binding.jdWebView.goBack()
                    } else {
                        // 否则执行默认的返回操作
                        finish()
                    }
                }
            }
        )
    }

    private fun getJDUrl(): String {
        // The token is read again on every call and inserted into the query string as it is.
        val accessToken = TokenDatabase.with().getAccessToken()
        return "https://h5.shop.example/smarth5/iotapp?token=${accessToken}&statusBarH=0&safeBottomH=0&kPlat=Android"
    }

    override fun onResume() {
        super.onResume()
        binding.jdWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.jdWebView.onPause()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still inside its
        // destroy callback.
        binding.jdWebView.destroy()
        super.onDestroy()
    }
}
