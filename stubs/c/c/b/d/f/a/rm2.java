// Stand-in for the Mobile Ads SDK's settings manager that MainActivity.onCreate drives to initialise the SDK:
// it keeps the initialisation state and, once its manager reports completion, calls the queued listeners.
package c.c.b.d.f.a;

import android.content.Context;

import c.c.b.d.a.x.b_2;
import c.c.b.d.a.x.c_2;

import java.util.ArrayList;
import java.util.List;

public class rm2 {
    private static rm2 instance;

    public final Object b = new Object();
    public final List<c_2> a = new ArrayList<>();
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

    public b_2 a() {
        return new b_2();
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
            List<c_2> listeners;
            synchronized (b) {
                d = false;
                e = true;
                listeners = new ArrayList<>(a);
                a.clear();
            }
            for (c_2 listener : listeners) {
                listener.a(rm2.this.a());
            }
        }
    }
}
