/*
 * Runs the game under Robolectric while a text file plays Unity's side and the player, one command
 * line at a time. Each line's first word picks an action, such as a bridge call, a back key, a
 * dialog click or a permission answer, and the rest of the line is its argument. After every line
 * the main looper is drained and show() prints only what became newly visible: toasts, dialogs,
 * notifications, the game closing and activities started. Fields keep what was already printed
 * between lines, and answerPermissions needs the permission request intent that show() last
 * captured.
 */
package com.velberel.mhgd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.velberel.mhgd.bridge.BridgeManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric plays Android and this class plays Unity's C# side and the player, one
 * line of the file named by -Dcalls at a time. Run: mvn -q test -Dtest=UnityHost -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    /**
     * Fields remember what show() last printed, so each new toast, dialog or notification text is
     * printed once.
     */
    private GameActivity activity;
    private int toasts;
    private AlertDialog dialog;
    private String notification;
    private boolean finished;
    /**
     * Set only by show() when the app starts a permission request, and read by answerPermissions;
     * a grant or deny line must come after such a request.
     */
    private Intent permissionRequest;

    @Test
    public void play() throws Exception {
        // Sends every Log call straight to standard output, so app and SDK logs interleave with
        // the printed lines.
        ShadowLog.stream = System.out;
        // External storage points into target/sdcard, so downloads and install paths stay inside
        // the build directory.
        Path sdcard = Paths.get("target", "sdcard").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Prints whatever the launch itself showed before the first command runs.
        show();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // Splits at the first space only: "log 2 hello world" gives the verb "log" and the
            // rest "2 hello world", and a lone verb gets an empty rest.
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "call": BridgeManager.unityCall(rest); break;
                case "invoke": System.out.println("= " + BridgeManager.unityInvoke(rest)); break;
                case "netStatus": System.out.println("= " + BridgeManager.netStatus()); break;
                case "log":
                    String[] log = rest.split(" ", 2);
                    // The second split takes a priority and an optional message: "2 hello world"
                    // logs "hello world" at priority 2, and "3" alone logs an empty message.
                    BridgeManager.log(log.length > 1 ? log[1] : "", Integer.parseInt(log[0]));
                    break;
                case "back": activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); break;
                case "click":
                    ShadowAlertDialog.getLatestAlertDialog().getButton(rest.equals("positive")
                            ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                    break;
                case "grant":
                // Both verbs share one branch, and only "grant" passes true.
                case "deny": answerPermissions(words[0].equals("grant")); break;
                // Unknown verbs are reported and skipped, so a typo does not end the run.
                default: System.out.println("? unknown line");
            }
            // Drains the main looper before show(), so replies and dialogs caused by this line are
            // visible when printed.
            shadowOf(Looper.getMainLooper()).idle();
            show();
        }
    }

    /** Answers as Android does: the result of the REQUEST_PERMISSIONS activity that the app started. */
    private void answerPermissions(boolean grant) {
        // The answer covers exactly the permissions named in the captured request, one result per
        // name, all granted or all denied.
        String[] names = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting also marks the permissions on the application, so later permission checks by
        // the app see them as held.
        if (grant) shadowOf(activity.getApplication()).grantPermissions(names);
        Intent result = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Delivers the answer as the result of the very request intent that was started, the way
        // the platform returns a permission answer to the activity.
        shadowOf(activity).receiveResult(permissionRequest, Activity.RESULT_OK, result);
    }

    /** Prints what the player now sees that is new. */
    private void show() {
        // Compares counts, not texts: if two toasts appeared since the last line, the count rises
        // by two but only the latest text is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog is printed once, when a different dialog is the latest and showing; clicks on
        // the same dialog print nothing new.
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            System.out.println("[dialog] " + shadowOf(latest).getTitle() + ": " + shadowOf(latest).getMessage());
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing text into "null", so equals never meets a null.
            String text = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            // Compares with the text seen just before, so an unchanged progress notification is
            // not printed again between lines.
            if (!text.equals(notification)) System.out.println("[notification] " + text);
            notification = text;
        }
        // Prints once, on the change from running to finishing.
        if (activity.isFinishing() && !finished) System.out.println("[finished] the game closed");
        finished = activity.isFinishing();
        Intent started;
        // Drains the queue of started activities so each intent is printed once; permission
        // request intents are kept for a later grant or deny line.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("[activity] " + started.getAction() + " " + started.getData() + " " + started.getType());
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) permissionRequest = started;
        }
    }
}
