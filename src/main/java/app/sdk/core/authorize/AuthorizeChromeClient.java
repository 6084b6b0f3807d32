package app.sdk.core.authorize;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the authorisation page's title as the activity title.
 */
public class AuthorizeChromeClient extends WebChromeClient {
    public final Activity activity;

    public AuthorizeChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }
}
