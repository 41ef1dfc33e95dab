package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.raldanex.cpp.AlarmReceiver;

import java.util.Calendar;

public class WakeupAlarmManager {

    /**
     * Sets the daily reminder for the next time secondOfDay (seconds after midnight) comes
     * round: today if it is still ahead, else tomorrow. It replaces the one set before.
     */
    public static void sendRemind(Context context, int secondOfDay) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, secondOfDay / 3600);
        calendar.set(Calendar.MINUTE, secondOfDay / 60 % 60);
        calendar.set(Calendar.SECOND, secondOfDay % 60);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(AlarmReceiver.ALARM_NOTIFY_TYPE_NAME, AlarmReceiver.ALARM_NOTIFY_TYPE_24HOUR);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
}
