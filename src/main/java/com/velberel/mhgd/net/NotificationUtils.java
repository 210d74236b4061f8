/*
 * Builds download-progress notifications and posts them through a NotificationManager cached in a
 * static field. getProgressNotification makes a builder; on Android O and later, the
 * download_progress channel is created first. notify then posts whatever notification the caller
 * built. Because the manager is cached only while a builder is made, a getProgressNotification
 * call has to come before notify.
 */
package com.velberel.mhgd.net;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.solvora.aligames.R;

public class NotificationUtils {

    /**
     * Static and shared by all calls. It is set once from the first context passed in and is never
     * cleared here.
     */
    private static NotificationManager manager;

    /**
     * Caches the manager from the first context it is given. notify() does nothing until a builder
     * has been made.
     */
    private static NotificationManager getManager(Context context) {
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    private static NotificationCompat.Builder getNotificationBuilder(Context context, String title, String message, String channelId) {
        // Caches the manager on every version, so notify() works below Android O too.
        getManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The package name serves as the channel's user-visible name.
            NotificationChannel channel = new NotificationChannel(channelId, context.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // The channel is silent, but lights and vibration stay on.
            channel.setSound(null, null);
            channel.setBypassDnd(true);
            channel.setVibrationPattern(new long[]{100, 100, 200});
            channel.shouldShowLights();
    
            getManager(context).createNotificationChannel(channel); 
        }

        return new NotificationCompat.Builder(context, channelId)
                                     .setAutoCancel(true)
                                     .setContentTitle(title)
                                     .setContentText(message)
                                     .setSmallIcon(R.drawable.app_icon);
    }

    public static NotificationCompat.Builder getProgressNotification(Context context) {
        NotificationCompat.Builder builder = getNotificationBuilder(context, "download", "install apk", "download_progress");
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(40);
        // Determinate progress starting at 0 out of 100, so a later value of 45 would show as 45
        // percent.
        builder.setProgress(100, 0, false);
        // Overrides the auto-cancel set in getNotificationBuilder, so tapping does not dismiss the
        // progress notification.
        builder.setAutoCancel(false);
        builder.setOngoing(false);
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(Notification.CATEGORY_PROGRESS);
        }

        return builder;
    }

    public static void notify(Notification notification) {
        if (manager != null) {
            // The drawable id doubles as the notification id, so each call replaces the previous
            // notification instead of adding another.
            manager.notify(R.drawable.app_icon, notification);
        }
    }


}
