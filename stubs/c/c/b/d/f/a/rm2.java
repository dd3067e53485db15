// Stand-in for the Mobile Ads SDK's settings manager that MainActivity.onCreate drives to initialise the SDK:
// it keeps the initialisation state and, once its manager reports completion, calls the queued listeners.
package c.c.b.d.f.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class rm2 {
    private static rm2 instance;

    public final Object b = new Object();
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    public boolean d;
    public boolean e;
    public nl2 c_4;
    public Context g;
    public wm2 h;

    public static synchronized rm2 e() {
        if (instance == null) {
            instance = new rm2();
        }
        return instance;
    }

    public InitializationStatus a() {
        return new InitializationStatus();
    }

    // The version of this stand-in.
    public String b() {
        return "1.0";
    }

    public void d(Context context) {
        if (c_4 == null) {
            g = context.getApplicationContext();
            c_4 = new nl2();
        }
    }

    // The completion callback the manager calls once initialisation is done.
    public class a_2 implements Runnable {
        public a_2(Object unused) {
        }

        @Override
        public void run() {
            List<OnInitializationCompleteListener> listeners;
            synchronized (b) {
                d = false;
                e = true;
                listeners = new ArrayList<>(a);
                a.clear();
            }
            for (OnInitializationCompleteListener listener : listeners) {
                listener.onInitializationComplete(rm2.this.a());
            }
        }
    }
}
