/*
 * Process-wide singleton that keeps the agreement flag in the private preferences file "protocol"
 * under "isAgreeProtocol"; a flag never written reads as false.
 */
package com.callevex.protocol;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedInfoService {

    private static SharedInfoService instance;
    private final SharedPreferences sp;

    private SharedInfoService(Context context) {
        // The application context keeps the singleton from holding on to the activity that first
        // asked for it.
        sp = context.getApplicationContext().getSharedPreferences("protocol", Context.MODE_PRIVATE);
    }

    public static synchronized SharedInfoService getInstance(Context context) {
        if (instance == null) {
            instance = new SharedInfoService(context);
        }
        return instance;
    }

    public boolean getIsAgreeProtocol() {
        return sp.getBoolean("isAgreeProtocol", false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        sp.edit().putBoolean("isAgreeProtocol", agree).apply();
    }
}
