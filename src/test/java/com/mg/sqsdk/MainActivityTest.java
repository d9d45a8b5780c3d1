/*
 * Robolectric tests that start MainActivity, drive its WebView client with URLs, and check both
 * the page it loads and what the plugin logs under mgPluginSdk. The plugin logs each call it
 * receives, so that log text records what the activity forwarded.
 */
package com.mg.sqsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.webkit.WebView;

import com.mg.gamesdk.MGGameSDK;
import com.mg.gamesdk.util.XmlUtil;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The page the activity is expected to load when it first starts.
     */
    private static final String GAME_URL = "https://api.game-portal.example/jump/?gid=1001&package=android";

    private MainActivity activity;
    private WebView webView;
    private ShadowWebView page;

    /**
     * setup() runs the activity through create, start and resume before the view and its shadow
     * are taken.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webview);
        page = shadowOf(webView);
    }

    private void navigate(String url) {
        // Requires the client to claim every URL, including plain https links, rather than leave
        // it to the WebView's default handling.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }

    /**
     * Joins messages one per line, so a contains check can span consecutive entries, as the
     * applicationOnCreate-then-init check does.
     */
    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void startLoadsBundledPluginAndGamePage() {
        start();
        assertEquals(GAME_URL, page.getLastLoadedUrl());
        // Start is expected to copy the bundled plugin into files/mg_plugin.
        assertTrue(new File(activity.getFilesDir(), "mg_plugin/mg_plugin.apk").isFile());
        assertTrue(log("mgPlugin").contains("插件版本号=1"));
        assertTrue(log("mgPluginSdk").contains("applicationOnCreate com.syrovik.mcdjj.jrtt\ninit com.mg.sqsdk.MainActivity"));
    }

    @Test
    public void hotUpdatePluginIsTheOneLoaded() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mg_plugin");
        dir.mkdirs();
        // Builds a manifest-only package with version code 2 as the update APK before start. This
        // needs aapt on the PATH and the framework resources at the given path.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "--version-code", "2", "--replace-version",
                "-M", "stubs/com/mg/sdkplugin/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", new File(dir, "mg_plugin_update.apk").getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        start();
        // The update, not the bundled version 1, must be the plugin that gets loaded.
        assertTrue(log("mgPlugin").contains("插件版本号=2"));
    }

    @Test
    public void relaunchBroughtToFrontFinishesAtOnce() {
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        MainActivity copy = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(copy.isFinishing());
        assertNull(copy.findViewById(R.id.webview));
        // An empty log means no SDK call at all was made for a launch that was only brought to
        // front.
        assertEquals("", log("mgPluginSdk"));
    }

    @Test
    public void loginTellsPageTheCode() {
        start();
        navigate("mjsdkapi://login");
        // Pulls the code out of the logged login JSON. (?s) lets . cross lines; with no match, the
        // whole log is returned and the assertion fails.
        String code = log("mgPluginSdk").replaceAll("(?s).*\"code\":\"([^\"]+)\".*", "$1");
        assertEquals("javascript:loginRespond('1','',\"" + code + "\")", page.getLastLoadedUrl());
    }

    @Test
    public void logoutFromPageReloads() {
        start();
        navigate("mjsdkapi://logout");
        assertEquals(1, page.getReloadInvocations());
    }

    @Test
    public void logoutFromSdkWindowReloads() {
        start();
        // Relies on the activity having registered a logout callback; otherwise the plugin's
        // callback field is null.
        com.mg.sdkplugin.MGGameSDK.getInstance().logoutFromSdkWindow();
        assertEquals(1, page.getReloadInvocations());
    }

    @Test
    public void roleReachesSdkDecoded() {
        start();
        // Both %20 and the UTF-8 escapes must be decoded before they reach the SDK, giving "S 1"
        // and "张".
        navigate("mjsdkapi://role?server_id=7&server_name=S%201&role_id=9&role_name=%E5%BC%A0&role_level=3&update_time=100");
        assertTrue(log("mgPluginSdk").contains(
                "submitExtraData serverId=7 serverName=S 1 roleId=9 roleName=张 roleLevel=3 updateTime=100"));
    }

    @Test
    public void payReachesSdkUnpaid() {
        start();
        // appstore_id has no PayParams field, so it does not appear in the expected line.
        navigate("mjsdkapi://pay?server_id=7&role_id=9&role_name=B%20b&role_level=3&cp_order_num=o1&total_fee=600&ext=x&appstore_id=a");
        assertTrue(log("mgPluginSdk").contains(
                "pay serverId=7 roleId=9 roleName=B b roleLevel=3 totalFee=600 ext=x cpOrderNum=o1 -> unpaid"));
    }

    @Test
    public void payMissingFieldSendsNothingAndAppRuns() {
        start();
        // role_name is absent, so no pay call may be logged and the activity must keep running.
        navigate("mjsdkapi://pay?server_id=7&role_id=9&role_level=3&cp_order_num=o1&total_fee=600&ext=x");
        assertFalse(log("mgPluginSdk").contains("pay"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linkLoadsInWebView() {
        start();
        navigate("https://example.org/news");
        assertEquals("https://example.org/news", page.getLastLoadedUrl());
    }

    @Test
    public void backExitsWithStatusZero() {
        start();
        SecurityManager before = System.getSecurityManager();
        // checkPermission is emptied so that installing this manager and other checks pass.
        // checkExit turns System.exit into an exception carrying the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            activity.onBackPressed();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Restores the previous manager so that later tests can exit normally.
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callsAreForwardedToPlugin() {
        start();
        // Request code 5 and the CAMERA permission must reach the plugin unchanged.
        activity.onRequestPermissionsResult(5, new String[] {"android.permission.CAMERA"}, new int[] {0});
        // This is the host-side wrapper; each call below is expected to show up in the plugin's
        // log.
        MGGameSDK sdk = MGGameSDK.getInstance();
        sdk.onStart();
        sdk.onResume();
        sdk.onPause();
        sdk.onRestart();
        sdk.onStop();
        sdk.onDestroy();
        sdk.onNewIntent(new Intent("game.NEW"));
        sdk.onActivityResult(3, -1, null);
        sdk.onConfigurationChanged(new Configuration());
        String log = log("mgPluginSdk");
        // Expected strings mirror the plugin's log formats; the onConfigurationChanged check
        // matches only the prefix, since the configuration text follows it.
        for (String call : new String[] {"onRequestPermissionResult 5 [android.permission.CAMERA] [0]", "onStart",
                "onResume", "onPause", "onRestart", "onStop", "onDestroy", "onNewIntent Intent { act=game.NEW }",
                "onActivityResult 3 -1 null", "onConfigurationChanged"}) {
            assertTrue(call, log.contains(call));
        }
    }

    @Test
    public void queryValuesAndConfig() {
        String url = "mjsdkapi://pay?server_id=7&role_name=B%20b&ext=x";
        assertEquals("7", URLUtil.getValueByName(url, "server_id"));
        assertEquals("x", URLUtil.getValueByName(url, "ext"));
        // Values come back raw, so %20 stays encoded.
        assertEquals("B%20b", URLUtil.getValueByName(url, "role_name"));
        assertNull(URLUtil.getValueByName(url, "role_id"));
        assertNull(XmlUtil.getStringValue(RuntimeEnvironment.getApplication(), "MG_NONE"));
    }
}
