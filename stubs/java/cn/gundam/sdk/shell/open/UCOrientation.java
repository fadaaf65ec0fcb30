// Stand-in for the UC game SDK (not rebuilt): the game's screen orientation.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT
}
