/*
 * Single-method callback through which a purchase reports its outcome to the game.
 */
package com.zl.properties;

import android.app.Activity;

/**
 * 支付结果回调：是否成功、结果码、价格（元）、计费点、消息
 */
public interface ICall {
    void call(Activity act, boolean isSuccess, String code, int price, String orderId, String action,
              String extra, String msg);
}
