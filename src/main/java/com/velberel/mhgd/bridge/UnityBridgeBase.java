/*
 * Routes JSON messages to registered bridge components and gives those components shared access to
 * the activity, Unity messaging and manifest data. The constructor tags callers and invokers with
 * method names and adds them to one list, where each is woken with awake(this). call and invoke
 * then look up the first component whose tag matches the JSON method field and whose type fits.
 * call ignores any caller result, while invoke hands back the invoker's result. onDestroy disposes
 * every component, and the other lifecycle hooks are empty for subclasses to override.
 */
package com.velberel.mhgd.bridge;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.velberel.mhgd.GameActivity;
import com.velberel.mhgd.bridge.caller.Caller_Alert;
import com.velberel.mhgd.bridge.caller.Caller_Dialog;
import com.velberel.mhgd.bridge.caller.Caller_Permission;
import com.velberel.mhgd.bridge.caller.Caller_Reboot;
import com.velberel.mhgd.bridge.caller.Caller_RequestLoginTypes;
import com.velberel.mhgd.bridge.caller.Caller_Toast;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;
import com.velberel.mhgd.bridge.interfaces.IBridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeInvoker;
import com.velberel.mhgd.bridge.invoker.Invoker_BuildConfig;
import com.velberel.mhgd.bridge.invoker.Invoker_NetworkStatus;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class UnityBridgeBase {

    private static final String LOG_TAG = "UnityBridge";

    private GameActivity _activity;

    /**
     * Kept in registration order; lookups scan it in order and return the first match, so a
     * component added later with the same tag and a matching type is never reached by call or
     * invoke.
     */
    private ArrayList<IBridgeComponent> _components = new ArrayList<>();

    public UnityBridgeBase(GameActivity activity) {
        _activity = activity;

        // caller
        registerCall(BridgeMethod.REQUEST_DIALOG, new Caller_Dialog());
        registerCall(BridgeMethod.REQUEST_PERMISSION, new Caller_Permission());
        registerCall(BridgeMethod.REQUEST_LOGIN_TYPES, new Caller_RequestLoginTypes());
        registerCall(BridgeMethod.CALL_TOAST, new Caller_Toast());
        registerCall(BridgeMethod.CALL_REBOOT, new Caller_Reboot());
        registerCall(BridgeMethod.CALL_ALERT, new Caller_Alert());

        // invoker
        registerInvoke(BridgeMethod.INVOKE_NETWORK_STATUS, new Invoker_NetworkStatus());
        registerInvoke(BridgeMethod.INVOKE_GET_BUILD_CONFIG, new Invoker_BuildConfig());
    }

    //  ------------------------ 注册 ------------------------

    protected void registerCall(String method, IBridgeCaller caller) {
        // setTag runs before addComponent, so the tag is already set when awake runs; this method
        // is protected so subclasses can add callers, while registerInvoke is private.
        caller.setTag(method);
        addComponent(caller);
    }

    private void registerInvoke(String method, IBridgeInvoker invoker) {
        invoker.setTag(method);
        addComponent(invoker);
    }

    //  ------------------------ 执行 ------------------------

    public void call(JSONObject data) {
        try {
            // A missing method key throws a JSONException, and any exception from the caller is
            // also caught here and only printed.
            String method = data.getString("method");
            IBridgeCaller caller = getComponentByTag(method, IBridgeCaller.class);
            if (caller != null) caller.execute(data);
            else Log.d(LOG_TAG, String.format("%s no found", method));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object invoke(JSONObject data) {
        try {
            String method = data.getString("method");
            IBridgeInvoker invoker = getComponentByTag(method, IBridgeInvoker.class);
            if (invoker != null) return invoker.execute(data);
            else Log.d(LOG_TAG, String.format("%s no found", method));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null from a missing method, an unknown tag, a thrown exception or the invoker itself
        // all look the same to whoever called invoke.
        return null;
    }

    //  ------------------------ 组件管理 ------------------------

    public <T extends IBridgeComponent> T addComponent(T component) {
        _components.add(component);
        // awake runs once the component is in the list, so it can already find itself and earlier
        // components through the lookups.
        component.awake(this);
        return component;
    }

    public <T extends IBridgeComponent> T getComponent(Class<T> type) {
        int count = _components.size();
        for (int i = 0; i < count; i++) {
            IBridgeComponent item = _components.get(i);
            // The isInstance test makes the unchecked cast match the requested type.
            if (type.isInstance(item)) return (T) item;
        }

        return null;
    }

    public <T extends IBridgeComponent> T getComponentByTag(String tag, Class<T> type) {
        int count = _components.size();
        for (int i = 0; i < count; i++) {
            IBridgeComponent item = _components.get(i);
            if (item.compareTag(tag) && type.isInstance(item)) return (T) item;
        }

        return null;
    }

    public GameActivity getActivity() {
        return _activity;
    }

    public void unitySendMessage(String methodName, String param) {
        // Every message goes to the Unity object named UIRoot; the one-argument overload sends an
        // empty parameter.
        UnityPlayer.UnitySendMessage("UIRoot", methodName, param);
    }

    public void unitySendMessage(String methodName) {
        unitySendMessage(methodName, "");
    }

    public boolean isDebugMode() {
        try {
            ApplicationInfo info = _activity.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the application flags; any exception yields false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return false;
    }

    public String getMetaData(String name) {
        ApplicationInfo info = null;
        try {
            info = _activity.getPackageManager().getApplicationInfo(_activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

        // Uses String.valueOf on the raw value, so a number becomes its text and an absent key
        // becomes the text null rather than an empty string.
        if (info.metaData != null) return String.valueOf(info.metaData.get(name));
        return "";
    }

    public String getChannelName() {
        try {
            final PackageManager packageManager = _activity.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        _activity.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // getString yields null when BRAND is absent or not a string; null is also
                    // returned when the package or its meta-data can't be found.
                    return applicationInfo.metaData.getString("BRAND");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //  ------------------------ override ------------------------

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Like onCreate, these hooks are empty here; subclasses can override them to react to the
     * activity's lifecycle.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
        // Disposes in registration order but leaves every component in the list.
        for (IBridgeComponent item : _components) item.dispose();
    }

    public void onNewIntent(final Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }

    public void onConfigurationChanged(final Configuration newConfig) {
    }

    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

    }

    public void onBackPressed() {
    }
}
