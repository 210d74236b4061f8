// Stand-in for the JuHe channel SDK (a sign-in service this project can't reach). It checks the
// device's network, logs in with the params it was given, and logs what the game submits.
package com.sjjh.juhesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.sjjh.callback.OnAppExitCallBack;
import com.sjjh.callback.OnInitCallBack;
import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.callback.OnLogoutCallBack;
import com.sjjh.utils.JuHeGameData;
import com.sjjh.utils.JuHeUserInfo;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class JuHeSdk {
    private static final String TAG = "JuHeSdk";
    private static final JuHeSdk instance = new JuHeSdk();

    private Activity currentActivity;
    private String packageId;
    private String appId;
    private String appSecret;
    private OnLoginCallBack loginCallBack;
    private JuHeUserInfo user;

    public static JuHeSdk getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    private boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetwork() != null;
    }

    public void doJuHeInit(Activity activity, OnInitCallBack callBack) {
        currentActivity = activity;
        if (!hasNetwork()) {
            callBack.onInitFailed("-1", "network unavailable", "init");
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("package", activity.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callBack.onInitSuccess(result);
    }

    public void doJuHeSetNewParams(String packageId, String appId, String appSecret) {
        this.packageId = packageId;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void doJuHeLogin(OnLoginCallBack callBack) {
        loginCallBack = callBack;
        if (!hasNetwork()) {
            callBack.onLoginFailed("-1", "network unavailable", "login");
        } else if (appId == null || appId.isEmpty()) {
            callBack.onLoginFailed("-2", "app id is empty", "login");
        } else {
            user = new JuHeUserInfo(packageId, appId, UUID.randomUUID().toString());
            callBack.onLoginSuccess(user);
        }
    }

    public void doJuHeLogout(OnLogoutCallBack callBack) {
        if (user == null) {
            callBack.onLogoutFailed("no user logged in");
            return;
        }
        String userId = user.getJuhe_userid();
        user = null;
        callBack.onLogoutSuccess(userId);
        loginCallBack.onLogoutSuccess(userId);
    }

    public void doJuHeSubmitGameData(JuHeGameData data, int type) {
        Log.i(TAG, "submit type=" + type + " " + data);
    }

    /** The stand-in has no exit screen of its own, so the game shows its own. */
    public void doJuHeAppExit(OnAppExitCallBack callBack) {
        callBack.GameExit();
    }

    public void onCreate(Activity activity) {
        currentActivity = activity;
        Log.i(TAG, "onCreate");
    }

    public void onStart(Activity activity) { Log.i(TAG, "onStart"); }

    public void onResume(Activity activity) { Log.i(TAG, "onResume"); }

    public void onPause(Activity activity) { Log.i(TAG, "onPause"); }

    public void onStop(Activity activity) { Log.i(TAG, "onStop"); }

    public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }

    public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

    public void onBackPressed(Activity activity) { Log.i(TAG, "onBackPressed"); }

    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent"); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult " + requestCode); }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
