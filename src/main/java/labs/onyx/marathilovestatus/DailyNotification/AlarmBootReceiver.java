/*
 * Runs when a broadcast arrives and, for the boot-completed action, enqueues BootService, which
 * schedules the daily repeating alarm that triggers NotificationReceiver.
 */
package labs.onyx.marathilovestatus.DailyNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import java.util.Objects;

public class AlarmBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("DailyNotification", "AlarmBootReceiver: boot completed");
        try {
            String action = intent.getAction();
            // A null action throws here and is caught below, so such a broadcast is only logged
            // and otherwise ignored.
            Objects.requireNonNull(action);

            //If this is the intent from boot then invoke the service
            if (action.equals("android.intent.action.BOOT_COMPLETED")) {
                // Job ID 402 must stay paired with BootService in every enqueue.
                JobIntentService.enqueueWork(context, BootService.class, 402, new Intent(context, BootService.class));
            }
        } catch (Exception e) {
            Log.e("DailyNotification", "AlarmBootReceiver", e);
        }
    }
}
