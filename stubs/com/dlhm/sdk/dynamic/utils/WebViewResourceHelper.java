/*
 * Stand-in: part of the small working replacement of the plugin loader library com.dlhm.sdk.dynamic
 * (see DLPluginManager): adds the installed WebView provider's APK, when there is one, to an AssetManager.
 */
package com.dlhm.sdk.dynamic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.webkit.WebView;

public class WebViewResourceHelper {

    public static void addChromeResourceIfNeeded(Context context, AssetManager assetManager) {
        PackageInfo provider = WebView.getCurrentWebViewPackage();
        if (provider == null) {
            return;
        }
        try {
            assetManager.getClass().getMethod("addAssetPath", String.class)
                    .invoke(assetManager, provider.applicationInfo.sourceDir);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
