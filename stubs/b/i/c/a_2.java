// Stand-in for ContextCompat (AndroidX core library), under its short name.
package b.i.c;

import android.content.Context;
import android.os.Build;

public class a_2 {

    /** getColor: the colour resource's value. */
    public static int a(Context context, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(colorResId);
        }
        return context.getResources().getColor(colorResId);
    }
}
