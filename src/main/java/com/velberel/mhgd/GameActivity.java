/*
 * Hosts the Unity game and connects Android lifecycle events to a shared UnityBridge and to the
 * JuHeSdk exit flow. onCreate installs a global uncaught-error handler, publishes this activity
 * and a new bridge in static fields, and adds NetWatcher and UnityNotifier components before
 * calling bridge.onCreate. Most later lifecycle callbacks run the superclass method first and then
 * forward to the bridge. The back key opens the SDK exit flow instead of the default handling.
 */
package com.velberel.mhgd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sjjh.callback.OnAppExitCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.velberel.mhgd.bridge.BridgeMethod;
import com.velberel.mhgd.bridge.UnityBridgeBase;
import com.velberel.mhgd.bridge.interfaces.IPermissionReceiver;
import com.velberel.mhgd.bridge.unity.UnityNotifier;
import com.velberel.mhgd.bridge.utils.NetWatcher;
import com.velberel.mhgd.error.GlobalUnCaughtErrorHandler;

public class GameActivity extends UnityPlayerActivity {
    /**
     * Set only in onCreate, so it is null before the first onCreate and is replaced each time the
     * activity is recreated. BridgeManager and the bridge callers reach the bridge through this
     * field.
     */
    private static UnityBridgeBase bridge;
    private static GameActivity instance;

    private boolean _paused;

    public static UnityBridgeBase getBridge() {
        return bridge;
    }

    public static GameActivity getInstance() {
        return instance;
    }

    public static AssetManager getAssetManager() {
        // Dereferences instance directly, so calling it before the first onCreate throws
        // NullPointerException.
        return instance.getAssets();
    }

    /**
     * False until the first onPause, then follows the most recent onResume or onPause.
     */
    public boolean paused() {
        return _paused;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed before anything else so that failures in bridge setup are already covered.
        new GlobalUnCaughtErrorHandler().init(getApplicationContext());

        instance = this;
        bridge = new UnityBridge(this);
        // Components are added before bridge.onCreate, so they are registered when the SDK
        // initialisation starts.
        bridge.addComponent(new NetWatcher());
        bridge.addComponent(new UnityNotifier());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bridge.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keep-screen-on flag is added here as well as in onCreate because onPause clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _paused = false;
        bridge.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _paused = true;
        bridge.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bridge.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        bridge.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The bridge sees every result first. The IPermissionReceiver component is reached only
        // for CODE_REQUEST_UNITY_PERMISSION (0), and only if one was added. super is not called
        // here.
        bridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BridgeMethod.CODE_REQUEST_UNITY_PERMISSION) {
            IPermissionReceiver receiver = bridge.getComponent(IPermissionReceiver.class);
            if (receiver != null)
                receiver.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bridge forwards the result to JuHeSdk before the superclass handles it, the reverse
        // of the order used in the other callbacks.
        bridge.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        bridge.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        bridge.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        bridge.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        bridge.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bridge.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bridge.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("kxd", "onKeyDown, keyCode = " + keyCode);
        // Back is checked on event.getKeyCode() rather than the keyCode parameter. For back,
        // super.onKeyDown is skipped and false is returned.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            //玩家在此点击退出
            Log.d("kxd", "onKeyDown, KEYCODE_BACK = " + keyCode);
            // In GameExit the game shows its own confirmation dialog. In ChannelSDKExit this code
            // only logs.
            JuHeSdk.getInstance().doJuHeAppExit(new OnAppExitCallBack() {

                @Override
                public void GameExit() {
                    Log.d("kxd", "GameExit");
                    AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
                    builder.setTitle("退出游戏");
                    builder.setMessage("确认现在退出游戏吗？");
                    // "Keep playing" does nothing, so the dialog closes and the game continues, as
                    // it does when the dialog is cancelled.
                    builder.setPositiveButton("再玩一会", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.setNegativeButton("确认退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Confirming finishes the activity and then kills the process, so no
                            // further lifecycle callbacks can be relied on after this point.
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    });
                    builder.setCancelable(true);
                    builder.show();
                }

                @Override
                public void ChannelSDKExit() {
                    Log.d("kxd", "ChannelSDKExit");
                }
            });
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
