/*
 * Logs the outcome of a remove-bind request and does nothing else; the owner passed to the
 * constructor is not kept.
 */
package app.activate;

import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.JLog;

public class RemoveBindCallback extends ResponseCallback {
    public RemoveBindCallback(ActivateBindImpl owner) {
    }

    @Override
    public void onSuccess(String response) {
        JLog.e("ActivateBindImpl", "removeBindAndAuth onSuccess response + " + response);
    }

    @Override
    public void onFailure(String response) {
        JLog.e("ActivateBindImpl", "removeBindAndAuth onFailure response + " + response);
    }
}
