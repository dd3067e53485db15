/*
 * Runs the daily status notification path under Robolectric. NotificationReceiver starts
 * NotificationService, which picks or keeps the status of the day in shared preferences. The
 * service then posts notification 4011 on channel 40011, and tapping it opens MainActivity. The
 * tests seed the stored date, description and status id to cover a new day, no saved date and the
 * same day, and check the picked text against the bundled SQLite database. A boot broadcast goes
 * through BootService to schedule the repeating alarm that assertDailyAlarm checks.
 */
package labs.onyx.marathilovestatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.database.DatabaseHelper;
import labs.onyx.marathilovestatus.DailyNotification.*;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("MyPrefOnyxLabsMLS", 0);
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Uses the same dd/MM/yyyy form as the stored "SD" preference, with US digits, so the two
     * compare as plain strings.
     */
    private final String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());

    /** The one alarm: next 08:00:00, repeating daily, broadcast to NotificationReceiver. */
    static void assertDailyAlarm(List<ScheduledAlarm> alarms) {
        assertEquals(1, alarms.size());
        ScheduledAlarm a = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, a.type);
        assertEquals(AlarmManager.INTERVAL_DAY, a.interval);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(a.triggerAtTime);
        // Compares seconds since midnight, so 08:00:00 must give 8 * 3600 = 28800; a trigger even
        // one second off fails.
        assertEquals(8 * 3600, c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND));
        long ahead = a.triggerAtTime - System.currentTimeMillis();
        // Within the next day (a minute's slack at 08:00, an hour's at a clock change).
        assertTrue(ahead > -60000 && ahead <= AlarmManager.INTERVAL_DAY + 3600000);
        assertTrue(shadowOf(a.operation).isBroadcast());
        assertEquals(NotificationReceiver.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, for work finished off the main thread.
     * It then drains the main looper so posted callbacks run before the final check, which fails
     * if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private Notification runNotificationService() throws InterruptedException {
        // The shadow only records the service start, so the test builds NotificationService from
        // the recorded intent and starts it by hand.
        new NotificationReceiver().onReceive(app, new Intent());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        await(() -> shadowOf(nm).getNotification(4011) != null);
        Notification n = shadowOf(nm).getNotification(4011);
        assertEquals("40011", n.getChannelId());
        assertEquals("आजचा विशेष स्टेटस", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(prefs.getString("description", null), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        return n;
    }

    @Test
    public void alarmPostsANewStatusOfTheDayOnANewDay() throws Exception {
        // A long-past date forces a new pick, and StatusID 0 lies outside the 1 to 66 range the
        // picked id must fall in.
        prefs.edit().putString("SD", "01/01/2000").putString("description", "old").putInt("StatusID", 0).commit();
        runNotificationService();
        assertEquals(today, prefs.getString("SD", null));
        int id = prefs.getInt("StatusID", 0);
        assertTrue(id >= 1 && id <= 66);
        // Opens the bundled database read only to prove the stored description is the Description
        // of the picked row.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseHelper.databasePath + "mlovestatus.db", null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT Description FROM Status WHERE ID=?", new String[] {String.valueOf(id)})) {
            assertTrue(c.moveToFirst());
            assertEquals(c.getString(0), prefs.getString("description", null));
        }
    }

    @Test
    public void withNoSavedDateTheAlarmStillPicksAStatus() throws Exception {
        runNotificationService();
        assertEquals(today, prefs.getString("SD", null));
        assertTrue(prefs.getInt("StatusID", 0) >= 1);
    }

    @Test
    public void sameDayKeepsTheStoredStatus() throws Exception {
        // With today's date stored, the service must reuse the seeded description and id 7 rather
        // than pick again.
        prefs.edit().putString("SD", today).putString("description", "kept").putInt("StatusID", 7).commit();
        runNotificationService();
        assertEquals("kept", prefs.getString("description", null));
        assertEquals(7, prefs.getInt("StatusID", 0));
    }

    @Test
    public void bootSetsTheAlarmAgainAndOtherActionsAreIgnored() throws Exception {
        // A package-replaced broadcast starts no service; only BOOT_COMPLETED leads on to
        // BootService.
        new AlarmBootReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(shadowOf(app).getNextStartedService());

        new AlarmBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BootService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(BootService.class, started).create().startCommand(0, 1);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        await(() -> !shadowOf(am).getScheduledAlarms().isEmpty());
        assertDailyAlarm(shadowOf(am).getScheduledAlarms());
    }
}
