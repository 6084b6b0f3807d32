/*
 * Collects step records for a SoftAP device configuration run and reports them in one POST.
 * addLogEntry records only when the current configParam has activation type 1. An A1 record
 * discards any earlier run, A3 adds shortened hashes of the Wi-Fi SSID and password, and A4 closes
 * the run by triggering flushLogs. flushLogs builds a log_body array, appends the collected debug
 * messages to the A4 payload, empties both lists and posts the JSON. Every list access in this
 * class runs under the instance lock.
 */
package app.config.softap;

import app.sdk.core.api.ApiEndpoints;
import app.sdk.core.util.CryptoUtil;

import android.os.Build;
import android.text.TextUtils;

import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiConfigParam;
import com.jd.smartcloudmobilesdk.net.NetManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoftApConfigLogger {
    /**
     * Lazily created by getInstance and shared by every caller.
     */
    public static SoftApConfigLogger instance;
    /**
     * Free-form messages appended to the A4 payload at flush time; null until the first message
     * arrives while activation type 1 is set.
     */
    public List<String> debugMessages;
    /**
     * Ordered step records for the current run; null between runs and created on the first record.
     */
    public List<Map<String, String>> logEntries;
    /**
     * Must be set before logging, because both add methods check its activation type and each
     * entry copies its token and product uuid.
     */
    public WiFiConfigParam configParam;

    public static SoftApConfigLogger getInstance() {
        if (instance == null) {
            synchronized (SoftApConfigLogger.class) {
                if (instance == null) {
                    instance = new SoftApConfigLogger();
                }
            }
        }
        return instance;
    }

    public final synchronized void flushLogs() {
        if (logEntries != null && !logEntries.isEmpty()) {
            JSONObject json = new JSONObject();
            try {
                JSONArray logArray = new JSONArray();
                for (Map<String, String> entry : logEntries) {
                    // The A4 entry's payload becomes its step text followed by the list's
                    // toString, for example "get feedId success[msg1, msg2]".
                    if ("A4".equals(entry.get("tagId")) && debugMessages != null) {
                        String payload = entry.get("payload");
                        entry.put("payload", payload + debugMessages.toString());
                    }
                    // Each entry map becomes one JSON object, with fixed device fields added.
                    JSONObject logObj = new JSONObject(entry);
                    try {
                        logObj.put("duration", "0");
                        logObj.put("sysType", "android");
                        logObj.put("sysBrand", Build.BRAND);
                        logObj.put("sysModel", Build.MODEL);
                        logObj.put("sysVersion", Build.VERSION.RELEASE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    logArray.put(logObj);
                }
                json.put("log_body", logArray);
                json.put("biz_id", "softAp_conf_log");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON string is already built, so the lists can be emptied before the post; the
            // next run starts empty whatever the request's outcome.
            clearLogs();
            NetManager.post(ApiEndpoints.LOG_REPORT_URL, json.toString(), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    // Responses are only logged; nothing is retried or restored.
                    JLog.e("LogReport", "onResponse  response " + response);
                }

                @Override
                public void onFailure(String error) {
                    JLog.e("LogReport", "onResponse  responseString " + error);
                }
            });
        }
    }

    public final synchronized void clearLogs() {
        if (logEntries != null) {
            logEntries.clear();
            logEntries = null;
        }
        if (debugMessages != null) {
            debugMessages.clear();
            debugMessages = null;
        }
    }

    /**
     * Returns false when no entries exist or the tag is empty.
     */
    public final synchronized boolean hasLogEntryWithTag(String tag) {
        boolean hasTag = false;
        if (logEntries == null || TextUtils.isEmpty(tag)) {
            return hasTag;
        }
        for (Map<String, String> entry : logEntries) {
            if (tag.equals(entry.get("tagId"))) {
                return true;
            }
        }
        return hasTag;
    }

    public final boolean isSoftApActivate() {
        return configParam != null && configParam.getDeviceActivateType() == 1;
    }

    public void addLogEntry(String tagId, String result, String feedId) {
        synchronized (this) {
            // With any other activation type, or no configParam, the call records nothing.
            if (isSoftApActivate()) {
                Map<String, String> entry = new HashMap<>();
                entry.put("tagId", tagId);
                entry.put("result", result);
                entry.put("feedId", feedId);
                entry.put("token", this.configParam != null ? this.configParam.getToken() : "");
                entry.put("uuid", this.configParam != null ? this.configParam.getProductUuid() : "");
                // A new formatter per call gives a local-time stamp in the device's default
                // locale.
                String logTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                entry.put("time", logTime);
                String tag = "";
                // Only the result "1" counts as success; any other value, including null, produces
                // the fail text, and an unknown tagId leaves the payload empty.
                boolean success = "1".equals(result);
                if ("A1".equals(tagId)) {
                    if (success) {
                        tag = "get token success";
                    } else {
                        tag = "get token fail";
                    }
                } else if ("A2".equals(tagId)) {
                    if (success) {
                        tag = "connect ap success";
                    } else {
                        tag = "connect ap fail";
                    }
                } else if ("A3".equals(tagId)) {
                    if (success) {
                        tag = "write ssid success";
                    } else {
                        tag = "write ssid fail";
                    }
                } else if ("A4".equals(tagId)) {
                    if (success) {
                        tag = "get feedId success";
                    } else {
                        tag = "get feedId fail";
                    }
                }
                entry.put("payload", tag);
                if ("A1".equals(tagId)) {
                    // A1 starts a new configuration run
                    clearLogs();
                    String str = "";
                    if (this.configParam != null) {
                        str = str + this.configParam.getBindType();
                    }
                    entry.put("bindType", str);
                } else if ("A3".equals(tagId)) {
                    // Only the first 16 characters of CryptoUtil.hash are kept; an empty SSID or
                    // password is stored as "".
                    entry.put("s", (this.configParam == null || TextUtils.isEmpty(this.configParam.getWifiSSID())) ? "" : CryptoUtil.hash(this.configParam.getWifiSSID()).substring(0, 16));
                    entry.put("p", (this.configParam == null || TextUtils.isEmpty(this.configParam.getWifiPwd())) ? "" : CryptoUtil.hash(this.configParam.getWifiPwd()).substring(0, 16));
                } else if ("A4".equals(tagId) && (this.logEntries == null || this.logEntries.isEmpty())) {
                    // An A4 with no earlier entries is dropped without being recorded or reported.
                    return;
                } else {
                    // Tags other than A1 and A3 land here. If an A4 follows entries that contain
                    // no A3, a failed A3 is recorded first; the recursive call re-enters the lock
                    // this thread already holds.
                    if ("A4".equals(tagId) && !hasLogEntryWithTag("A3")) {
                        addLogEntry("A3", "0", "");
                    }
                }
                // The nested lock is reentrant, so it does not block the current thread.
                synchronized (this) {
                    if (this.logEntries == null) {
                        this.logEntries = new ArrayList<>();
                    }
                    this.logEntries.add(entry);
                }
                // A4 ends the run, so the collected entries are reported
                if ("A4".equals(tagId)) {
                    // Runs after the A4 entry is added, so that entry is part of the report.
                    flushLogs();
                }
            }
        }
    }

    /**
     * Messages are kept only while activation type 1 is set, and are sent once with the next A4
     * flush.
     */
    public synchronized void addDebugMessage(String configLog) {
        if (isSoftApActivate()) {
            if (this.debugMessages == null) {
                this.debugMessages = new ArrayList<>();
            }
            this.debugMessages.add(configLog);
        }
    }
}
