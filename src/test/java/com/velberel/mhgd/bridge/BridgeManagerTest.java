/*
 * Tests each bridge method Unity can reach through BridgeManager, on a freshly launched
 * GameActivity with the log cleared. Calls go in as JSON through call(), which idles the main
 * looper. Replies are then read back as UIRoot.Call messages, and side effects through the log or
 * shadows of toasts, dialogs, notifications, alarms, the process and started activities. Tests
 * that change global state, such as the SDK level, external storage or a static cache, set it up
 * or restore it inside the test.
 */
package com.velberel.mhgd.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.velberel.mhgd.GameActivity;
import com.velberel.mhgd.GameTestBase;
import com.velberel.mhgd.net.NotificationUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class BridgeManagerTest extends GameTestBase {
    /**
     * JSON fragment with every role key the role messages need, all values as strings; it is
     * spliced into whole messages below.
     */
    private static final String ROLE = "\"RoleCreateTime\":\"1700000000\",\"RoleId\":\"r1\",\"RoleLevel\":\"2\","
            + "\"RoleName\":\"Hero\",\"ServerId\":\"s1\",\"ServerName\":\"One\",\"RoleVip\":\"0\",\"RolePower\":\"9\","
            + "\"RoleParty\":\"none\",\"RoleBalance\":\"5\",\"RoleReincarnation\":\"0\"";
    /**
     * The form the SDK log prints for a submitted role: the same eleven keys plus ExtendInfo,
     * which the JSON never supplies and so shows as null.
     */
    private static final String SUBMITTED = "{RoleCreateTime=1700000000, RoleId=r1, RoleLevel=2, RoleName=Hero, "
            + "ServerId=s1, ServerName=One, RoleVip=0, RolePower=9, RoleParty=none, RoleBalance=5, "
            + "RoleReincarnation=0, ExtendInfo=null}";

    @Before
    public void setUp() {
        start();
        // Launch already logged network and init messages; clearing them makes unityCalls() and
        // the SDK log hold only what each test causes.
        ShadowLog.clear();
    }

    @Test
    public void requestStartRepliesWithTheDeviceAndBuild() throws Exception {
        call("{\"method\":\"requestStart\"}");
        JSONObject reply = lastCall();
        // The default shadow network gives status 1, the same value netStatus() returns in the
        // last test.
        assertEquals(1, reply.getInt("netStatus"));
        assertEquals("develop", reply.getString("brand"));
        assertEquals("release", reply.getString("mode"));
        assertEquals("en_us", reply.getString("lang"));
        assertEquals(35, reply.getInt("skdVersion"));
        assertEquals(1, reply.getInt("versionCode"));
        assertEquals("0.1.0", reply.getString("versionName"));
        assertEquals("https://cdn.game.example/config/config_release.json", reply.getString("configURL"));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                reply.getString("installDir"));
        assertEquals("com.solvora.aligames", reply.getString("packageName"));
        // Only the prefix is fixed; the test does not check what follows it.
        assertTrue(reply.getString("deviceId").startsWith("02:00:00:00:00:00"));
    }

    @Test
    public void requestLoginRepliesWithTheAccountAndLogoutEndsIt() throws Exception {
        call("{\"method\":\"requestLogin\",\"seq\":4}");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        JSONObject login = lastCall();
        assertEquals("requestLogin", login.getString("method"));
        // The seq sent with the request is echoed in the reply, so Unity can match replies to
        // requests.
        assertEquals(4, login.getInt("seq"));
        assertEquals("10001", login.getString("Channel_id"));
        assertEquals("placeholder_app_id", login.getString("Juhe_userid"));
        assertFalse(login.getString("Juhe_token").isEmpty());

        call("{\"method\":\"logout\"}");
        assertEquals("logout", lastCall().getString("method"));
        // Logout echoes the token that login issued.
        assertEquals(login.getString("Juhe_token"), lastCall().getString("Juhe_token"));
        call("{\"method\":\"logout\"}");
        // A second logout adds no reply: two Unity calls in all, the login and the first logout.
        assertEquals(2, unityCalls().size());
    }

    @Test
    public void loginWithoutANetworkRepliesNothing() {
        network().setActiveNetworkInfo(null);
        call("{\"method\":\"requestLogin\"}");
        assertTrue(unityCalls().isEmpty());
        // With no network the SDK fails login with code -1; nothing goes back to Unity, and this
        // one line is the only kxd entry.
        assertEquals(List.of("onLoginFailed, errorCode = -1, errorMsg = network unavailable"), logs("kxd"));
    }

    @Test
    public void roleMessagesAreSubmittedToTheSdk() {
        call("{\"method\":\"requestCreateRole\"," + ROLE + "}");
        call("{\"method\":\"requestEnterGame\"," + ROLE + "}");
        call("{\"method\":\"requestLevelUp\"," + ROLE + "}");
        // Three role messages yield four SDK submissions, with types 1, 2, 2 and 3 in that order,
        // each with the same role map.
        assertEquals(List.of("submit type=1 " + SUBMITTED, "submit type=2 " + SUBMITTED,
                "submit type=2 " + SUBMITTED, "submit type=3 " + SUBMITTED), logs("JuHeSdk"));
    }

    @Test
    public void aRoleMessageMissingAKeySubmitsNothing() {
        // Drops the RoleVip pair, leaves the leading comma for splicing, and closes the object
        // with the brace.
        String partial = "," + ROLE.replace("\"RoleVip\":\"0\",", "") + "}";
        call("{\"method\":\"requestCreateRole\"" + partial);
        call("{\"method\":\"requestEnterGame\"" + partial);
        call("{\"method\":\"requestLevelUp\"" + partial);
        // Missing one key stops all three message kinds before anything is submitted, so the SDK
        // log stays empty.
        assertTrue(logs("JuHeSdk").isEmpty());
    }

    private NotificationManager notifications() throws Exception {
        // NotificationUtils caches the first manager it meets, here one of an earlier test's app.
        Field manager = NotificationUtils.class.getDeclaredField("manager");
        manager.setAccessible(true);
        // The field is static, so the target object is null; clearing it makes the next
        // notification fetch this app's manager.
        manager.set(null, null);
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void downloadProgressIsPostedOnlyWhenTheWholePercentChanges() throws Exception {
        NotificationManager notifications = notifications();

        call("{\"method\":\"callAppDownloadProcess\",\"loaded\":512,\"total\":2048}");
        Notification first = shadowOf(notifications).getAllNotifications().get(0);
        // 512 of 2048 is 25 percent.
        assertEquals("Loaded:25%", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        call("{\"method\":\"callAppDownloadProcess\",\"loaded\":520,\"total\":2048}");
        // 520 of 2048 is 25.39 percent, still 25 as a whole number, so the same notification
        // object stays and nothing is posted again.
        assertSame(first, shadowOf(notifications).getAllNotifications().get(0));
        call("{\"method\":\"callAppDownloadProcess\",\"loaded\":1024,\"total\":2048}");
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // 1024 of 2048 gives 50 percent, and it replaces the notification rather than adding a
        // second one.
        assertEquals(1, shown.size());
        assertEquals("Loaded:50%", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void downloadProgressIsShownBelowAndroidO() throws Exception {
        NotificationManager notifications = notifications();
        int sdk = Build.VERSION.SDK_INT;
        // Forces the reported SDK level to N_MR1, below O, and the finally block restores it so
        // later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            call("{\"method\":\"callAppDownloadProcess\",\"loaded\":512,\"total\":2048}");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The progress is still posted as one notification on the older API level.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void requestInstallerOpensTheInstallerForTheApk() throws Exception {
        Path sdcard = Files.createTempDirectory("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        // The apk file is never created; only its path is sent.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "x.apk");

        call("{\"method\":\"requestInstaller\",\"path\":\"\"}");
        call("{\"method\":\"requestInstaller\"}");
        // Neither an empty path nor a missing path key may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        call("{\"method\":\"requestInstaller\",\"path\":\"" + apk + "\"}");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content URI uses the app package plus ".fileprovider" as authority and a "download"
        // path segment before the file name.
        assertEquals("content://com.solvora.aligames.fileprovider/download/x.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The installer intent must carry the read grant for the URI and start in a new task.
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles after the click so the reply the button posts reaches the Unity log before the
        // caller reads it.
        idle();
    }

    @Test
    public void dialogRepliesWhichButtonWasPressed() throws Exception {
        call("{\"method\":\"dialog\",\"title\":\"Update\",\"content\":\"Now?\"}");
        assertEquals("Update", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        // Positive answers true and negative answers false, each as the newest Unity call.
        assertTrue(lastCall().getBoolean("result"));
        call("{\"method\":\"dialog\",\"title\":\"Update\",\"content\":\"Now?\"}");
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(lastCall().getBoolean("result"));
    }

    @Test
    public void alertRepliesWhenClosed() throws Exception {
        call("{\"method\":\"alert\",\"title\":\"Notice\",\"content\":\"Maintenance\"}");
        assertEquals("Maintenance", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // An alert sends nothing while it is open; its reply only comes after the button closes
        // it.
        assertTrue(unityCalls().isEmpty());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("alert", lastCall().getString("method"));
        assertTrue(lastCall().getBoolean("result"));
    }

    @Test
    public void requestPermissionRepliesWhetherItWasGranted() throws Exception {
        call("{\"method\":\"requestPermission\",\"permission\":\"" + Manifest.permission.CAMERA + "\"}");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Code 0 is the request code that reaches Unity; a denied answer gives result false.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(lastCall().getBoolean("result"));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is now held, so this call should reply at once, echoing the extra "n"
        // key.
        call("{\"method\":\"requestPermission\",\"permission\":\"" + Manifest.permission.CAMERA + "\",\"n\":2}");
        assertEquals(2, lastCall().getInt("n"));
        assertTrue(lastCall().getBoolean("result"));
        // No new system request was made: the last recorded request is still the first one.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void requestLoginTypesKeepsWeixinOnlyWhenItIsInstalled() throws Exception {
        call("{\"method\":\"requestLoginTypes\",\"LoginTypes\":\"Guest,Weixin,Phone\"}");
        // The package the test installs next is absent, so its login type is dropped from the
        // comma list and the neighbours join as "Guest,Phone".
        assertEquals("Guest,Phone", lastCall().getString("LoginTypes"));
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Installing the package makes BridgeTools.isAppInstall find it through getPackageInfo, so
        // the full list comes back unchanged.
        shadowOf(activity.getPackageManager()).installPackage(weixin);
        call("{\"method\":\"requestLoginTypes\",\"LoginTypes\":\"Guest,Weixin,Phone\"}");
        assertEquals("Guest,Weixin,Phone", lastCall().getString("LoginTypes"));
    }

    @Test
    public void toastReusesOneToast() {
        // The toast shown during launch is taken before the call; the bridge must reuse that same
        // Toast object and only change its text.
        Toast shown = ShadowToast.getLatestToast();
        call("{\"method\":\"toast\",\"content\":\"Welcome back\"}");
        assertSame(shown, ShadowToast.getLatestToast());
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rebootSchedulesARelaunchAndEndsTheProcess() {
        call("{\"method\":\"reboot\"}");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The scheduled alarm's PendingIntent must relaunch GameActivity after the process ends.
        Intent relaunch = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(GameActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The activity finishes and the test's own process id is recorded as killed.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void unknownMethodsAndBadJsonAreDropped() {
        call("{\"method\":\"noSuchMethod\"}");
        call("{\"content\":\"no method\"}");
        call("not json");
        // Of the three bad inputs only the unknown method name is logged under UnityBridge; a
        // message without a method and text that is not JSON leave that tag empty.
        assertEquals(List.of("noSuchMethod no found"), logs("UnityBridge"));
        assertTrue(unityCalls().isEmpty());
        assertNull(BridgeManager.unityInvoke("{\"method\":\"noSuchMethod\"}"));
        // unityInvoke returns null for both an unknown method and text that is not JSON.
        assertNull(BridgeManager.unityInvoke("not json"));
    }

    @Test
    public void unityInvokeAnswersDirectly() throws Exception {
        // unityInvoke answers synchronously with a return value, so no idle or Unity log is
        // involved; net status comes back as an Integer.
        assertEquals(1, BridgeManager.unityInvoke("{\"method\":\"getNetStatus\"}"));
        // The build config comes back as a JSON string, parsed here to read its fields.
        JSONObject config = new JSONObject((String) BridgeManager.unityInvoke("{\"method\":\"getBuildConfig\"}"));
        assertEquals(1, config.getInt("versionCode"));
        assertEquals("0.1.0", config.getString("versionName"));
        assertEquals(35, config.getInt("skdVersion"));
        assertEquals("release", config.getString("buildType"));
        assertEquals("develop", config.getString("channel"));
    }

    @Test
    public void netStatusAndLogServeUnity() {
        assertEquals(1, BridgeManager.netStatus());
        BridgeManager.log("warn", 2);
        BridgeManager.log("debug", 3);
        BridgeManager.log("error", 1);
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("unity");
        // Integer priorities map to Log levels as 2 to WARN, 3 to DEBUG and 1 to ERROR, logged
        // under the lowercase tag unity, which is separate from the Unity tag.
        assertEquals(List.of(Log.WARN, Log.DEBUG, Log.ERROR), items.stream().map(item -> item.type).collect(java.util.stream.Collectors.toList()));
    }
}
