// Stand-in for androidx.core.content.ContextCompat (AndroidX core library).
package androidx.core.content;

import android.content.Context;
import android.os.Build;

public class ContextCompat {

    /** The colour resource's value. */
    public static int getColor(Context context, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(colorResId);
        }
        return context.getResources().getColor(colorResId);
    }
}
