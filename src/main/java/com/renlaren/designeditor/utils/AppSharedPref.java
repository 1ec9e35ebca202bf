/*
 * Wraps the app's default SharedPreferences with typed put and get pairs for String, Integer, Long
 * and Boolean. getAppSharedPrefInstance hands out one lazily created static instance, and the
 * context from its first call is the one kept. Each put writes synchronously with commit and
 * catches any exception by printing it. Each get returns the default for an absent key and throws
 * ClassCastException when the stored value has another type.
 */
package com.renlaren.designeditor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSharedPref {
    private Context context;
    public static AppSharedPref appSharedPrefInstance;
    public SharedPreferences sharedPreferences;

    /**
     * Public, so callers can also create instances directly. Each instance reads the same default
     * preferences file, so they all see the same data.
     */
    public AppSharedPref(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A context passed after the first call is ignored, because the existing instance is returned
     * unchanged.
     */
    public static AppSharedPref getAppSharedPrefInstance(Context context) {
        if (appSharedPrefInstance == null) {
            appSharedPrefInstance = new AppSharedPref(context);
        }
        return appSharedPrefInstance;
    }

    public void clearSharedPref(String key) {
        // Unlike the put methods, this has no try/catch, so any exception reaches the caller.
        sharedPreferences.edit().remove(key).commit();
    }

    /**
     * String
     */
    public void putString(final String key, final String value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A null key or value is stored as given. The commit result is ignored.
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(final String key, final String defaultValue) throws ClassCastException {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Integer
     */
    public void putInt(final String key, final Integer value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // value is unboxed here, so a null Integer throws NullPointerException, which the
            // catch prints, and nothing is written.
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer getInt(final String key, final Integer defaultValue) throws ClassCastException {
        // A null defaultValue throws NullPointerException on unboxing when the key is absent, and
        // that exception is not caught.
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Long
     */
    public void putLong(final String key, final Long value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // As in putInt, a null Long fails on unboxing and is only printed.
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Long getLong(final String key, final Long defaultValue) throws ClassCastException {
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Boolean
     */
    public void putBoolean(final String key, final Boolean value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // As in putInt, a null Boolean fails on unboxing and is only printed.
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean getBoolean(final String key, final Boolean defaultValue) throws ClassCastException {
        return sharedPreferences.getBoolean(key, defaultValue);
    }
}
