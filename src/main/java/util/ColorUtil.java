package util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * Screen size, text drawing and the colour of a suit: suits 1 and 2 are black (0), suits 3 and 4
 * red (1).
 */
public abstract class ColorUtil {

    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static void drawText(Canvas canvas, String text, float x, float y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }

    public static int colorOf(int suit) {
        return suit >= 3 ? 1 : 0;
    }
}
