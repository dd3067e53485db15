// Stand-in for the drawer toggle's icon (AppCompat library's drawer arrow drawable): a solid three-bar shape.
package b.b.e.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Three solid bars, turned a quarter turn as the drawer opens (position 0 closed, 1 open).
 */
public class d_2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float position;

    public d_2(Context context, int color) {
        paint.setColor(color);
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    public void setPosition(float position) {
        this.position = position;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float barHeight = bounds.height() / 8f;
        float left = bounds.left + bounds.width() / 6f;
        float right = bounds.right - bounds.width() / 6f;
        canvas.save();
        canvas.rotate(90f * position, bounds.exactCenterX(), bounds.exactCenterY());
        for (int i = 0; i < 3; i++) {
            float top = bounds.top + bounds.height() * (i + 1) / 4f - barHeight / 2f;
            canvas.drawRect(left, top, right, top + barHeight, paint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
