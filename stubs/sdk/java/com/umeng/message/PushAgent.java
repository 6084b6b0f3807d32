// Stand-in for Umeng push's com.umeng.message.PushAgent (the served 6.0.1 AAR fails JVM verification): a device token and alias
// store; once registered, it fetches what the push service (the cloud at the setting app.cloud.host, path push/pull) holds for
// its aliases and hands each message to the registered message service, as the SDK's own channel does on a phone.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class PushAgent {

    private static PushAgent instance;

    private final Context app;
    private final SharedPreferences store;
    private Class<? extends UmengMessageService> pushIntentServiceClass;
    private boolean connected;

    private PushAgent(Context context) {
        app = context.getApplicationContext();
        store = app.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) instance = new PushAgent(context);
        return instance;
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> cls) {
        pushIntentServiceClass = cls;
    }

    public void register(IUmengRegisterCallback callback) {
        String token = store.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("device_token", token).apply();
        }
        if (!connected) {
            connected = true;
            Thread channel = new Thread(this::receive, "PushAgent");
            channel.setDaemon(true);
            channel.start();
        }
        callback.onSuccess(token);
    }

    /** The push channel: every half second, the messages sent to this phone's aliases since the last fetch. */
    private void receive() {
        OkHttpClient http = new OkHttpClient();
        Handler main = new Handler(Looper.getMainLooper());
        while (instance == this) {
            Set<String> aliases = new HashSet<>();
            for (String key : store.getAll().keySet()) if (key.startsWith("alias_")) aliases.addAll(store.getStringSet(key, new HashSet<>()));
            for (String alias : aliases) {
                HttpUrl url = HttpUrl.get(System.getProperty("app.cloud.host", "http://localhost:8080/")).newBuilder()
                        .addPathSegments("push/pull").addQueryParameter("alias", alias).build();
                try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
                    JSONArray sent = new JSONArray(r.body().string());
                    for (int i = 0; i < sent.length(); i++) {
                        String body = sent.getJSONObject(i).toString();
                        main.post(() -> deliver(body));
                    }
                } catch (Exception e) {
                    // the push service is not reachable now: the next round asks again
                }
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts the registered message service with the message, as Android starts it for the SDK's startService. */
    private void deliver(String body) {
        if (pushIntentServiceClass == null) return;
        try {
            pushIntentServiceClass.getDeclaredConstructor().newInstance()
                    .start(app, new Intent(app, pushIntentServiceClass).putExtra("body", body));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        if (alias == null || alias.isEmpty()) {
            callback.onMessage(false, "alias is empty");
            return;
        }
        Set<String> aliases = new HashSet<>(store.getStringSet("alias_" + type, new HashSet<>()));
        aliases.add(alias);
        store.edit().putStringSet("alias_" + type, aliases).apply();
        callback.onMessage(true, "alias " + alias + " added");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        Set<String> aliases = new HashSet<>(store.getStringSet("alias_" + type, new HashSet<>()));
        boolean removed = aliases.remove(alias);
        store.edit().putStringSet("alias_" + type, aliases).apply();
        callback.onMessage(removed, removed ? "alias " + alias + " deleted" : "alias " + alias + " not found");
    }
}
