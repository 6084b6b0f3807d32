// Stand-in for Tencent X5 com.tencent.smtt.sdk.WebViewClient: the platform client (pages open inside the view).
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
}
