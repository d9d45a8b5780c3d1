/*
 * Stand-in for the game SDK plugin (a sign-in and payment service, which is not rebuilt): the entry class
 * that com.mg.gamesdk.MGGameSDK creates. It logs each call with its data, signs in with a new code each
 * time, takes no payment (every order stays unpaid) and confirms an exit.
 */
package com.mg.sdkplugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.mg.gamesdk.ApiCallback;
import com.mg.gamesdk.IUnionApplication;
import com.mg.gamesdk.IUnionSdk;
import com.mg.gamesdk.LogoutCallback;
import com.mg.gamesdk.SdkExitCallBack;
import com.mg.gamesdk.bean.PayParams;
import com.mg.gamesdk.bean.UserExtraData;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.UUID;

public class MGGameSDK implements IUnionSdk, IUnionApplication {

    private static final String TAG = "mgPluginSdk";
    private static final MGGameSDK INSTANCE = new MGGameSDK();
    private LogoutCallback mOnLogoutCallback;

    public static MGGameSDK getInstance() {
        return INSTANCE;
    }

    /** Plays a logout that the player makes in the SDK's own window. */
    public void logoutFromSdkWindow() {
        log("logout in SDK window");
        mOnLogoutCallback.onLogout();
    }

    @Override
    public void attachBaseContext(Application application) {
        log("attachBaseContext " + application.getPackageName());
    }

    @Override
    public void applicationOnCreate(Application application) {
        log("applicationOnCreate " + application.getPackageName());
    }

    @Override
    public void init(Activity activity) {
        log("init " + activity.getLocalClassName());
    }

    @Override
    public void login(Activity activity, ApiCallback apiCallback) {
        String json = "{\"state\":1,\"data\":{\"code\":\"" + UUID.randomUUID() + "\"}}";
        log("login -> " + json);
        apiCallback.onSuccess(json);
    }

    @Override
    public void logout(LogoutCallback callback) {
        log("logout");
        callback.onLogout();
    }

    @Override
    public void pay(Activity activity, PayParams data) {
        log("pay" + fields(data) + " -> unpaid");
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        log("submitExtraData" + fields(extraData));
    }

    @Override
    public void sdkExit(Activity activity, SdkExitCallBack callBack) {
        log("sdkExit -> 1");
        callBack.onSdkExit(1, "exit");
    }

    @Override
    public void setOnLogoutCallback(LogoutCallback onLogoutCallback) {
        log("setOnLogoutCallback");
        mOnLogoutCallback = onLogoutCallback;
    }

    @Override
    public void onStart() {
        log("onStart");
    }

    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public void onPause() {
        log("onPause");
    }

    @Override
    public void onRestart() {
        log("onRestart");
    }

    @Override
    public void onStop() {
        log("onStop");
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged " + newConfig);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    private static String fields(Object bean) {
        StringBuilder text = new StringBuilder();
        for (Field field : bean.getClass().getFields()) {
            try {
                text.append(' ').append(field.getName()).append('=').append(field.get(bean));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return text.toString();
    }

    private static void log(String msg) {
        Log.d(TAG, msg);
    }
}
