// Stand-in for Tencent X5 com.tencent.smtt.sdk.WebChromeClient: the platform chrome client.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
