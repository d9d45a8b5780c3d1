/*
 * Declares the contract a game uses to drive an SDK: setup, login and logout, payment, role data
 * reporting and exit. Results that arrive later are delivered through callbacks. It also has hooks
 * that the host activity forwards from its own lifecycle and system callbacks.
 */
package com.mg.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.mg.gamesdk.bean.PayParams;
import com.mg.gamesdk.bean.UserExtraData;

public interface IUnionSdk {
	public void init(Activity activity);

	public void login(Activity activity, ApiCallback apiCallback);

	public void logout(LogoutCallback callback);

	public void pay(Activity activity, PayParams data);

	public void submitExtraData(UserExtraData extraData);

	public void sdkExit(Activity activity, SdkExitCallBack callBack);

	/**
	 * 登出回调
	 * @param onLogoutCallback
	 */
	public void setOnLogoutCallback(LogoutCallback onLogoutCallback);
	/**
	 * Lifecycle hooks, to be called from the host activity's matching callbacks.
	 */
	public void onStart();
	public void onResume();
	public void onPause();
	public void onRestart();
	public void onStop();
	public void onDestroy();

	public void onNewIntent(Intent intent);

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onConfigurationChanged(Configuration newConfig);

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

}
