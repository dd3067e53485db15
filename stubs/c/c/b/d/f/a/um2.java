// Stand-in for the Mobile Ads SDK's runnable that the remote manager is given at initialisation.
package c.c.b.d.f.a;

import android.content.Context;

public class um2 {
    private final rm2 settings;
    private final Context context;

    public um2(rm2 settings, Context context) {
        this.settings = settings;
        this.context = context;
    }
}
