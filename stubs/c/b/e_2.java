// Stand-in for the AppBrain SDK's initialisation argument: it carries the application context.
package c.b;

import android.content.Context;

public class e_2 {
    public final Context a;

    public e_2(Context context) {
        this.a = context.getApplicationContext();
    }
}
