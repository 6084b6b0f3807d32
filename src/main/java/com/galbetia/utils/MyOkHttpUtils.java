package com.galbetia.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zenbetor.app.repository.data.db.TokenDatabase;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP helper of the older screens. Urls come from {@link MyUrlUtils#getFullURL(String)} (the host of
 * {@code Constant.getBaseHost(0)}). Every call but login and register carries the signed-in user's token in the
 * Authorization header, as the current app's ClientRequest does. The answer is parsed with Gson into the type
 * argument of the anonymous {@link CallBack}, and the callback runs on the main thread.
 */
public class MyOkHttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static volatile MyOkHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static MyOkHttpUtils get() {
        if (instance == null) {
            synchronized (MyOkHttpUtils.class) {
                if (instance == null)
                    instance = new MyOkHttpUtils();
            }
        }
        return instance;
    }

    public interface CallBack<T> {
        void onFailure(Exception e);

        void onResponse(T t);
    }

    /** Form post; entries without a value are left out. */
    public <T> void post(String url, Map<String, String> params, CallBack<T> callBack) {
        enqueue(new Request.Builder().url(url).post(form(params)), true, callBack);
    }

    /** JSON post. */
    public <T> void post(String url, String json, CallBack<T> callBack) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(json, JSON)), true, callBack);
    }

    public <T> void get(String url, CallBack<T> callBack) {
        enqueue(new Request.Builder().url(url).get(), true, callBack);
    }

    /** JSON post of the credentials; no token yet. */
    public <T> void loginPost(String url, String json, CallBack<T> callBack) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(json, JSON)), false, callBack);
    }

    /** Form post of a new account; no token yet. */
    public <T> void registPost(String url, Map<String, String> params, CallBack<T> callBack) {
        enqueue(new Request.Builder().url(url).post(form(params)), false, callBack);
    }

    private static FormBody form(Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            // Raw maps of some callers may hold other values than strings.
            for (Map.Entry<String, ?> e : ((Map<String, ?>) params).entrySet()) {
                if (e.getKey() != null && e.getValue() != null)
                    body.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return body.build();
    }

    private <T> void enqueue(Request.Builder builder, boolean auth, final CallBack<T> callBack) {
        final Request request;
        try {
            if (auth)
                builder.header("Authorization", TokenDatabase.with().getAccessToken());
            request = builder.build();
        } catch (RuntimeException e) {
            handler.post(() -> callBack.onFailure(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T result;
                try {
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code());
                    String body = response.body() == null ? "" : response.body().string();
                    result = gson.fromJson(body, typeOf(callBack));
                    // The sign-in answer carries the session token the later calls send.
                    com.google.gson.JsonElement token = auth ? null : gson.fromJson(body, com.google.gson.JsonObject.class).get("token");
                    if (token != null)
                        TokenDatabase.with().save(token.getAsString(), "");
                    if (result == null)
                        throw new IOException("empty body");
                } catch (Exception e) {
                    handler.post(() -> callBack.onFailure(e));
                    return;
                } finally {
                    response.close();
                }
                handler.post(() -> callBack.onResponse(result));
            }
        });
    }

    /** The T of {@code new CallBack<T>() {...}}. */
    private static Type typeOf(CallBack<?> callBack) {
        for (Type type : callBack.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == CallBack.class)
                return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return String.class;
    }
}
