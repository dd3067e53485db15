// Stand-in for the Mobile Ads SDK's main-thread handler holder.
package c.c.b.d.f.a;

import android.os.Handler;
import android.os.Looper;

public class ok {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
