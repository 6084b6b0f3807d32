// Stand-in for the JD Smart Cloud SDK's CommonUtil: tells a successful cloud reply ({"status":"0"} or {"code":0}) from a failed one.
package com.jd.smartcloudmobilesdk.utils;

import org.json.JSONObject;

public class CommonUtil {
    public static boolean isSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("status")) {
                return "0".equals(json.optString("status"));
            }
            return json.has("code") && json.optInt("code", -1) == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
