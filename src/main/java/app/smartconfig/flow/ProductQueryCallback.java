package app.smartconfig.flow;

import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.CommonUtil;

import org.json.JSONObject;

/**
 * Wraps the caller's callback for a product lookup: a successful reply passes on only its "result"
 * object (as JSON text); any other reply is a failure with the raw text.
 */
public class ProductQueryCallback extends ResponseCallback {
    public final ResponseCallback callback;

    public ProductQueryCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onSuccess(String response) {
        JSONObject result = null;
        try {
            result = new JSONObject(response).optJSONObject("result");
        } catch (Exception ignored) {
        }
        if (CommonUtil.isSuccess(response) && result != null) {
            callback.onSuccess(result.toString());
        } else {
            callback.onFailure(response);
        }
    }

    @Override
    public void onFailure(String response) {
        callback.onFailure(response);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
