/*
 * Reports an application event through AdReqUtils after base startup, then stores issplash as
 * false in SpUtils.
 */
package com.game.main;

import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.xy.utils.SpUtils;

public class CmgameApplication extends MyApplication {


	public void onCreate() {
		super.onCreate();
		AdReqUtils.getInstance().setEventsOther(Action.activity, Action.application);
		SpUtils.put(mContext, "issplash", false);
	}

}
