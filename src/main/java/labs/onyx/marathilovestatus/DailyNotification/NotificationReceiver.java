/*
 * Handles the daily alarm broadcast scheduled by BootService by handing the work to
 * NotificationService, which picks the day's status and posts the notification.
 */
package labs.onyx.marathilovestatus.DailyNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
            Log.d("DailyNotification", "NotificationReceiver: Daily alarm received");
        // Job ID 401 must stay paired with NotificationService, and any failure to enqueue is only
        // logged.
        try {
            //            invoke the background service to show notification when the time comes
            JobIntentService.enqueueWork(context, NotificationService.class, 401, new Intent(context, NotificationService.class));

        } catch (Exception e) {
            Log.e("DailyNotification", "NotificationReceiver", e);
        }
    }
}
