/*
 * Extracts one query parameter from a URL string, still percent-encoded.
 */
package com.mg.sqsdk;

public class URLUtil {

    /**
     * url 中参数 name 的原始值 (未解码), 没有时返回 null
     */
    public static String getValueByName(String url, String name) {
        // Without a '?', indexOf gives -1, so the whole URL is scanned as if it were the query.
        String query = url.substring(url.indexOf('?') + 1);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with an empty name or no '='. For "?x=1&x=2", the first match
            // wins and gives "1".
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }
}
