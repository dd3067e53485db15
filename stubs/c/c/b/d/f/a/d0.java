// Stand-in for the Mobile Ads SDK's flag registry; G2 says whether initialisation is available (it is).
package c.c.b.d.f.a;

import android.content.Context;

public class d0 {
    public static final p<Boolean> G2 = new p<>("gads:initialization_available", true);

    public static void a(Context context) {
    }
}
