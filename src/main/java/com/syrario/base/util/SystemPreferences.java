/*
 * Stores and reads typed values by key in one private preferences file of the application
 * instance. Each call looks the file up again through sp(). Each write goes through apply(), which
 * updates memory at once and writes to disk in the background. Lists are saved as a JSON string
 * through BaseUtil.objectToJson and parsed back with Jackson in getList.
 */
package com.syrario.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syrario.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's key-value settings, in one SharedPreferences file.
 */
public class SystemPreferences {

    private static final String NAME = "system_preferences";

    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void save(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void save(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Keeps the list as JSON, the form getList reads back.
     */
    public static void save(String key, List<String> list) {
        save(key, BaseUtil.objectToJson(list));
    }

    public static String getString(String key) {
        // A missing key reads as "", so an absent value and a stored empty string cannot be told
        // apart.
        return sp().getString(key, "");
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static long getLong(String key) {
        // A missing key reads as 0.
        return sp().getLong(key, 0);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * Reads a list kept as JSON under the key; an absent or unreadable value gives an empty list.
     */
    public static void getList(String key, BaseCallBack<List<String>> callBack) {
        // The callback runs on the caller's thread before getList returns. The empty list stays
        // when the key is absent or the JSON fails to parse.
        List<String> list = new ArrayList<>();
        String json = getString(key);
        if (!json.isEmpty()) {
            try {
                list = BaseUtil.getJacksonMapper().readValue(json, new TypeReference<List<String>>() {
                });
            } catch (Exception e) {
                // A parse failure is only printed, and the callback still gets the empty list.
                e.printStackTrace();
            }
        }
        callBack.onSuccess(list);
    }
}
