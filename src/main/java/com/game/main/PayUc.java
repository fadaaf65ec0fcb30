/*
 * Connects the payment base to the UC game SDK. The constructor reads the game id and key from
 * metadata; init loads the pay table, registers the event receiver and starts the SDK, and a
 * successful init triggers login. action builds an order from the pay table and hands it to the
 * SDK. The SDK's later success or failure event reports to the ICall saved by action, using the
 * price and action tag that action also saved. Each call overwrites those fields, so only the
 * latest order's data is kept.
 */
package com.game.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.zl.properties.ICall;

import java.text.DecimalFormat;

public class PayUc extends IPay {

	Activity activity;
	int gameId = 0;
	String apiKey = "";
	static String TAG = "PayUc";

	public PayUc(Activity act) {
		activity = act;
		// The metadata values are cast directly, so Uc_GameId must be stored as an integer and
		// Uc_Key as a string.
		gameId = (Integer) Configure.getMetaByKeyO(act, "Uc_GameId");
		apiKey = (String) Configure.getMetaByKeyO(activity, "Uc_Key");
	}

	private String actionCode = "";
	private int price = 0;

	public int getPayType() {
		return _payType_other;
	}

	public String getPayCode(int actionCode) {
		PayEntity pe = pays.get(actionCode);
		// The SIM operator decides which carrier pay id is sent; unmatched SIMs use payid_jd.
		int simCode = IPay.getSimCode(activity);
		if(simCode == IPay.sms_type_wo)
			return pe.getPayId(IPay.sms_type_wo);
		if(simCode == IPay.sms_type_ai)
			return pe.getPayId(IPay.sms_type_ai);
		return pe.getPayId(IPay.sms_type_jd);
	}

	@Override
	public void action(int actionCode, final ICall call) {
		// mCall, price and actionCode are kept in fields because the payment outcome arrives later
		// through the receiver.
		mCall = call;
		price = getPrice(actionCode);
		Log.d(TAG, "====price:" + price);
		// Tag used in the success analytics event name; for example, a price of 600 gives
		// action_600.
		this.actionCode = "action_" + price;
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("app_name", getAppName());
		sdkParams.put("product_name", getPayName(actionCode));
		sdkParams.put("order_amount", getPriceFmt(actionCode));
		sdkParams.put("cp_order_id", "2018000" + System.currentTimeMillis());
		sdkParams.put("pay_code", getPayCode(actionCode));
		try {
			UCGameSdk.defaultSdk().pay(activity, sdkParams);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("pay", "charge failed - Exception: " + e.toString() + "\n");
		}
	}

	private String getPriceFmt(int actionCode) {
		// Prices are stored in hundredths, so dividing by 100 gives the whole-unit amount the SDK
		// order takes.
		float pri = getPrice(actionCode) / 100f;
		DecimalFormat df = new DecimalFormat("##.##");
		String fmt = df.format(pri);
		// Pads the amount to two decimals. 600 formats as 6 and becomes 6.00. 650 formats as 6.5;
		// the fraction .5 has length 2, so one zero is added, giving 6.50. 1 formats as 0.01 and
		// is left unchanged.
		if (fmt.indexOf(".") == (-1)) {
			fmt += ".00";
		} else {
			int sub = 3 - fmt.substring(fmt.lastIndexOf(".")).length();
			for (int i = 0; i < sub; i++) {
				fmt += "0";
			}
		}
		return fmt;
	}

	private ICall mCall;

	private String getAppName() {
		// Falls back to Hello when the app_name string resource cannot be found or read.
		String app_name = "Hello";
		try {
			int stringId = Utils.getStringId(activity, "app_name");
			app_name = activity.getResources().getString(stringId);
		} catch (Exception e) {
		}
		return app_name;
	}

	private String getPullupInfo(Intent intent) {
		if (intent == null) {
			return null;
		}
		// Prefers the intent's data URI string and falls back to the data extra; a null intent
		// gives null.
		String pullUpData = intent.getDataString();
		if (TextUtils.isEmpty(pullUpData)) {
			pullUpData = intent.getStringExtra("data");
		}
		return pullUpData;
	}

	public void init() {
		super.parse(activity);
		// The receiver is registered before initSdk so it is already in place when the init events
		// are delivered.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
		ParamInfo data = new ParamInfo();
		data.setGameId(gameId);
		data.setOrientation(UCOrientation.PORTRAIT);
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", data);
		sdkParams.put("pullup_info", getPullupInfo(activity.getIntent()));
		sdkParams.put("app_id", "" + gameId);
		sdkParams.put("app_key", apiKey);

		// 调用初始化接口
		try {
			UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	public void exit(final ExitListener mListener) {
		// Storing the listener first lets onExit use it when the SDK confirms the exit.
		super.exit(mListener);
		try {
			UCGameSdk.defaultSdk().exit(activity, null);
		} catch (Exception e) {
			// If the SDK exit call throws, the game leaves at once, through the listener or by
			// finishing the activity.
			if (mListener != null) {
				mListener.exit();
			} else {
				activity.finish();
			}
		}

	}

	/**
	 * Receives SDK events by the numbers in their Subscribe annotations; handlers that show toasts
	 * post them to the UI thread.
	 */
	private SDKEventReceiver receiver = new SDKEventReceiver() {
		/**
		 * 退出回调
		 * 
		 * @param desc
		 */
		@Subscribe(event = 15)
		private void onExit(String desc) {
			Log.d("=======", "退出");
			if (eListener != null) {
				eListener.exit();
			} else {
				activity.finish();
			}
		}

		/**
		 * 退出取消回调
		 * 
		 * @param desc
		 */
		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, Utils.getStringId(activity, "uc_login_carry"), Toast.LENGTH_LONG).show();
				}
			});
		}

		/**
		 * 登录成功回调
		 * 
		 * @param sid
		 */
		@Subscribe(event = 4)
		private void onLoginSucc(final String sid) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, Utils.getStringId(activity, "uc_login_success"), Toast.LENGTH_LONG).show();
				}
			});
		}

		/**
		 * 登录失败回调
		 * 
		 * @param desc
		 */
		@Subscribe(event = 5)
		private void onLoginFailed(String desc) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Log.e("dexc", "登录失败详情===========" + desc);
					Toast.makeText(activity, Utils.getStringId(activity, "uc_login_error"), Toast.LENGTH_LONG).show();
					// After the failure toast, a dialog that cannot be dismissed asks whether to
					// retry login or leave.
					setTips();
				}
			});
		}

		/**
		 * 初始化成功回调
		 **/
		@Subscribe(event = 1)
		private void onInitSucc() {
			Log.e("======", "初始化成功");
			// Login starts only after init reports success.
			login();
		}

		/**
		 * 初始化失败回调
		 * 
		 * @param msg
		 */
		@Subscribe(event = 2)
		private void onInitFailed(String msg) {
			Log.e("======", "初始化失败" + msg);
		}

		/**
		 * 支付成功回调
		 * 
		 * @param data
		 */
		@Subscribe(event = 7)
		private void onPaySucc(final Bundle data) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, Utils.getStringId(activity, "uc_pay_success"), Toast.LENGTH_LONG).show();
					Log.i("alisdk", "onPaySucc此处为支付成功回调: callback data = " + data);
					if (mCall != null) {
						// Reports success with code 100 and the price divided by 100 in integer
						// math, so 650 reports 6. Analytics also record the amount and the action
						// tag.
						mCall.call(activity, true, "100", price / 100, "", "", "", data.getString("response"));
						UMGameAgent.pay(price / 100, 100, getSimCode(activity));
						MobclickAgent.onEvent(activity, "action_success_" + actionCode);
					}
				}
			});
			data.putString("result", "00");
		}

		/**
		 * 支付失败回调
		 * 
		 * @param data
		 */
		@Subscribe(event = 8)
		private void onPayFail(final String data) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, Utils.getStringId(activity, "uc_pay_error"), Toast.LENGTH_LONG).show();
					// On failure, the SDK's description string is passed as the result code, with
					// the action tag as an extra field.
					if (mCall != null)
						mCall.call(activity, false, data, price / 100, "", actionCode, "", "uc_失败" + data);
				}
			});
			Log.i("alisdk", "pay exit");
		}

		/**
		 * 执行特权成功回调
		 * 
		 * @param data
		 */
		@Subscribe(event = 20)
		private void onExecutePrivilegeSucc(String data) {
			Log.d(TAG, "data=" + data);
		}

		/**
		 * 执行特权失败回调
		 * 
		 * @param data
		 */
		@Subscribe(event = 21)
		private void onExecutePrivilegeFailed(String data) {
		}
	};

	public void login() {
		try {
			// Exceptions for a missing activity or an SDK that is not yet initialized are only
			// printed.
			UCGameSdk.defaultSdk().login(activity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}

	private void setTips() {
		AdReqUtils.getInstance().setEventsOther(Action.indulge, Action.indulgeshow);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		// Not cancelable, so the user must pick retry or exit; each choice also reports its own
		// indulge event.
		builder.setCancelable(false);
		builder.setTitle("登录提示").setMessage("您没有登录成功，是否重新登录 ?")
				.setNegativeButton(" 重新登录", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						login();
						AdReqUtils.getInstance().setEventsOther(Action.indulge, Action.indulgecome);
					}
				}).setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						AdReqUtils.getInstance().setEventsOther(Action.indulge, Action.indulgeexit);
						activity.finish();
						System.exit(0);
					}
				}).create().show();
	}
}
