// Stand-in for the xy library's preference helper: a boolean store over SharedPreferences.
package com.xy.utils;

import android.content.Context;

public class SpUtils {

    private static final String NAME = "xy_sp";

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void put(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
