/*
 * Acts as a singleton facade that loads an SDK implementation from a plugin APK and forwards every
 * IUnionSdk call to it. init must run first. It has PluginUtil extract and load the plugin, then
 * patches the activity's resources so plugin resources resolve. Next it fetches the plugin's
 * singleton twice by reflection, once as application hooks and once as the SDK, and initializes
 * it. Every other method dereferences mSdkEnter, so calling any of them before init throws
 * NullPointerException.
 */
package com.mg.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;

import com.dlhm.sdk.dynamic.internal.DLPluginManager;
import com.dlhm.sdk.dynamic.internal.DLPluginPackage;
import com.dlhm.sdk.dynamic.internal.DLPluginResources;
import com.dlhm.sdk.dynamic.utils.Reflection;
import com.dlhm.sdk.dynamic.utils.WebViewResourceHelper;
import com.mg.gamesdk.bean.PayParams;
import com.mg.gamesdk.bean.UserExtraData;
import com.mg.gamesdk.utils.PluginUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MGGameSDK implements IUnionSdk {

    private static final MGGameSDK INSTANCE = new MGGameSDK();
    private PluginUtil mPluginUtil;
    private IUnionApplication mUnionApplication;
    /**
     * Plugin-side implementation obtained by reflection in init; it stays null until init
     * succeeds.
     */
    private IUnionSdk mSdkEnter;
    /**
     * Looked up with Class.forName, so it must be resolvable from this class's loader. It must
     * also expose a static no-argument getInstance whose result implements both IUnionApplication
     * and IUnionSdk.
     */
    private static final String SDK_ENTER_CLASS = "com.mg.sdkplugin.MGGameSDK";

    public static MGGameSDK getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Activity activity) {
        mPluginUtil = new PluginUtil();
        mPluginUtil.init(activity);
        DLPluginPackage dlPluginPackage = DLPluginManager.getInstance().getDlPluginPackage();

        // On API 19 and below, the activity gets resources built on the plugin's own AssetManager,
        // and its theme is rebound to that manager. On newer versions, the plugin APK path is
        // instead appended to the existing asset managers of the activity and the application.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            replaceResources(dlPluginPackage.assetManager, activity.getResources(), activity, dlPluginPackage.packageName);
            try {
                replaceTheme(activity, dlPluginPackage.assetManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new WebView(activity);
            replaceResources(activity.getAssets(), activity.getResources(), activity, dlPluginPackage.packageName);
            addAssets(activity);
            addAssets(activity.getApplication());
            WebViewResourceHelper.addChromeResourceIfNeeded(activity, dlPluginPackage.assetManager);
        }

        try {
            // Both fields hold the same getInstance result. A missing class, a missing method or a
            // failed cast is rethrown unchecked, which aborts init.
            mUnionApplication = (IUnionApplication) Class.forName(SDK_ENTER_CLASS).getDeclaredMethod("getInstance").invoke(null);
            mSdkEnter = (IUnionSdk) Class.forName(SDK_ENTER_CLASS).getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The plugin's application hooks are run here by hand with the host Application, before
        // the plugin SDK's own init.
        mUnionApplication.attachBaseContext(activity.getApplication());
        mUnionApplication.applicationOnCreate(activity.getApplication());

        mSdkEnter.init(activity);
    }

    /**
     * Calls the hidden AssetManager.addAssetPath by reflection so the context's assets also
     * include the plugin APK. It depends on mPluginUtil already being set by init. Failures are
     * only printed, which leaves the context's assets as they were.
     */
    private void addAssets(Context context) {
        try {
            new WebView(context);
            AssetManager assetMag = context.getAssets();
            Method addAssetPath = assetMag.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetMag, mPluginUtil.getPluginApkPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the given assets in a DLPluginResources that uses the activity's current display
     * metrics and configuration. It writes that object into the activity's mResources field and
     * into the mResources field of its base context (mBase), so lookups through either path see
     * the same resources.
     */
    private void replaceResources(AssetManager asset, Resources resources, Activity activity, String pkgName) {
        DLPluginResources dlPluginResources = new DLPluginResources(asset, resources.getDisplayMetrics(), resources.getConfiguration(), pkgName);
        Reflection.with(activity).field("mResources").set(dlPluginResources);
        Reflection.with(Reflection.with(activity).field("mBase").get()).field("mResources").set(dlPluginResources);
    }

    /**
     * Points the activity's current Theme at the given AssetManager through its private mAssets
     * field. It then clears ContextThemeWrapper.mTheme, so the next getTheme call builds a fresh
     * theme.
     */
    private void replaceTheme(Activity activity, AssetManager asset) throws Exception {
        Resources.Theme theme = activity.getTheme();
        Field mAssets = Resources.Theme.class.getDeclaredField("mAssets");
        mAssets.setAccessible(true);
        mAssets.set(theme, asset);

        Field mTheme = ContextThemeWrapper.class.getDeclaredField("mTheme");
        mTheme.setAccessible(true);
        mTheme.set(activity, null);
    }


    @Override
    public void setOnLogoutCallback(LogoutCallback onLogoutCallback) {
        mSdkEnter.setOnLogoutCallback(onLogoutCallback);
    }

    @Override
    public void login(Activity activity, ApiCallback apiCallback) {
        mSdkEnter.login(activity, apiCallback);
    }

    @Override
    public void logout(LogoutCallback callback) {
        mSdkEnter.logout(callback);
    }

    @Override
    public void pay(Activity activity, PayParams data) {
        mSdkEnter.pay(activity, data);
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        mSdkEnter.submitExtraData(extraData);
    }

    @Override
    public void sdkExit(Activity activity, SdkExitCallBack callBack) {
        mSdkEnter.sdkExit(activity, callBack);
    }

    @Override
    public void onStart() {
        mSdkEnter.onStart();
    }

    @Override
    public void onResume() {
        mSdkEnter.onResume();
    }

    @Override
    public void onPause() {
        mSdkEnter.onPause();
    }

    @Override
    public void onRestart() {
        mSdkEnter.onRestart();
    }

    @Override
    public void onStop() {
        mSdkEnter.onStop();
    }

    @Override
    public void onDestroy() {
        mSdkEnter.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        mSdkEnter.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mSdkEnter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mSdkEnter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        mSdkEnter.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
