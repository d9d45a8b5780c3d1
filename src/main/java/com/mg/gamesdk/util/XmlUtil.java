/*
 * Looks up one setting in the bundled assets/mg_config.xml by element name. The asset is opened
 * and pull-parsed again on every call, with no caching.
 */
package com.mg.gamesdk.util;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class XmlUtil {
    private static final String TAG = "mgConfig";
    private static final String CONFIG_FILE = "mg_config.xml";

    /**
     * 读取 assets/mg_config.xml 中 key 对应的值, 没有时返回 null
     */
    public static String getStringValue(Context context, String key) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Matches a tag at any nesting depth and stops at the first one, so a key that
                // repeats yields only its earliest value.
                if (event == XmlPullParser.START_TAG && key.equals(parser.getName())) {
                    return parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            // A missing asset, malformed XML or an element with child tags all end here, so
            // callers see the same null as for an absent key.
            Log.e(TAG, "read " + CONFIG_FILE + " failed: " + e);
        }
        return null;
    }
}
