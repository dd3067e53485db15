// Stand-in for the Mobile Ads SDK's logger.
package c.c.b.d.c;

import android.util.Log;

public class l {
    public static void Z2(String message) {
        Log.i("Ads", message);
    }

    public static void O2(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
