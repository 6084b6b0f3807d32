/*
 * Records the outcome of the app validation request in the AppManager singleton's validated flag.
 */
package app.authorize.web;

import com.jd.smartcloudmobilesdk.init.AppManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.JLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateAppResponseCallback extends ResponseCallback {

    @Override
    public void onSuccess(String s) {
        JLog.e("ValidateManager", "validateApp response = " + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Only a code of 200 validates; any other value, including 0 when the field is
            // missing, clears the flag.
            int code = jsonObject.optInt("code");
            if (code == 200) {
                AppManager.getInstance().setValidated(true);
            } else {
                AppManager.getInstance().setValidated(false);
            }
        } catch (JSONException e) {
            // Unparsable JSON leaves the flag as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String s) {
        // A failed request only logs, and the flag keeps its previous value.
        JLog.e("ValidateManager", "validateApp response = " + s);
    }
}
