/*
 * Copies a named asset to a file path through FileUtil.copy. An IOException is only logged, so the
 * caller gets no sign that the copy failed.
 */
package com.mg.gamesdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class AssetsUtil {
    private static final String TAG = "mgPlugin";

    public static void copyFileWithAssets(Context ctx, String assetName, String toPath) {
        try {
            FileUtil.copy(ctx.getAssets().open(assetName), toPath);
        } catch (IOException e) {
            Log.e(TAG, "copy asset " + assetName + " failed: " + e);
        }
    }
}
