/*
 * Payment handler for the _payType_my type. init loads the shared table and checks whether a
 * package is installed. action always reports a failed payment back to the caller with code 201
 * and amount 0. Exit is passed to Configure.exitAd rather than to the stored listener.
 */
package com.game.main;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.callevex.sdk.Configure;
import com.zl.properties.ICall;

public class PayMy extends IPay {

	private Activity mAct;
	private Handler mHandler = null;
	private boolean isBind = false;
	private ICall myCall;
	private int actionCode;
	private static final String START_SERVICE_ACTION = "vip.mayco.intent.service.ACTION_START_ADLIST_SERVICE";
	final String apkName = "vip.mayco.adlist";
	private TextView mPointText;

	public PayMy(Activity act) {
		mAct = act;
		// Bound to the activity's main looper so that refreshPoints can update the view from any
		// thread.
		mHandler = new Handler(mAct.getMainLooper());
	}

	private void refreshPoints(final int totalPoint) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mPointText != null) {
					mPointText.setText(totalPoint + " ");
				}
			}
		});
	}
	
	/**
	 * 判断应用是否已安装
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isInstalled(Context context, String packageName){
		boolean res = true;
		try {
			// PackageManager throws IllegalArgumentException for a package that is not installed,
			// and the catch turns that into false.
			context.getPackageManager().getInstallerPackageName(packageName);
		} catch (Exception e) {
			res = false;
		}
		return res;
	}
	
	@Override
	public void init() {
		// parse must run before any getPrice or getPayName lookup on this handler.
		super.parse(mAct);
		if (isInstalled(mAct, apkName)) {
			bind(apkName);
		}
	}

	@Override
	public int getPayType() {
		return _payType_my;
	}

	@Override
	public String getPayCode(int actionCode) {
		return null;
	}

	@Override
	public void exit(final ExitListener mListener) {
		Configure.exitAd(mAct,false);
	}

	public void more() {
		Toast.makeText(mAct, "该功能为开放！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause() {
	}

	static boolean isBindToPay = false;

	void installCheck(String apkName) {
	}

	@Override
	public void action(int actionCode, ICall call) {
		this.myCall = call;
		this.actionCode = actionCode;
		installCheck(apkName);
		myCall.call(mAct, false, "201", 0, "", "","", "point fail ok");
	}

	private void bind(String apkName) {
	}

}
