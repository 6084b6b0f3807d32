/*
 * Hosts a remote help page in a WebView from the com.tencent.smtt SDK. onInitView configures the
 * view, and onInitData then loads the page and installs the back handling. A back press first
 * steps back through the page history, and it leaves the fragment through onBackStack only when
 * there is no history left.
 */
package com.zenbetor.app.service

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.databinding.FragmentServiceQuestionBinding
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.WidgetMarker

@WidgetMarker(name = "常见问题")
class CommonQuestionFragment : BaseFragment<FragmentServiceQuestionBinding>() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentServiceQuestionBinding {
        return FragmentServiceQuestionBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.serviceCommonQuestion.webViewClient = WebViewClient()
        binding.serviceCommonQuestion.webChromeClient = WebChromeClient()

        val settings: WebSettings = binding.serviceCommonQuestion.settings
        settings.textSize = WebSettings.TextSize.NORMAL
        settings.javaScriptEnabled = true
        // Prefer cached content, fall back to the network
        settings.cacheMode = 1
        // Remote inspection of the page is turned on only when the application's FLAG_DEBUGGABLE
        // bit is set, so release builds keep it off.
        WebView.setWebContentsDebuggingEnabled(
            (binding.serviceCommonQuestion.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
    }

    override fun onInitData() {
        binding.serviceCommonQuestion.loadUrl("https://service-portal.example/register/#/pages/after-sale/commonProblem")
        // While the user has moved to another page inside the view, canGoBack is true and back
        // stays in the web history. After that, it falls through to BaseFragment's own back
        // behaviour.
        setOnHandleBackPressed {
            if (binding.serviceCommonQuestion.canGoBack()) {
                binding.serviceCommonQuestion.goBack()
            } else {
                super.onBackStack()
            }
        }
    }
}
