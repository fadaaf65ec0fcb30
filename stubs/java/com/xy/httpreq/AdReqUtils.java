// Stand-in for the xy library's ad-event service, which is not rebuilt: it only logs each event.
package com.xy.httpreq;

import android.util.Log;

public class AdReqUtils {

    private static final AdReqUtils INSTANCE = new AdReqUtils();

    public static AdReqUtils getInstance() {
        return INSTANCE;
    }

    public void setEventsOther(Action kind, Action event) {
        Log.i("AdReqUtils", "event " + kind + "/" + event);
    }
}
