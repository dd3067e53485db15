// Stand-in for a received Firebase message: its sender (b, with "from"), data (l()) and notification (D(), null when
// the message has none).
package c.c.e.s;

import android.os.Bundle;

import java.util.Map;

public class q {
    public final Bundle b;
    private final Map<String, String> data;
    private final a_2 notification;

    public q(String from, Map<String, String> data, a_2 notification) {
        this.b = new Bundle();
        this.b.putString("from", from);
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> l() {
        return data;
    }

    public a_2 D() {
        return notification;
    }

    // The notification part: a = title, b = body.
    public static class a_2 {
        public final String a;
        public final String b;

        public a_2(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
