// Stand-in for androidx.core.app.NotificationCompat.Builder and NotificationCompat.BigTextStyle (AndroidX core library);
// the builder builds through Notification.Builder, the style through Notification.BigTextStyle.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

public class NotificationCompat {

    /**
     * The setters here return void and can't be chained, unlike the library's Builder, whose
     * setters return the Builder.
     */
    public static class Builder {
        /** Holds the small icon, set by the caller in its icon field. */
        public Notification mNotification = new Notification();
        /** Content intent. */
        public PendingIntent mContentIntent;
        /** Priority. */
        public int mPriority;
        /** Colour. */
        public int mColor;
        /** Visibility. */
        public int mVisibility;

        private final Context context;
        private final String channelId;
        private String title;
        private String text;
        private BigTextStyle style;
        private boolean autoCancel;
        private Bitmap largeIcon;
        private int defaults;
        private Uri sound;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public void setContentTitle(String title) {
            this.title = title;
        }

        public void setContentText(String text) {
            this.text = text;
        }

        public void setStyle(BigTextStyle style) {
            this.style = style;
        }

        public void setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
        }

        public void setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
        }

        public void setDefaults(int defaults) {
            this.defaults = defaults;
        }

        public void setSound(Uri sound) {
            this.sound = sound;
        }

        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId)
                    : new Notification.Builder(context);
            builder.setSmallIcon(mNotification.icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(autoCancel)
                    .setVisibility(mVisibility)
                    .setLargeIcon(largeIcon)
                    .setColor(mColor)
                    .setDefaults(defaults)
                    .setContentIntent(mContentIntent)
                    .setPriority(mPriority)
                    .setSound(sound);
            if (style != null) {
                builder.setStyle(style.style);
            }
            return builder.build();
        }
    }

    /**
     * bigText returns void here, unlike the library's, which returns the style for chaining.
     */
    public static class BigTextStyle {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public void bigText(String text) {
            style.bigText(text);
        }
    }
}
