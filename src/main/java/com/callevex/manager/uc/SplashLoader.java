/*
 * Splash activity that records whether this is the first launch and reports a splash event. It
 * then takes the user through a consent dialog and a runtime permission request before opening
 * GameMain and closing itself. Control runs from onCreate to initProtocol, then
 * handleRuntimePermission, setInitview and startAc. The system's permission result returns through
 * onRequestPermissionsResult, and both presenter callbacks lead to the game screen.
 */
package com.callevex.manager.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.game.main.GameMain;
import com.callevex.manager.UCSdk;
import com.callevex.protocol.MyProtocolDialog;
import com.callevex.protocol.SharedInfoService;
import com.callevex.sdk.Configure;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.utils.PermissionPresenter;
import com.xy.utils.SpUtils;

 public class SplashLoader extends Activity {
	public static boolean isSuccess = false;
	private RelativeLayout layout;
	private AdType location = AdType.unknown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		} catch (Exception e) {
		}
		super.onCreate(savedInstanceState);
		layout = new RelativeLayout(this);
		addContentView(layout, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// Once "issplash" is stored as true, every later launch takes the onRestart branch; only
		// the pass that stores it uses AdType.first.
		if (!SpUtils.getBoolean(this, "issplash")) {
			location = AdType.first;
			SpUtils.put(this, "issplash", true);
		} else {
			location = AdType.onRestart;
		}

		AdReqUtils.getInstance().setEventsOther(Action.activity,
				Action.splash);

		initProtocol();
	}
	
	// Shows the protocol dialog unless "isprotocol" is configured to skip it
	private void initProtocol(){
		SharedInfoService sis = SharedInfoService.getInstance(this);
		int protocolSetting = Configure.getInt(this, "isprotocol");
		// A setting of 1 skips the dialog and records consent as given, so later reads of the
		// agreement flag return true.
		if(protocolSetting!=1){
			boolean isAgree =sis.getIsAgreeProtocol();
			if(!isAgree){
				MyProtocolDialog protocolDialog = new MyProtocolDialog(this, false, new MyProtocolDialog.dialogClick() {
					public void sure() {
						handleRuntimePermission();
					}
					public void oncancel() {
						SplashLoader.this.finish();
						// Declining closes the activity and ends the process with status 1, so the
						// game never starts.
						System.exit(1);
					}
				});
				protocolDialog.show();
			}else{
				handleRuntimePermission();
			}
		}else{
			sis.setIsAgreeProtocol(true);
			handleRuntimePermission();
		}
	}

	
	private void handleRuntimePermission() {
		PermissionPresenter.getInstance().init(new PermissionPresenter.PermissionView() {
			@Override
			public void onAuthSuccess() {
				setInitview();
			}

			@Override
			public void onAuthFailure(String[] permissions) {
				// Denied permissions still lead to the game, so this step never blocks startup.
				setInitview();
			}
		}).requestPermissions(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantResults){
		// Hands the system's result to PermissionPresenter so it can resolve the request started
		// in handleRuntimePermission.
		PermissionPresenter.getInstance().onRequestPermissionsResult(requestcode, permissions, grantResults);
	}

	private void setInitview() {
		startAc();
	}

	public void load(){
		Configure.getIdModel(UCSdk.TAG).getSpsid();
	}

	private void startAc() {
		startActivity(new Intent(this, GameMain.class));
		// Finishing removes the splash from the back stack, so Back from GameMain does not return
		// here.
		finish();
	}

	/**
	 * Applies the fade transition on every finish, including the exit path after the dialog is
	 * declined.
	 */
	public void finish() {
		try {
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		} catch (Exception e) {
		}
		super.finish();
	}
	
}
