/*
 * Fragment counterpart of the activity client: navigations are cancelled and rerouted through
 * fragment.loadAuthUrl, except a redirect carrying a code, which goes to the fragment's own
 * authorizeCallback. The fragment is never closed here.
 */
package app.authorize.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.smartcloudmobilesdk.authorize.AuthorizeFragment;
import com.jd.smartcloudmobilesdk.utils.JLog;

public class AuthorizeFragmentWebClient extends WebViewClient {
    public final AuthorizeFragment fragment;

    public AuthorizeFragmentWebClient(AuthorizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        JLog.e("AuthorizeFragment", "shouldOverrideUrlLoading url = " + url);
        // An empty URL is cancelled without loading anything.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (url.startsWith(fragment.redirectUri)) {
            Uri uri = Uri.parse(url);
            String code = uri.getQueryParameter("code");
            String state = uri.getQueryParameter("state");
            // Both conditions are needed to stop here; with no callback set, a redirect that
            // carries a code is passed to loadAuthUrl like an ordinary page.
            if (fragment.authorizeCallback != null && !TextUtils.isEmpty(code)) {
                fragment.authorizeCallback.onResponse(code, state);
                return true;
            }
        }
        fragment.loadAuthUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
