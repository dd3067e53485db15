// Stand-in for the Firebase app instance (FirebaseApp): the one default app, holding the application's context.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    // The default app starts with the process, so it takes the running application's context.
    public static FirebaseApp getInstance() {
        return new FirebaseApp(ActivityThread.currentApplication());
    }

    public Context getApplicationContext() {
        return context;
    }
}
