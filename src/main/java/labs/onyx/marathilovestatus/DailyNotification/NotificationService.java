/*
 * Posts the daily status notification. onHandleWork opens the app's private preferences.
 * saveDateIfChanged replaces the stored status with a random database row at most once per
 * calendar day. showNotification then displays the stored text with a tap action into
 * MainActivity. The context, prefs and prefsEditor fields are filled only in onHandleWork, so both
 * other methods depend on it running first, and calling them directly leaves those fields null.
 * The stored keys are the status text, its row ID and the day it was chosen.
 */
package labs.onyx.marathilovestatus.DailyNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.database.Status;
import app.database.StatusDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import labs.onyx.marathilovestatus.MainActivity;
import labs.onyx.marathilovestatus.R;

public class NotificationService extends JobIntentService {

    public static final int DEFAULT_CODE = 0;
    public String CHANNEL_ID = "40011";
    /**
     * Used as both the PendingIntent request code and the notify ID, so each day's notification
     * replaces the previous one if it is still shown.
     */
    public int NOTIFICATION_ID = 4011;
    public SharedPreferences prefs;
    public Context context;
    public SharedPreferences.Editor prefsEditor;

    public NotificationService() {
    }

    //    Function to show notification
    public void showNotification(String title, String description) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        Intent myintent = new Intent(context, MainActivity.class);
        myintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, myintent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // Builder fields are assigned directly here and below, and build() carries them into the
        // notification's icon, visibility, color, tap intent and priority.
        mBuilder.mNotification.icon = R.drawable.ic_action_name;

        mBuilder.setContentTitle(title);
        mBuilder.setContentText(description);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(description);
        mBuilder.setStyle(bigTextStyle);
        mBuilder.setAutoCancel(true);
        mBuilder.mVisibility = Notification.VISIBILITY_PUBLIC;
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.new_status_mr));
        mBuilder.mColor = ContextCompat.getColor(getApplicationContext(), R.color.notification_color);
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        mBuilder.mContentIntent = pendingIntent;
        mBuilder.mPriority = Notification.PRIORITY_DEFAULT;

        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

    }

    /**
     * Stores a new random status only when the saved day is earlier than today; with no saved date
     * yet, one is picked.
     */
    public void saveDateIfChanged() {

        try {

            SimpleDateFormat newDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            String dateCD = newDate.format(Calendar.getInstance().getTime());
            // Formatting and then parsing drops the time of day, so dateC is today at midnight and
            // compares with the saved day at day granularity.
            Date dateC = newDate.parse(dateCD);
            Log.d("DailyNotification", "Current Date: " + String.valueOf(dateC));

            // An absent date reads as a day long past, which the same pattern parses.
            String dateSD = prefs.getString("SD", "01/01/1970");
            Objects.requireNonNull(dateSD);
            Date dateS = newDate.parse((String) dateSD);
            Log.d("DailyNotification", "Saved Date: " + String.valueOf(dateS));

            Objects.requireNonNull(dateS);
            int compareResult = dateS.compareTo(dateC);

            // Negative only when the saved day is earlier. Several alarms on the same day give 0
            // and reuse the stored status. A saved day later than today, such as after the clock
            // is set back, also keeps it.
            if (compareResult < 0) {
                Log.d("DailyNotification", "dateCD is Greater than dateSD");
                String description;
                int rowId;
                StatusDatabase statusDatabase = StatusDatabase.getInstance(this);
                statusDatabase.open();
                Status status = statusDatabase.getRandomStatus();
                // A null row from getRandomStatus would throw here and be logged by the catch,
                // with no preference written.
                description = status.text;
                rowId = status.statusId;
                statusDatabase.close();
                prefsEditor.putString("description", description);
                prefsEditor.putInt("StatusID", rowId);
                prefsEditor.putString("SD", dateCD);
                // commit writes synchronously, so the read in onHandleWork() sees the new description.
                prefsEditor.commit();
            }

        } catch (Exception e) {
            Log.e("DailyNotification", "NotificationService", e);
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        try {
            context = getApplicationContext();
            prefs = context.getSharedPreferences("MyPrefOnyxLabsMLS", MODE_PRIVATE);
            prefsEditor = prefs.edit();
            saveDateIfChanged();
            String title = "आजचा विशेष स्टेटस";
            // Falls back to the placeholder when no status has ever been saved, for example when
            // the first lookup failed.
            String description = prefs.getString("description", "loading...");
            showNotification(title, description);
        } catch (Exception e) {
            Log.e("DailyNotification", "NotificationService ", e);
        }
    }

}
