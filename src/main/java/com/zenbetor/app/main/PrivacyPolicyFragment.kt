/*
 * Loads one page into an SDK WebView, taking the title and URL from the fragment arguments under
 * the keys title and privacy_policy. The settings turn on zoom, wide viewport, overview mode,
 * JavaScript and DOM storage. Back presses go back in the WebView history while there is any and
 * otherwise fall through to the base fragment's back-stack handling.
 */
package com.zenbetor.app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.databinding.FragmentPrivacyPolicyBinding
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.WidgetMarker

@WidgetMarker(name = "隐私政策")
class PrivacyPolicyFragment : BaseFragment<FragmentPrivacyPolicyBinding>() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPrivacyPolicyBinding {
        return FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.privacyPolicyWeb.settings.apply {
            setSupportZoom(true)
            useWideViewPort = true
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            allowContentAccess = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
        }
        binding.privacyPolicyWeb.webViewClient = WebViewClient()
        binding.privacyPolicyWeb.webChromeClient = WebChromeClient()
        // This setting is static, so it covers every SDK WebView in the process and not just this
        // one.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    override fun onInitData() {
        val bundle = arguments ?: Bundle.EMPTY
        // Missing keys default to empty strings rather than null.
        val title = bundle.getString("title", "")
        setTitle(title)
        binding.privacyPolicyWeb.loadUrl(bundle.getString("privacy_policy", ""))

        setOnHandleBackPressed {
            if (binding.privacyPolicyWeb.canGoBack()) {
                binding.privacyPolicyWeb.goBack()
            } else {
                super.onBackStack()
            }
        }
    }

    override fun onDestroyView() {
        binding.privacyPolicyWeb.apply {
            destroy()
            clearHistory()
        }
        super.onDestroyView()
    }
}
