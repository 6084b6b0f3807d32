// Stand-in for Umeng push's com.umeng.message.PushAgent (the served 6.0.1 AAR fails JVM verification): a local device token and alias store.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final SharedPreferences store;
    private Class<? extends UmengMessageService> pushIntentServiceClass;

    private PushAgent(Context context) {
        store = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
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
        callback.onSuccess(token);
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
