// Stand-in for NotificationCompat.BigTextStyle (AndroidX core library), under its short name; built on Notification.BigTextStyle.
package b.i.b;

import android.app.Notification;

public class l {
    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    /** bigText */
    public void b(String text) {
        style.bigText(text);
    }
}
