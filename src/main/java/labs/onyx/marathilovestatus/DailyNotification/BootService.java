package labs.onyx.marathilovestatus.DailyNotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import java.util.Calendar;
import java.util.Objects;

/**
 * Rebuilds the daily alarm after a reboot, because alarms set with AlarmManager do not survive a
 * restart.
 */
public class BootService extends JobIntentService {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onHandleWork(Intent intent) {
        Log.d("DailyNotification", "BootService: boot service started");

        try {

            //Get the AlarmManager Service

            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            //Create an Intent to broadcast to the NotificationReceiver

            Intent mIntent = new Intent(this, NotificationReceiver.class);

            //Create an PendingIntent that holds the NotificationReceiver Intent

            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, mIntent, 0);

            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(System.currentTimeMillis());

            // A second calendar keeps the current time so it can be compared against the 8 AM
            // target built in the first.
            Calendar mCal = Calendar.getInstance();

            mCal.setTimeInMillis(System.currentTimeMillis());

            //This will put in 8 AM in the morning.

            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0); //zero minutes
            calendar.set(Calendar.SECOND, 0); //zero seconds

            //Add the day to the calendar if the current time is already greater than today's time.

            if (mCal.after(calendar)) {
                Log.d("DailyNotification", "Added a day since today's time has passed.");
                calendar.add(Calendar.DATE, 1);
            }


            Log.d("DailyNotification", "Alarm Set, " + calendar.getTime());
            // A missing alarm service throws here and is logged by the catch, leaving no alarm
            // scheduled.
            Objects.requireNonNull(am);

            // Schedule the repeating task

            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),  AlarmManager.INTERVAL_DAY, pendingIntent);

        } catch (Exception e) {
            Log.e("DailyNotification", "BootService", e);
        }
    }
}
