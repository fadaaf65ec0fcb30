// Stand-in for the UC game SDK (not rebuilt): the base of the receivers that hear its events.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
