// Stand-in for the xy library's splash kinds.
package com.xy.httpreq;

public enum AdType {
    unknown, first, onRestart
}
