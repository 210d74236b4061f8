/*
 * Restarts the app. It schedules the package's launch intent through AlarmManager about one second
 * ahead, then finishes the activity and kills its own process. The request data is not read and no
 * reply goes to Unity.
 */
package com.velberel.mhgd.bridge.caller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.velberel.mhgd.GameActivity;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import org.json.JSONObject;

public class Caller_Reboot
    extends BridgeComponent
    implements IBridgeCaller
{
    @Override
    public void execute(JSONObject data)
    {
        GameActivity activity = getActivity();

        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // NEW_TASK with CLEAR_TASK starts the relaunch in a fresh task instead of on top of old
        // activities.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent restartIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time; the 1000 ms lead gives the kill below time to finish before
        // the launch fires.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);

        activity.finish();
        // The alarm must already be set here, since nothing after this line runs.
        Process.killProcess(Process.myPid());
    }
}
