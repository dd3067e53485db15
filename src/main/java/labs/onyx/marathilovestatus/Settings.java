/*
 * Lets the user turn a daily 08:00 notification on or off. The switch state is stored under the
 * DailyNotification preference. Turning it on schedules a repeating alarm that broadcasts to
 * NotificationReceiver and enables that receiver and AlarmBootReceiver. Turning it off cancels the
 * same alarm and disables both receivers. Scheduling and cancelling depend on building equal
 * PendingIntents from the same receiver class and request code.
 */
package labs.onyx.marathilovestatus;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;

import labs.onyx.marathilovestatus.DailyNotification.AlarmBootReceiver;
import labs.onyx.marathilovestatus.DailyNotification.NotificationReceiver;

public class Settings extends AppCompatActivity {
    /**
     * Request code shared by the scheduling and cancelling PendingIntents. Android matches
     * PendingIntents by request code plus an equal Intent, so changing it on one side only would
     * leave cancel unable to find the scheduled alarm.
     */
    public static final int defaultRequestCode = 0;

    public SwitchCompat notificationSwitch;
    public Button doneButton;
    public Context context;
    public SharedPreferences preferences;
    /**
     * Created once in onCreate and reused for every write the switch listener makes. Each write is
     * followed by apply(), which persists asynchronously.
     */
    public SharedPreferences.Editor preferencesEditor;

    /**
     * Schedules an inexact daily alarm whose first firing is the next 08:00:00 local time. For
     * example, at 09:30 today's 08:00 has already passed, so one day is added and the first alarm
     * is tomorrow at 08:00; at 07:15 it is today at 08:00. Any exception is recorded to
     * Crashlytics and swallowed, so callers get no sign of failure.
     */
    public static void scheduleDailyNotification(Settings context) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);

            Intent intent = new Intent(context, NotificationReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, defaultRequestCode, intent, 0);

            /** Use AlarmManager class to send notification at a given time */
            Calendar updateTime = Calendar.getInstance();
            updateTime.setTimeInMillis(System.currentTimeMillis());//set current millis as a default for clearness
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());

            updateTime.set(Calendar.HOUR_OF_DAY, 8);
            updateTime.set(Calendar.MINUTE, 0);
            updateTime.set(Calendar.SECOND, 0);

            // Only hour, minute and second were overwritten, so the date is still today and this
            // comparison chooses between today and tomorrow.
            if (now.after(updateTime)) {
                Log.d("DailyNotification", "Added a day since today's time has passed.");
                updateTime.add(Calendar.DATE, 1);//if today time is over you may add time to one day and set alarm that will start tommorow
            }

            Log.d("DailyNotification", "Alarm Set, " + updateTime.getTime());
            // setInexactRepeating lets the system batch deliveries, so the notification can arrive
            // later than 08:00, and RTC_WAKEUP wakes the device for it. Calling again with an
            // equal PendingIntent replaces the earlier alarm rather than adding a second one.
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    updateTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Settings");
        context = Settings.this;

        notificationSwitch = (SwitchCompat) findViewById(R.id.switchNotification);
        doneButton = (Button) findViewById(R.id.buttonDone);
        preferences = context.getSharedPreferences(getResources().getString(R.string.preference_name), 0);
        preferencesEditor = preferences.edit();//To set a value use preferencesEditor.putString("value name","value to be passed");
        // A missing key reads as true, so the switch shows as on until the user has turned it off
        // once.
        boolean notificationEnabled = preferences.getBoolean("DailyNotification", true);
        notificationSwitch.setChecked(notificationEnabled);
        // The listener is attached after setChecked, so restoring the saved state does not fire it
        // and schedules or cancels nothing.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d("AppSettings", String.valueOf(b));
                try {
                    // On: schedule the alarm, persist true, then enable both receivers.
                    // DONT_KILL_APP keeps the running process alive when the component state
                    // changes.
                    if (b) {
                        //Set daily notification
                        scheduleDailyNotification(Settings.this);
                        preferencesEditor.putBoolean("DailyNotification", true);
                        preferencesEditor.apply();
                        Toast.makeText(context, "Daily notification turned on.", Toast.LENGTH_SHORT).show();

                        ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
                        ComponentName receiverAlarm = new ComponentName(context, NotificationReceiver.class);
                        PackageManager pm = context.getPackageManager();

                        pm.setComponentEnabledSetting(receiver,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);

                        pm.setComponentEnabledSetting(receiverAlarm,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);

                    } else {
                        //Disable the daily notification
                        try {
                            AlarmManager alarmManager = (AlarmManager) Settings.this.getSystemService(Context.ALARM_SERVICE);
                            Intent alarmIntent = new Intent(Settings.this, NotificationReceiver.class);
                            // Built with the same receiver class, request code and flags as in
                            // scheduleDailyNotification, so that cancel matches the scheduled
                            // alarm.
                            PendingIntent cancelIntent = PendingIntent.getBroadcast(context, defaultRequestCode, alarmIntent, 0);
                            if (alarmManager != null) {
                                alarmManager.cancel(cancelIntent);
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        // The preference and receivers are updated even if cancelling threw,
                        // because the inner catch swallows that failure.
                        preferencesEditor.putBoolean("DailyNotification", false);
                        preferencesEditor.apply();
                        Toast.makeText(context, "Daily notification turned off.", Toast.LENGTH_SHORT).show();

                        ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
                        ComponentName receiverAlarm = new ComponentName(context, NotificationReceiver.class);
                        PackageManager pm = context.getPackageManager();

                        // Disabling both receivers stops either of them from getting broadcasts
                        // while the setting is off.
                        pm.setComponentEnabledSetting(receiver,
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP);

                        pm.setComponentEnabledSetting(receiverAlarm,
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item, including the Up arrow enabled in onCreate, closes the screen; returning
        // true marks the item as handled.
        switch (item.getItemId()) {

            default:
                finish();
                break;
        }
        return true;
    }
}
