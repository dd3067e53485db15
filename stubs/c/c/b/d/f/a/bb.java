// Stand-in for the Mobile Ads SDK's mediation-adapter initialiser: nothing to set up here.
package c.c.b.d.f.a;

import android.content.Context;

public class bb {
    public static bb b;

    public void a(Context context, String[] adapterNames) {
    }
}
