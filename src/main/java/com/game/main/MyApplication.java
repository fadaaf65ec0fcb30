/*
 * Stores the application context in the static mContext, used by code such as Configure.IdModel
 * that has no Context of its own, then starts Umeng analytics in game mode.
 */
package com.game.main;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

	public static Context mContext;

	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();
		// 友盟：key 与渠道取自 manifest 的 UMENG_APPKEY / UMENG_CHANNEL
		UMConfigure.init(mContext, UMConfigure.DEVICE_TYPE_PHONE, null);
		MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_GAME);
		UMGameAgent.init(mContext);
	}

}
