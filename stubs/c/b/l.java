// Stand-in for the AppBrain SDK's interstitial (exit ad) manager: it loads on c(Activity) once the main looper has
// run and tells its listener; a(...) shows a loaded ad and tells the listener it is done, or that it could not show.
package c.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l {
    private static l instance;

    private a_2 adId;
    private m listener = new m();
    private boolean loaded;

    public static synchronized l b() {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    public void d(a_2 adId) {
        this.adId = adId;
    }

    public void e(m listener) {
        this.listener = listener;
    }

    public void c(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.a();
            }
        });
    }

    public void a(Context context, double skipSetting) {
        if (!loaded) {
            listener.v(m.a_2.NOT_LOADED);
            return;
        }
        loaded = false;
        listener.u(false);
    }
}
