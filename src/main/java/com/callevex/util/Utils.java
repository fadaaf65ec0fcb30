/*
 * Finds a string resource id by name in the app's own package; an unknown name gives 0.
 */
package com.callevex.util;

import android.content.Context;

public class Utils {

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
