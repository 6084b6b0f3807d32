/*
 * Stores and reads key-value data in SharedPreferences. The typed helpers all use one private file
 * named shared_preferences_name and write with commit, which finishes before returning. The
 * generic put and get can use any named file, or the default preferences when the name is null,
 * and put writes with apply. Most helpers return early or give a default for a null Context, but
 * the int getter and both long helpers need a non-null one.
 */
package com.galbetia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public class SPUtils {

    //存储数据
    public static void setShareData(Context mContext,String tag,String Data){
        if (mContext!=null) {
            SharedPreferences settings = mContext.getSharedPreferences("shared_preferences_name", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(tag, Data);
            editor.commit();
        }
    }



    //获取数据
    public static String getShareData(Context mContext,String tag){
        // A null Context reads as "", as does a missing key, so an empty stored string and no
        // entry look the same.
        if (mContext==null){
            return "";
        }else {
            SharedPreferences settings = mContext.getSharedPreferences("shared_preferences_name", Context.MODE_PRIVATE);
            String str =  settings.getString(tag,"");
            if (str == null){
                return "";
            }else {
                return str;
            }
        }

    }

    //存储int
    public static void setIntShareData(Context mContext, String tag, int Data){
        if (mContext!=null) {
            SharedPreferences settings = mContext.getSharedPreferences("shared_preferences_name", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(tag, Data);
            editor.commit();
        }

    }

    //获取数据
    public static int getIntShareData(Context mContext,String tag){
        // A missing key gives 0, so it cannot be told apart from a stored 0.
        SharedPreferences settings = mContext.getSharedPreferences("shared_preferences_name", Context.MODE_PRIVATE);
        return settings.getInt(tag, 0);
    }

    //存储long
    public static void setLongShareData(Context mContext,String tag,long Data){

        SharedPreferences settings = mContext.getSharedPreferences("shared_preferences_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(tag, Data);
        editor.commit();

    }

    //获取long
    public static long getLongShareData(Context mContext,String tag){
        // A missing key yields 0.
        SharedPreferences settings = mContext.getSharedPreferences("shared_preferences_name", Context.MODE_PRIVATE);
        return settings.getLong(tag, 0);
    }
    //存储boolean
    public static void setBooleanShareData(Context mContext,String tag ,boolean Data){

        if (mContext!=null) {
            // The application context reaches the same file as the other helpers because the file
            // name matches.
            SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences("shared_preferences_name", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(tag, Data);
            editor.commit();
        }

    }

    //获取数据
    public static boolean getBooleanShareData(Context mContext,String tag){
        // false is both the null-Context result and the default for a missing key.
        boolean Data = false;
        if (mContext!=null) {
            SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences("shared_preferences_name", Context.MODE_PRIVATE);
            Data = settings.getBoolean(tag, false);
        }
        return Data;
    }

    //获取数据, defValue when the key is missing
    public static boolean getBooleanShareData(Context mContext,String tag,boolean defValue){
        boolean Data = defValue;
        if (mContext!=null) {
            SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences("shared_preferences_name", Context.MODE_PRIVATE);
            Data = settings.getBoolean(tag, defValue);
        }
        return Data;
    }

        /**
         * After removal, the string getter returns "" and the int getter returns 0 for this tag.
         */
        public static void removeShareData(Context mContext,String tag){
            if (mContext!=null) {
                SharedPreferences settings = mContext.getSharedPreferences("shared_preferences_name", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.remove(tag);
                editor.commit();
            }
        }

    /**
     * Only Boolean, String, Integer, Float and Long values are written; any other type, or a null
     * value, is skipped without error. apply updates memory at once and writes to disk in the
     * background.
     */
    public static <T> void put(Context context, String name, String key, T value) {
        if (context == null) return;
        SharedPreferences local = name == null ? getDefaultSharedPreferences(context) : context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (local == null) return;
        if (value instanceof Boolean) {
            local.edit().putBoolean(key, (boolean) value).apply();
        } else if (value instanceof String) {
            local.edit().putString(key, (String) value).apply();
        } else if (value instanceof Integer) {
            local.edit().putInt(key, (int) value).apply();
        } else if (value instanceof Float) {
            local.edit().putFloat(key, (float) value).apply();
        } else if (value instanceof Long) {
            local.edit().putLong(key, (long) value).apply();
        }
    }

    /**
     * Reads through getAll and returns the stored object as T, falling back to defaultValue when
     * the Context is null or the key has no entry. The cast is unchecked, so the caller must ask
     * for the type that was stored; a key put as Integer 5 comes back as an Integer.
     */
    public static <T> T get(Context context, String name,
                            String key, T defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences local = name == null ? getDefaultSharedPreferences(context) : context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (local == null) return defaultValue;
        Map<String,?> keyValues= local.getAll();
        if(keyValues == null) return defaultValue;
        if(keyValues.get(key) == null) return defaultValue;

        return (T) keyValues.get(key);
    }


    /**
     * Used when no file name is given.
     */
    private static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
