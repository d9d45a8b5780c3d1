/*
 * Stand-in: a small working replacement of the plugin loader library com.dlhm.sdk.dynamic, which no
 * registry serves. It reads the plugin APK's PackageInfo and opens an AssetManager over it. The plugin's
 * classes are on the app's class path here, so it builds no class loader.
 */
package com.dlhm.sdk.dynamic.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;

public class DLPluginManager {

    private static final DLPluginManager INSTANCE = new DLPluginManager();
    private Context mContext;
    private DLPluginPackage mDlPluginPackage;

    public static DLPluginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void loadApk(String apkPath) {
        PackageInfo packageInfo = mContext.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        try {
            AssetManager assetManager = AssetManager.class.newInstance();
            assetManager.getClass().getMethod("addAssetPath", String.class).invoke(assetManager, apkPath);
            mDlPluginPackage = new DLPluginPackage(packageInfo.packageName, packageInfo, assetManager);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot load plugin " + apkPath, e);
        }
    }

    public DLPluginPackage getDlPluginPackage() {
        return mDlPluginPackage;
    }
}
