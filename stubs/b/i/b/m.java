// Stand-in for NotificationCompat.Builder (AndroidX core library), under its short name; builds through Notification.Builder.
package b.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

public class m {
    /** Holds the small icon, set by the caller in its icon field. */
    public Notification r = new Notification();
    /** Content intent. */
    public PendingIntent f;
    /** Priority. */
    public int i;
    /** Colour. */
    public int n;
    /** Visibility. */
    public int o;

    private final Context context;
    private final String channelId;
    private String title;
    private String text;
    private l style;
    private boolean autoCancel;
    private Bitmap largeIcon;
    private int defaults;
    private Uri sound;

    public m(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** setContentTitle */
    public void e(String title) {
        this.title = title;
    }

    /** setContentText */
    public void d(String text) {
        this.text = text;
    }

    /** setStyle */
    public void i(l style) {
        this.style = style;
    }

    /** setAutoCancel */
    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /** setLargeIcon */
    public void g(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    /** setDefaults */
    public void f(int defaults) {
        this.defaults = defaults;
    }

    /** setSound */
    public void h(Uri sound) {
        this.sound = sound;
    }

    /** build */
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(r.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(autoCancel)
                .setVisibility(o)
                .setLargeIcon(largeIcon)
                .setColor(n)
                .setDefaults(defaults)
                .setContentIntent(f)
                .setPriority(i)
                .setSound(sound);
        if (style != null) {
            builder.setStyle(style.style);
        }
        return builder.build();
    }
}
