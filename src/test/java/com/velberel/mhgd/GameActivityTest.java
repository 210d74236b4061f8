/*
 * Drives GameActivity through its real lifecycle and checks the effects the tests can observe.
 * These are the installed crash handler, the bridge components, the keep-screen-on flag, the SDK's
 * log of callbacks, dialogs, toasts and Unity messages. Every test first calls start() from the
 * base class, and all checks read captured logs or Robolectric shadows. Network state is changed
 * through the shadow ConnectivityManager before or after launch to steer init and the watcher.
 */
package com.velberel.mhgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.sjjh.juhesdk.JuHeSdk;
import com.velberel.mhgd.bridge.BridgeManager;
import com.velberel.mhgd.bridge.BridgeMethod;
import com.velberel.mhgd.bridge.unity.UnityNotifier;
import com.velberel.mhgd.bridge.utils.NetWatcher;
import com.velberel.mhgd.error.GlobalUnCaughtErrorHandler;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test launches a fresh activity through start(), so bridge components and SDK state come
 * from that launch.
 */
public class GameActivityTest extends GameTestBase {

    /**
     * Reads the live window flags, so the result follows pause and resume rather than only what
     * onCreate set.
     */
    private boolean keepsScreenOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void launchBuildsTheBridgeAndInitsTheSdk() {
        start();
        // start() runs before this line, so the launch itself must replace the default handler
        // with GlobalUnCaughtErrorHandler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalUnCaughtErrorHandler);
        assertNotNull(GameActivity.getBridge().getComponent(NetWatcher.class));
        assertNotNull(GameActivity.getBridge().getComponent(UnityNotifier.class));
        assertTrue(keepsScreenOn());
        assertSame(activity, JuHeSdk.getInstance().getCurrentActivity());
        // The kxd tag holds the SDK init callback; a success line carrying the app's package name
        // proves init finished during start(), since start() idles the main looper.
        assertTrue(logs("kxd").contains("Demo init result = {\"package\":\"com.solvora.aligames\"}"));
    }

    @Test
    public void initFailureShowsTheRetryDialogAndRetryInitsAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the default active network so it can be put back before the retry; with it set to
        // null the launch sees no network and init fails.
        NetworkInfo mobile = cm.getActiveNetworkInfo();
        network().setActiveNetworkInfo(null);
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("初始化失败", shadowOf(dialog).getTitle().toString());
        assertEquals("network unavailable", shadowOf(dialog).getMessage().toString());
        // No init result line may exist yet, because the failure path shows the dialog instead.
        assertFalse(logs("kxd").stream().anyMatch(msg -> msg.startsWith("Demo init result")));

        network().setActiveNetworkInfo(mobile);
        // The negative button is the retry; it runs after the network is restored, and idle() lets
        // the new init post its result.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(logs("kxd").stream().anyMatch(msg -> msg.startsWith("Demo init result")));
    }

    @Test
    public void everyLifecycleCallbackReachesTheSdk() {
        start();
        controller.pause();
        // Pausing must clear the keep-screen-on flag and resuming must set it again, so the flag
        // tracks visibility.
        assertTrue(activity.paused());
        assertFalse(keepsScreenOn());
        controller.stop().restart().resume();
        assertTrue(keepsScreenOn());
        activity.onNewIntent(new Intent());
        activity.onActivityResult(7, 0, null);
        controller.pause().stop().destroy();
        // The SDK log must match this exact order, including onRestart before the second onStart
        // and the request code 7 inside the onActivityResult entry.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                        "onResume", "onNewIntent", "onActivityResult 7", "onPause", "onStop", "onDestroy"),
                logs("JuHeSdk"));
    }

    @Test
    public void onlyPermissionResultsWithCodeZeroReachThePermissionReceiver() {
        start();
        call("{\"method\":\"requestPermission\",\"permission\":\"" + Manifest.permission.CAMERA + "\"}");
        String[] permissions = {Manifest.permission.CAMERA};
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // The same granted camera answer is delivered twice with different request codes, but only
        // the second one may produce a Unity reply.
        activity.onRequestPermissionsResult(BridgeMethod.CODE_REQUEST_INSTALL_PERMISSION, permissions, granted);
        assertEquals(0, unityCalls().size());
        activity.onRequestPermissionsResult(BridgeMethod.CODE_REQUEST_UNITY_PERMISSION, permissions, granted);
        assertEquals(1, unityCalls().size());
        // Both request codes, 1 and 0, must appear in the SDK log, so the SDK sees every
        // permission result whatever its code.
        assertTrue(logs("JuHeSdk").containsAll(List.of("onRequestPermissionsResult 1", "onRequestPermissionsResult 0")));
    }

    @Test
    public void backKeyAsksTheSdkAndShowsTheExitConfirm() {
        start();
        // The back key handler must return false and still leave a showing confirm dialog with
        // this title and message.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        assertEquals("确认现在退出游戏吗？", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void netWatcherTellsUnityOfEachNetworkChange() {
        start();
        // After launch the watcher has already reported status 1 once and shown the connect toast.
        assertEquals(List.of("UIRoot.OnNetworkChanged 1"), logs("Unity"));
        assertEquals("net connect", ShadowToast.getTextOfLatestToast());

        // Takes the callback the activity registered with the shadow ConnectivityManager, so the
        // test can fire network events itself.
        ConnectivityManager.NetworkCallback callback = network().getNetworkCallbacks().iterator().next();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        callback.onCapabilitiesChanged(cm.getActiveNetwork(), wifi);
        // The wifi change is fired twice on purpose; the final Unity list holds one status 3
        // entry, so a repeated status sends nothing new.
        callback.onCapabilitiesChanged(cm.getActiveNetwork(), wifi);
        idle();
        assertEquals("wifi connect", ShadowToast.getTextOfLatestToast());
        assertEquals(3, BridgeManager.netStatus());

        Network last = cm.getActiveNetwork();
        // Clearing the active network info before onLost makes the watcher's status 0 and gives
        // the network lost toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        callback.onLost(last);
        idle();
        assertEquals("network lost", ShadowToast.getTextOfLatestToast());
        // Exactly three messages in order, 1 then 3 then 0: one for launch, one for wifi despite
        // two events, and one for the loss.
        assertEquals(List.of("UIRoot.OnNetworkChanged 1", "UIRoot.OnNetworkChanged 3", "UIRoot.OnNetworkChanged 0"),
                logs("Unity"));
    }

    @Test
    public void uncaughtErrorsAreLoggedAndHandedOn() {
        Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before start() so that GlobalUnCaughtErrorHandler.init records this lambda as
        // its previous handler, and the handed-on throwable lands in the array.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn[0] = error);
        try {
            start();
            IllegalStateException error = new IllegalStateException("boom");
            // Calls whatever handler start() left as default, so this reaches
            // GlobalUnCaughtErrorHandler, which logs and then hands on.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            assertSame(error, handedOn[0]);
            // The logged text contains the stack trace string, which includes the exception
            // message "boom".
            assertTrue(logs("GlobalUnCaughtError").get(0).contains("boom"));
        } finally {
            // Restores the handler found before the test so the replaced handler does not leak
            // into later tests on the same JVM.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
