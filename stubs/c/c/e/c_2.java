// Stand-in for the Firebase app instance: the one default app, holding the application's context.
package c.c.e;

import android.app.ActivityThread;
import android.content.Context;

public class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    // The default app starts with the process, so it takes the running application's context.
    public static c_2 b() {
        return new c_2(ActivityThread.currentApplication());
    }

    public Context getApplicationContext() {
        return context;
    }
}
