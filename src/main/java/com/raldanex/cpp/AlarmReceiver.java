/*
 * Turns an incoming broadcast into a tappable reminder notification and then requests the next
 * reminder. The int extra under ALARM_NOTIFY_TYPE_NAME is copied into an intent for AppActivity,
 * wrapped in a PendingIntent. The current hour picks which pair of string resources forms the
 * title and text, and the notification is posted under a fixed id. The same hour check also picks
 * the value passed to WakeupAlarmManager.sendRemind.
 */
package com.raldanex.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import beatmaker.edm.musicgames.gunsounds.beatfire2.R;

import java.util.Calendar;

import org.cocos2dx.cpp.WakeupAlarmManager;

public class AlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() is null for an intent sent with no extras, which throws here; a bundle
        // lacking the key yields 0.
        int nAlarmTimeType = intent.getExtras().getInt(ALARM_NOTIFY_TYPE_NAME);

        Intent appIntent = new Intent(context, AppActivity.class);
        appIntent.putExtra(ALARM_NOTIFY_TYPE_NAME, nAlarmTimeType);
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent that already
        // exists gets this call's extras, so a tap delivers the latest type.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        int intHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Afternoon is hours 12 through 18. At 18:40 the hour is 18, giving desc3/desc4 and 25260;
        // at 19:05 or 09:00 it gives desc1/desc2 and 61260.
        boolean isAfternoon = (intHour >= 12 && intHour < 19);

        // 通知创建
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel_id);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getText(isAfternoon ? R.string.notification_desc3 : R.string.notification_desc1))
                .setContentText(context.getText(isAfternoon ? R.string.notification_desc4 : R.string.notification_desc2))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        }
        else {
            notification = builder.getNotification();    // api<16
        }

        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification posted to a channel that does not exist is not shown, so the
        // channel is created before notify. Creating one whose id already exists adds no second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 1001 makes each reminder replace the previous one instead of stacking.
        notificationManager.notify(1001, notification);
        WakeupAlarmManager.sendRemind(context, isAfternoon ? 25260 : 61260);
    }


    // channel
    private final static String channel_id = "ID";
    private final static String channel_name = "NAME";

    // alarm type
    public final static int ALARM_NOTIFY_TYPE_24HOUR = 101;
    public final static int ALARM_NOTIFY_TYPE_72HOUR = 102;
    // type name
    public final static String ALARM_NOTIFY_TYPE_NAME = "alarmTimeType";
}
