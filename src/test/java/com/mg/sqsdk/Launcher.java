package com.mg.sqsdk;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: Robolectric, the app's host, starts MainActivity; then each line on standard input is a URL
 * that the game page navigates to, "back" for the Back key, "sdk-logout" for a logout in the SDK's own
 * window, or "permission" for a granted permission result.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(webView);
        show(page);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("back")) {
                activity.onBackPressed();
            } else if (line.equals("sdk-logout")) {
                com.mg.sdkplugin.MGGameSDK.getInstance().logoutFromSdkWindow();
            } else if (line.equals("permission")) {
                activity.onRequestPermissionsResult(1, new String[] {"android.permission.INTERNET"}, new int[] {0});
            } else if (!line.isEmpty()) {
                page.getWebViewClient().shouldOverrideUrlLoading(webView, line);
            }
            show(page);
        }
    }

    private static void show(ShadowWebView page) {
        System.out.println("webview: " + page.getLastLoadedUrl() + " (reloads: " + page.getReloadInvocations() + ")");
    }
}
