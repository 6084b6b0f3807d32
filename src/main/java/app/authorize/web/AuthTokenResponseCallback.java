/*
 * Turns the raw auth-token reply into an AuthToken for the wrapped AuthTokenCallback, or passes
 * the unchanged response body to its onFailure. Every path does nothing when the callback is null.
 */
package app.authorize.web;

import com.google.gson.Gson;
import com.jd.smartcloudmobilesdk.authorize.AuthToken;
import com.jd.smartcloudmobilesdk.authorize.AuthTokenCallback;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;

import org.json.JSONObject;

public class AuthTokenResponseCallback extends ResponseCallback {
    public final AuthTokenCallback callback;

    public AuthTokenResponseCallback(AuthTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject response = jsonObject.optJSONObject("jingdong_smart_api_auth_buildAuthUserAndToken_response");
            // optInt yields 0 for a missing code, so a response object with no code field is
            // treated as success.
            if (response != null && response.optInt("code") == 0) {
                String result = response.optString("result");
                // A missing result makes optString return "", which Gson turns into null, so that
                // reply reaches onFailure instead of onSuccess.
                AuthToken authToken = new Gson().fromJson(result, AuthToken.class);
                if (callback != null && authToken != null) {
                    callback.onSuccess(authToken);
                } else if (callback != null) {
                    callback.onFailure(s);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(s);
                }
            }
        } catch (Exception e) {
            // Malformed JSON, or a result Gson cannot parse, lands here and is reported as a
            // failure with the raw body.
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(s);
            }
        }
    }

    @Override
    public void onFailure(String s) {
        if (callback != null) {
            callback.onFailure(s);
        }
    }
}
