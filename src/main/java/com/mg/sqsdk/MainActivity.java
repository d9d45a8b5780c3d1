package com.mg.sqsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mg.gamesdk.ApiCallback;
import com.mg.gamesdk.LogoutCallback;
import com.mg.gamesdk.MGGameSDK;
import com.mg.gamesdk.SdkExitCallBack;
import com.mg.gamesdk.bean.PayParams;
import com.mg.gamesdk.bean.UserExtraData;
import com.mg.gamesdk.util.XmlUtil;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    private static final String TAG = "mgH5";
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launch only brought an existing task to the front, this new instance finishes
        // at once, leaving the running game page below it in place.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Remote WebView debugging is turned on only for debuggable builds; the API exists from
        // KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
            {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        webview = findViewById(R.id.webview);

        WebSettings webSettings = webview.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        // Application cache is on and its size limit is set to the largest long value.
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置Web视图
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截url获取参数

                if (url.startsWith("mjsdkapi://login")) {
                    // 登录
                    MGGameSDK.getInstance().login(MainActivity.this, new ApiCallback() {
                        @Override
                        public void onSuccess(String json) {
                            log("onSuccess==" + json);

                            try {
                                JSONObject object = new JSONObject(json);
                                // Only state 1 is relayed to the page; other states and onFailure
                                // send nothing back. For example,
                                // {"state":1,"data":{"code":"abc"}} runs
                                // loginRespond('1','',"abc"), with quote adding the double quotes
                                // and escaping.
                                if (object.optInt("state") == 1) {
                                    JSONObject data = object.optJSONObject("data");
                                    String code = data.optString("code");
                                    webview.loadUrl("javascript:loginRespond('1',''," + JSONObject.quote(code) + ")");// h5 回调 网页回调登录信息
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
                    return true;
                } else if (url.startsWith("mjsdkapi://logout")) {

                    //登出逻辑
                    MGGameSDK.getInstance().logout(new LogoutCallback() {
                        @Override
                        public void onLogout() {
                            // Reloading restarts the page from its current URL once the SDK
                            // reports the logout.
                            webview.reload();
                        }
                    });
                    return true;
                } else if (url.startsWith("mjsdkapi://role")) {
                    // 角色信息
                    try {

                        // Query values are read as they stand. Only the server and role names are
                        // URL-decoded, so those two may carry encoded text such as spaces or
                        // non-ASCII characters.
                        String  serverId = URLUtil.getValueByName(url, "server_id");
                        String serverName = URLDecoder.decode(URLUtil.getValueByName(url, "server_name"));
                        String roleId = URLUtil.getValueByName(url, "role_id");
                        String roleName = URLDecoder.decode(URLUtil.getValueByName(url, "role_name"));
                        String roleLevel = URLUtil.getValueByName(url, "role_level");
                        String updateTime = URLUtil.getValueByName(url, "update_time");

                        UserExtraData userRoleData = new UserExtraData();
                        userRoleData.serverId = serverId;
                        userRoleData.serverName = serverName;
                        userRoleData.roleId = roleId;
                        userRoleData.roleName = roleName;
                        userRoleData.roleLevel = roleLevel;
                        userRoleData.updateTime = updateTime;
                        // This branch has no return, so it falls through to the http check below,
                        // which an mjsdkapi URL fails.
                        MGGameSDK.getInstance().submitExtraData(userRoleData);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("mjsdkapi://pay")) {
                    try {

                        // Values go into PayParams as raw strings, with only role_name decoded;
                        // total_fee is passed on unparsed.
                        String serverId = URLUtil.getValueByName(url, "server_id");
                        String roleId  = URLUtil.getValueByName(url, "role_id");
                        String roleName = URLDecoder.decode(URLUtil.getValueByName(url, "role_name"));
                        String roleLevel = URLUtil.getValueByName(url, "role_level");
                        String cpOrderNum = URLUtil.getValueByName(url, "cp_order_num");
                        String totalFee = URLUtil.getValueByName(url, "total_fee");
                        String ext = URLUtil.getValueByName(url, "ext");
                        URLUtil.getValueByName(url, "appstore_id");
                        PayParams payParams = new PayParams();
                        payParams.serverId = serverId;
                        payParams.roleId = roleId;
                        payParams.roleName = roleName;
                        payParams.roleLevel = roleLevel;
                        payParams.totalFee = totalFee;
                        payParams.ext = ext;
                        payParams.cpOrderNum = cpOrderNum;
                        //  支付
                        MGGameSDK.getInstance().pay(MainActivity.this, payParams);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Role and pay URLs reach this test as well, but fail it, so only web URLs are
                // loaded.
                if (url.startsWith("http") || url.startsWith("https")) {
                    webview.loadUrl(url);// 加载新的url
                }
                return true;
            }

        });

        // Must precede setOnLogoutCallback and any page-triggered SDK call, since those delegate
        // to the plugin SDK that init creates.
        MGGameSDK.getInstance().init(this);

        // This listener is separate from the one-off callback used by the logout URL, and it
        // likewise reloads the page.
        MGGameSDK.getInstance().setOnLogoutCallback(new LogoutCallback() {
            @Override
            public void onLogout() {
                webview.reload();
            }
        });
        // The game id is read by XmlUtil under the key MG_GAME_ID and appended as a query value.
        String url = "https://api.game-portal.example/jump/?gid=" + XmlUtil.getStringValue(this, "MG_GAME_ID") + "&package=android";
        webview.loadUrl(url);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back presses are not handled locally. The SDK decides, and only code 1 from its exit
     * callback finishes the activity and ends the process.
     */
    @Override
    public void onBackPressed() {

        //退出
        MGGameSDK.getInstance().sdkExit(MainActivity.this, new SdkExitCallBack() {
            @Override
            public void onSdkExit(int code, String msg) {
                if (code == 1) {
                    MainActivity.this.finish();
                    System.exit(0);
                }
            }
        });

    }

    /**
     * Permission results are handed to the SDK first, then to the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MGGameSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }


}
