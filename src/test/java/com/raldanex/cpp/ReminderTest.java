/*
 * Tests the daily reminder. Starting the game schedules one RTC_WAKEUP alarm, and firing it shows
 * notification 1001 and schedules the next one. The time set and the greeting both depend on the
 * local hour. Each test therefore sets a default time zone that puts the current moment in a
 * chosen hour, and the original zone is put back after every test.
 */
package com.raldanex.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import beatmaker.edm.musicgames.gunsounds.beatfire2.R;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

public class ReminderTest extends GameTestBase {

    /**
     * Captured when each test instance is built, before any test changes the zone.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    /** Makes the local time of day fall in the given hour. */
    private static void setLocalHour(int hour) {
        // Takes the current UTC hour from epoch milliseconds, at 3,600,000 ms per hour.
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        // Reduces the offset to 0..23. For UTC hour 20 and wanted hour 15: (15 − 20) % 24 = −5,
        // then +24 gives 19, and % 24 leaves 19.
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        // Offsets above 12 wrap to negative, so 19 becomes −5 h and the zone keeps to −11..+12
        // hours. Only the hour shifts; minutes stay as in UTC.
        TimeZone.setDefault(new SimpleTimeZone((offset > 12 ? offset - 24 : offset) * 3_600_000, "test"));
    }

    /**
     * Gives epoch millis for hour:minute local time, daysLater days from today, with seconds and
     * millis zeroed to match a scheduled trigger.
     */
    private static long todayAt(int hour, int minute, int daysLater) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysLater);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Exactly one alarm must exist, so scheduling the next reminder must replace the earlier one.
     */
    private static ShadowAlarmManager.ScheduledAlarm onlyAlarm(Context context) {
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
        return alarms.get(0);
    }

    /**
     * Checks notification 1001's title, text and launcher icon, and that tapping it opens
     * AppActivity.
     */
    private static void assertReminder(String title, String text) {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1001);
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
    }

    /**
     * At 15:xx local time, the start sets 17:01 today. Firing that alarm shows the afternoon
     * greeting and sets 07:01 tomorrow.
     */
    @Test
    public void afternoonReminderComesAt1701AndSetsTomorrowAt0701() {
        setLocalHour(15);
        AppActivity game = startGame().get();
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm(game);
        assertEquals(todayAt(17, 1, 0), alarm.getTriggerAtMs());

        shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        assertReminder("Good afternoon!", "Take a break and play a song.");
        assertEquals(todayAt(7, 1, 1), onlyAlarm(RuntimeEnvironment.getApplication()).getTriggerAtMs());
    }

    /**
     * The receiver is called directly at 08:xx. It shows the morning greeting and sets 17:01 the
     * same day.
     */
    @Test
    public void morningReminderSetsTodayAt1701() {
        setLocalHour(8);
        Context context = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(context, AlarmReceiver.class)
                .putExtra(AlarmReceiver.ALARM_NOTIFY_TYPE_NAME, AlarmReceiver.ALARM_NOTIFY_TYPE_24HOUR);

        new AlarmReceiver().onReceive(context, alarm);
        assertReminder("Good morning!", "Start the day with a few beats.");
        assertEquals(todayAt(17, 1, 0), onlyAlarm(context).getTriggerAtMs());
    }
}
