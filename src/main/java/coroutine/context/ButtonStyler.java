package coroutine.context;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageButton;

/**
 * Faces of the round symbol buttons, and the rank labels drawn on cards and empty piles.
 */
public abstract class ButtonStyler {

    /**
     * Loaded from assets by ApplicationMy; null until then.
     */
    public static Typeface symbolTypeface;

    /**
     * The face is 4 by 4 units with the symbol 3 units high: light while enabled, yellow while
     * pressed, grey while disabled.
     */
    public static void styleButton(Activity activity, ImageButton button, int unit, String symbol, boolean symbolFont) {
        StateListDrawable face = new StateListDrawable();
        face.addState(new int[]{-android.R.attr.state_enabled}, drawFace(activity, unit, symbol, symbolFont, 0xFF707070));
        face.addState(new int[]{android.R.attr.state_pressed}, drawFace(activity, unit, symbol, symbolFont, 0xFFFFD600));
        face.addState(new int[0], drawFace(activity, unit, symbol, symbolFont, 0xFFF0F0F0));
        button.setBackground(face);
    }

    private static BitmapDrawable drawFace(Activity activity, int unit, String symbol, boolean symbolFont, int color) {
        Bitmap bitmap = Bitmap.createBitmap(4 * unit, 4 * unit, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x60000000);
        canvas.drawCircle(2 * unit, 2 * unit, 2 * unit, paint);

        paint.setColor(color);
        paint.setTypeface(symbolFont ? symbolTypeface : Typeface.create(Typeface.SERIF, Typeface.BOLD));
        paint.setTextSize(3 * unit);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(symbol, 0, symbol.length(), bounds);
        canvas.drawText(symbol, 2 * unit, 2 * unit + bounds.height() / 2, paint);
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    /**
     * A, 2 to 10, J, Q, K for ranks 1 to 13; empty for -1, a pile that takes no card.
     */
    public static String labelFor(int rank) {
        switch (rank) {
            case -1: return "";
            case 1: return "A";
            case 11: return "J";
            case 12: return "Q";
            case 13: return "K";
            default: return String.valueOf(rank);
        }
    }
}
