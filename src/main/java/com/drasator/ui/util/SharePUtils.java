/*
 * Reads and writes one private SharedPreferences file named userinfo through a lazily created
 * shared instance. Each call looks the file up again through the Application object.
 */
package com.drasator.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasator.ui.api.Application;

/**
 * The logged-in user's profile and the construction form's values, kept in SharedPreferences.
 */
public class SharePUtils {
    private static final String NAME = "userinfo";
    private static SharePUtils instance;

    public static SharePUtils getInstance() {
        if (instance == null) {
            instance = new SharePUtils();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return Application.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Booleans and ints are kept as such; any other value as its text.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        // A value must be read back with the getter of the type it was stored as. put("uid", 1)
        // stores an int, so getString("uid") throws ClassCastException, and a long goes in as
        // text.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk asynchronously, while a following get already sees the value.
        editor.apply();
    }

    public String getString(String key) {
        return preferences().getString(key, null);
    }

    public int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public void clearInfo() {
        preferences().edit().clear().apply();
    }
}
