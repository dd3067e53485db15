// Stand-in for androidx.appcompat.graphics.drawable.DrawerArrowDrawable (AppCompat library), the drawer toggle's icon: one solid square,
// dimmed while the drawer is open.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class DrawerArrowDrawable extends ShapeDrawable {
    public DrawerArrowDrawable(Context context, int color) {
        super(new RectShape());
        getPaint().setColor(color);
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        setIntrinsicWidth(size);
        setIntrinsicHeight(size);
    }

    /** The drawer's position, 0 closed and 1 open: the open drawer shows the square dimmed. */
    public void setProgress(float progress) {
        setAlpha(progress >= 1f ? 0x80 : 0xFF);
    }
}
