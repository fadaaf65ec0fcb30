// Stand-in for the xy library's ad-event names.
package com.xy.httpreq;

public enum Action {
    activity, application, splash, gamemain, indulge, indulgeshow, indulgecome, indulgeexit
}
