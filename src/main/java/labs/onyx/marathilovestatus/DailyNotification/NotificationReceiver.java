package labs.onyx.marathilovestatus.DailyNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import b.i.b.h_2;

/**
 * Receives the daily alarm broadcast that BootService schedules.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
            Log.d("DailyNotification", "NotificationReceiver: Daily alarm received");
        try {
            //            invoke the background service to show notification when the time comes
            h_2.a(context, NotificationService.class, 401, new Intent(context, NotificationService.class));

        } catch (Exception e) {
            Log.e("DailyNotification", "NotificationReceiver", e);
        }
    }
}
