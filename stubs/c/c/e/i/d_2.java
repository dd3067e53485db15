// Stand-in for the crash reporter under its obfuscated name: a thin subclass of FirebaseCrashlytics.
package c.c.e.i;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class d_2 extends FirebaseCrashlytics {
    private static d_2 instance;

    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void b(Throwable throwable) {
        recordException(throwable);
    }
}
