/*
 * Shared base for the game's Robolectric tests: start() launches GameActivity through the full
 * setup sequence and runs the posted main-looper work. The helpers then send Unity's calls in and
 * read the results back from the captured log. Unity and the SDK are observed only through
 * messages logged under tags such as Unity, JuHeSdk and kxd, so tests parse those messages rather
 * than hold references.
 */
package com.velberel.mhgd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.velberel.mhgd.bridge.BridgeManager;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does and plays Unity's side; reads what Unity and the SDK got. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Set by start(); null until a test calls it.
     */
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    protected GameActivity start() {
        // setup() runs create, start and resume, and the idle() call that follows lets work the
        // activity posted during launch finish before a test asserts.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs every task queued on the main looper, so callbacks posted by the bridge, dialogs or
        // network watcher take effect before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void call(String json) {
        // Calls made this way are dispatched through BridgeManager, and any reply posted to the
        // main thread appears in the log only after the idle() that follows.
        BridgeManager.unityCall(json);
        idle();
    }

    protected static ShadowConnectivityManager network() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the application's ConnectivityManager, so changes made here, such as a null active
        // network, are seen by the activity too.
        return shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** The messages of one log tag, oldest first. */
    protected static List<String> logs(String tag) {
        // ShadowLog keeps every Log call made in the test, in call order, so this list grows
        // across the whole test unless cleared.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What Unity's UIRoot.Call received, one JSON object a message. */
    protected static List<JSONObject> unityCalls() {
        // Keeps only messages with the UIRoot.Call prefix and skips others such as
        // UIRoot.OnNetworkChanged entries; a payload that is not valid JSON fails the test with
        // the raw message attached.
        return logs("Unity").stream().filter(msg -> msg.startsWith("UIRoot.Call ")).map(msg -> {
            try {
                return new JSONObject(msg.substring("UIRoot.Call ".length()));
            } catch (Exception e) {
                throw new AssertionError(msg, e);
            }
        }).collect(Collectors.toList());
    }

    protected static JSONObject lastCall() {
        List<JSONObject> calls = unityCalls();
        // Null when Unity has received no call yet, so tests that expect no reply use unityCalls()
        // instead.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }
}
