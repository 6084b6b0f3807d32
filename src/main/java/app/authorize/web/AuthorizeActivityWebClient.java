/*
 * Intercepts every navigation in the activity's authorization WebView. A URL that starts with the
 * activity's redirectUri and carries a non-empty code is handed, with its state, to the
 * AuthorizeManager singleton's callback, and the activity is closed. Any other URL is reloaded
 * through activity.loadAuthUrl. The page start and finish hooks add nothing to the base client.
 */
package app.authorize.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.smartcloudmobilesdk.authorize.AuthorizeActivity;
import com.jd.smartcloudmobilesdk.authorize.AuthorizeCallback;
import com.jd.smartcloudmobilesdk.authorize.AuthorizeManager;
import com.jd.smartcloudmobilesdk.utils.JLog;

public class AuthorizeActivityWebClient extends WebViewClient {
    public final AuthorizeActivity activity;

    public AuthorizeActivityWebClient(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        JLog.e("AuthorizeActivity", "shouldOverrideUrlLoading url = " + url);
        // Returning true cancels the load, so an empty URL is simply ignored.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (url.startsWith(activity.redirectUri)) {
            Uri uri = Uri.parse(url);
            String code = uri.getQueryParameter("code");
            String state = uri.getQueryParameter("state");
            // For example, redirectUri followed by ?code=abc&state=s1 gives onResponse("abc",
            // "s1"); a redirect with no code falls through and is reloaded like any other URL.
            if (!TextUtils.isEmpty(code)) {
                AuthorizeManager manager = AuthorizeManager.getInstance();
                AuthorizeCallback callback = manager.authorizeCallback;
                if (callback != null) {
                    callback.onResponse(code, state);
                }
                // The activity finishes even when no callback is registered, so the code is
                // dropped.
                activity.finish();
                return true;
            }
        }
        // Returning true stops the WebView's own load, so loadAuthUrl decides how the URL is
        // shown.
        activity.loadAuthUrl(url);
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
