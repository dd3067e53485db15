// Stands in for the debug reporting helper of the support library: a report is a log line.
package support.debug;

import android.util.Log;

public final class Debug {
    public static void report(String message) {
        Log.println(5, "AppBrain", message);
    }
}
