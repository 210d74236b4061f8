/*
 * Ties JuHeSdk to the game's activity and registers the Unity method names this build answers. The
 * constructor maps eight BridgeMethod names to caller objects. onCreate starts SDK initialisation,
 * and every other override forwards its lifecycle event to JuHeSdk. A failed initialisation shows
 * a dialog whose retry button starts the whole initialisation again.
 */
package com.velberel.mhgd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sjjh.callback.OnInitCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.velberel.mhgd.bridge.BridgeMethod;
import com.velberel.mhgd.bridge.Caller_DownloadApkProgress;
import com.velberel.mhgd.bridge.Caller_Installer;
import com.velberel.mhgd.bridge.Caller_Logout;
import com.velberel.mhgd.bridge.Caller_RequestCreateRole;
import com.velberel.mhgd.bridge.Caller_RequestEnterGame;
import com.velberel.mhgd.bridge.Caller_RequestLevelUp;
import com.velberel.mhgd.bridge.Caller_RequestLogin;
import com.velberel.mhgd.bridge.Caller_RequestStart;
import com.velberel.mhgd.bridge.UnityBridgeBase;

import org.json.JSONObject;

class UnityBridge extends UnityBridgeBase {
    private Activity _ac;
    /**
     * Becomes true only in the init success callback and is never reset.
     */
    private boolean initSuccess = false;

    /**
     * BridgeMethod names that are not registered here, such as REQUEST_CHARGE or CALL_TOAST, have
     * no caller from this constructor.
     */
    UnityBridge(GameActivity act) {
        super(act);
        _ac = act;
        registerCall(BridgeMethod.REQUEST_START, new Caller_RequestStart());
        registerCall(BridgeMethod.REQUEST_LOGIN, new Caller_RequestLogin());
        registerCall(BridgeMethod.REQUEST_INSTALL, new Caller_Installer());
        registerCall(BridgeMethod.REQUEST_CREATEROLE, new Caller_RequestCreateRole());
        registerCall(BridgeMethod.REQUEST_ENTERGAME, new Caller_RequestEnterGame());
        registerCall(BridgeMethod.REQUEST_LEVELUP, new Caller_RequestLevelUp());
        registerCall(BridgeMethod.CALL_LOGOUT, new Caller_Logout());
        registerCall(BridgeMethod.CALL_DOWNLOAD_PROGRESS, new Caller_DownloadApkProgress());
    }

    /**
     * Of these overrides, only onDestroy chains to the base class. The others replace the base
     * behaviour with JuHeSdk forwarding alone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Do Create
        JuHeSdk.getInstance().onCreate(_ac);
        //初始化SDK
        initSDK();
    }

    /**
     * Initialisation runs asynchronously through callbacks. Each failure builds a new dialog, and
     * each retry re-enters this method with a fresh callback, so retries can repeat without limit.
     */
    private void initSDK(){
        JuHeSdk.getInstance().doJuHeInit(_ac, new OnInitCallBack() {

            @Override
            public void onInitSuccess(JSONObject result) {
                Log.d("kxd", "Demo init result = " + result.toString());
                initSuccess = true;
            }

            @Override
            public void onInitFailed(String statusCode, final String resultCode, String info) {
                Log.d("kxd", "Demo init failed, errorCode= " + statusCode + ", errorMsg = " + resultCode + ", errorExt = " + info);
                // The dialog is built through runOnUiThread so it is created on the UI thread,
                // whatever thread delivers the callback.
                _ac.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(_ac);
                        builder.setTitle("初始化失败");
                        // Shows resultCode, the second callback argument, which the log line above
                        // labels errorMsg.
                        builder.setMessage(resultCode);
                        // Cancel only dismisses the dialog. The SDK then stays uninitialised until
                        // something calls initSDK again.
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        builder.setNegativeButton("重试", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                initSDK();
                            }
                        });
                        builder.setCancelable(true);
                        builder.show();
                    }
                });
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JuHeSdk.getInstance().onDestroy(_ac);

    }

    @Override
    public void onNewIntent(Intent intent) {
        JuHeSdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JuHeSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        JuHeSdk.getInstance().onBackPressed(_ac);
    }

    @Override
    public void onPause() {
        JuHeSdk.getInstance().onPause(_ac);
    }

    @Override
    public void onRestart() {
        JuHeSdk.getInstance().onRestart(_ac);
    }

    @Override
    public void onResume() {
        JuHeSdk.getInstance().onResume(_ac);
    }

    @Override
    public void onStart() {
        JuHeSdk.getInstance().onStart(_ac);
    }

    @Override
    public void onStop() {
        JuHeSdk.getInstance().onStop(_ac);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        JuHeSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
