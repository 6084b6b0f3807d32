// Stand-in for the JD Smart Cloud SDK's OpenApiManager: calls a JD open-API method (JSON post to the JD cloud, with the app key and access token).
package com.jd.smartcloudmobilesdk.openapi;

import com.jd.smartcloudmobilesdk.init.AppManager;
import com.jd.smartcloudmobilesdk.init.JDSmartSDK;
import com.jd.smartcloudmobilesdk.net.NetManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class OpenApiManager {
    public static void post(String method, HashMap<String, Object> params, ResponseCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("method", method);
        body.put("app_key", JDSmartSDK.getInstance().getAppKey());
        body.put("access_token", AppManager.getInstance().getAccessToken());
        body.put("param_json", NetManager.getStringEntity3(params));
        NetManager.post("routerjson", body, callback);
    }
}
