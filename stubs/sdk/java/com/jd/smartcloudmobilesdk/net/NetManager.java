// Stand-in for the JD Smart Cloud SDK's NetManager: posts JSON to the JD cloud, whose base address is the setting "jd.cloud.url".
package com.jd.smartcloudmobilesdk.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Base address of the JD cloud; endpoint values are paths relative to it. */
    public static String baseUrl() {
        return System.getProperty("jd.cloud.url", "http://localhost:8090/");
    }

    public static void post(String url, Map<String, Object> params, ResponseCallback callback) {
        post(url, getStringEntity3(params), callback);
    }

    public static void post(String url, ResponseCallback callback) {
        post(url, "{}", callback);
    }

    public static void post(String url, String body, ResponseCallback callback) {
        HttpUrl base = HttpUrl.get(baseUrl());
        HttpUrl target = base.resolve(url);
        MAIN.post(callback::onStart);
        if (target == null) {
            MAIN.post(() -> {
                callback.onFailure("bad url: " + url);
                callback.onFinish();
            });
            return;
        }
        Request request = new Request.Builder().url(target).post(RequestBody.create(body, JSON)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> {
                    callback.onFailure(String.valueOf(e.getMessage()));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                boolean ok = response.isSuccessful();
                MAIN.post(() -> {
                    if (ok) {
                        callback.onSuccess(text);
                    } else {
                        callback.onFailure(text);
                    }
                    callback.onFinish();
                });
            }
        });
    }

    /** The parameters as one JSON object text. */
    public static String getStringEntity3(Map<String, Object> params) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
