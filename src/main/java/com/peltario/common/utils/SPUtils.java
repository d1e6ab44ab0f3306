/*
 * Wraps the private preferences file named fjcy. Each getInstance call builds a new wrapper, but
 * the platform returns one shared preferences object per file name, so all wrappers see the same
 * data. Writes use apply, which updates memory at once and writes to disk asynchronously.
 */
package com.peltario.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import common.app.global.GlobalContext;

/**
 * The app's one SharedPreferences store. An absent int reads as -1, an absent boolean as false and
 * an absent string as "".
 */
public class SPUtils {
    public final SharedPreferences preferences;

    private SPUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SPUtils getInstance() {
        return new SPUtils(GlobalContext.context.getSharedPreferences("fjcy", Context.MODE_PRIVATE));
    }

    public int getInt(String key) {
        // The -1 default lets callers tell an unset key from a stored 0. Callers that need another
        // default use the two-argument form.
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
