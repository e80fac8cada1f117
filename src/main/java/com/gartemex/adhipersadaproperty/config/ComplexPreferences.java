/*
 * Wraps one named SharedPreferences file together with a single editor that lives as long as the
 * wrapper. putObject and clearObject only stage changes on that editor, and commit() writes them.
 * getObject reads the stored file, so a staged put is not seen until commit.
 */
package com.gartemex.adhipersadaproperty.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Named preferences that keep objects as Gson JSON. Changes are saved by commit().
 */
public class ComplexPreferences {
    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private ComplexPreferences(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
        editor = preferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context, String name, int mode) {
        return new ComplexPreferences(context, name, mode);
    }

    public void putObject(String key, Object object) {
        editor.putString(key, GSON.toJson(object));
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // A key that was never stored gives null instead of being handed to Gson.
        return json == null ? null : GSON.fromJson(json, type);
    }

    public void clearObject() {
        editor.clear();
    }

    public void commit() {
        editor.commit();
    }
}
