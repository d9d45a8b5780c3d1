/*
 * Stand-in: part of the small working replacement of the plugin loader library com.dlhm.sdk.dynamic
 * (see DLPluginManager): what was loaded from the plugin APK.
 */
package com.dlhm.sdk.dynamic.internal;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;

public class DLPluginPackage {

    public final String packageName;
    public final PackageInfo packageInfo;
    public final AssetManager assetManager;

    DLPluginPackage(String packageName, PackageInfo packageInfo, AssetManager assetManager) {
        this.packageName = packageName;
        this.packageInfo = packageInfo;
        this.assetManager = assetManager;
    }
}
