/*
 * Receives Firebase Cloud Messaging messages and turns each one that carries a notification
 * payload into a local notification that opens MainActivity. An optional "link" value from the
 * data payload is passed to MainActivity as extras. Messages with only a data payload are logged
 * and produce no notification. onNewToken only logs the refreshed registration token.
 */
package labs.onyx.marathilovestatus.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import labs.onyx.marathilovestatus.MainActivity;
import labs.onyx.marathilovestatus.R;

public class FirebaseNotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseNotification", "From: " + remoteMessage.getFrom());

        // A plain string rather than a null reference, so the link.equals check below never
        // throws.
        String link = "null";

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FirebaseNotification", "Message data payload: " + remoteMessage.getData());

            // The data map holds strings, so the cast only narrows the result of the lookup.
            Object objLink = remoteMessage.getData().get("link");
            // A data payload without a "link" entry keeps the "null" marker.
            if (objLink != null) link = (String) objLink;
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("FirebaseNotification", "Message Notification Body: " + remoteMessage.getNotification().getBody() + " " + link);

            String messageTitle, messageBody;

            messageTitle = remoteMessage.getNotification().getTitle();
            messageBody = remoteMessage.getNotification().getBody();

            Log.d("FirebaseNotification", "Create_Notification: " + messageTitle + " " + messageBody + " " + link);

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Only the "null" marker itself means no link, and MainActivity then receives no link
            // extras.
            if (!link.equals("null")) {
                intent.putExtra("linkp", "y");
                intent.putExtra("link", link);
            }

            // FLAG_ONE_SHOT makes the intent usable once, and the shared request code with
            // FLAG_UPDATE_CURRENT means each new message replaces the previous one.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, R.string.default_notification_request_code, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // The same resource channel ID serves the builder and the channel created below, so
            // the two always match.
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.mNotification.icon = R.drawable.ic_action_name;
            builder.setContentTitle(messageTitle);
            builder.setContentText(messageBody);
            builder.setAutoCancel(true);
            builder.mColor = ContextCompat.getColor(getApplicationContext(), R.color.notification_color);
            // On Android O and later the channel's settings govern sound and lights, and these
            // builder calls take effect on older versions.
            builder.setSound(defaultSoundUri);
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            builder.mContentIntent = pendingIntent;

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            //for the newer version of android
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = "Marathi Love Status Notification";
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                if (notificationManager != null) notificationManager.createNotificationChannel(channel);
            }

            // The string resource ID doubles as the notification ID, so every message replaces the
            // previous notification, matching the shared PendingIntent request code.
            if (notificationManager != null)
                notificationManager.notify(R.string.default_notification_request_code, builder.build());
        }

    }

    @Override
    public void onNewToken(String token) {
        // The token is not stored or sent anywhere here.
        Log.d("FirebaseNotification", "Refreshed token: " + token);
    }
}
