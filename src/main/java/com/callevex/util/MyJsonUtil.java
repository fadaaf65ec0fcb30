/*
 * Helpers over JSONObject's opt getters that give 0, a chosen default or "" for a missing key
 * instead of throwing.
 */
package com.callevex.util;

import org.json.JSONObject;

public class MyJsonUtil {

    public static int toInt(JSONObject on, String key) {
        return toInt(on, key, 0);
    }

    public static int toInt(JSONObject on, String key, int def) {
        return on.optInt(key, def);
    }

    public static String toVString(JSONObject on, String key) {
        return on.optString(key, "");
    }
}
