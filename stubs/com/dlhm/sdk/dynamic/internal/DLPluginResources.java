/*
 * Stand-in: part of the small working replacement of the plugin loader library com.dlhm.sdk.dynamic
 * (see DLPluginManager): Resources over the AssetManager that the plugin's resources are in.
 */
package com.dlhm.sdk.dynamic.internal;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DLPluginResources extends Resources {

    public DLPluginResources(AssetManager assets, DisplayMetrics metrics, Configuration config, String packageName) {
        super(assets, metrics, config);
    }
}
