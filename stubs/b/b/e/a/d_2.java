// Stand-in for the drawer toggle's icon (AppCompat library's drawer arrow drawable): one solid square,
// dimmed while the drawer is open.
package b.b.e.a;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class d_2 extends ShapeDrawable {
    public d_2(Context context, int color) {
        super(new RectShape());
        getPaint().setColor(color);
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        setIntrinsicWidth(size);
        setIntrinsicHeight(size);
    }

    /** The drawer's position, 0 closed and 1 open: the open drawer shows the square dimmed. */
    public void setPosition(float position) {
        setAlpha(position >= 1f ? 0x80 : 0xFF);
    }
}
