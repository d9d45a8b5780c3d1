/*
 * Prepares the plugin APK in the app's private files directory and loads it through
 * DLPluginManager. init picks the APK source in this order: a pending update file replaces the
 * current copy; otherwise an existing copy is kept; otherwise one is copied from the app's assets.
 * getPluginApkPath is only valid after init.
 */
package com.mg.gamesdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.dlhm.sdk.dynamic.internal.DLPluginManager;

import java.io.File;

public class PluginUtil {
    private static final String TAG = "mgPlugin";
    private static final String PLUGIN_DIR_NAME = "mg_plugin";
    private static final String PLUGIN_APK_NAME = "mg_plugin.apk";
    private static final String PLUGIN_APK_UPDATE_NAME = "mg_plugin_update.apk";
    private File mPluginUpdateFile;
    private File mPluginFile;

    public void init(Context ctx) {
        File dir = new File(ctx.getFilesDir(), PLUGIN_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdir();
        }
        mPluginUpdateFile = new File(dir, PLUGIN_APK_UPDATE_NAME);
        mPluginFile = new File(dir, PLUGIN_APK_NAME);

        //Android 热更新代码
        if (mPluginUpdateFile.exists()) {
            // The update file is copied, not moved, so it remains and is copied over the plugin
            // again on every init.
            if (mPluginFile.exists()) {
                mPluginFile.delete();
            }
            FileUtil.copyFile(mPluginUpdateFile.getAbsolutePath(), mPluginFile.getAbsolutePath());
        }

        String pluginPath = mPluginFile.getAbsolutePath();
        // Only reached without a copy in place, such as on a first run with no update file.
        if (!mPluginFile.exists()) {
            AssetsUtil.copyFileWithAssets(ctx, PLUGIN_APK_NAME, pluginPath);
        }

        // Loading happens after the file is in place; the version code of the loaded package is
        // then logged.
        DLPluginManager.getInstance().init(ctx);
        DLPluginManager.getInstance().loadApk(pluginPath);
        PackageInfo info = DLPluginManager.getInstance().getDlPluginPackage().packageInfo;
        log("插件版本号=" + info.versionCode);
    }

    public String getPluginApkPath() {
        return mPluginFile.getAbsolutePath();
    }

    private void log(String str) {
        Log.d(TAG, str);
    }

    private void logE(String str) {
        Log.e(TAG, str);
    }
}
