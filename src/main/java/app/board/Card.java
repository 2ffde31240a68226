/*
 * Builds the bitmaps for card faces, backs and the highlight, each 4 by 6 units from one unit
 * size, and animates a card's view on screen. Each Card keeps its suit, rank and face state
 * together with its ImageView and both drawables. flip and animateMove animate that view and pass
 * the follow-up to CardFlipListener and MoveEndListener, which update the animating flag and show
 * the drawable for the face state. TouchHandler stores a card's position before a drag in savedX,
 * savedY and savedZ.
 */
package app.board;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.VectorDrawable;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import style_7.classicsolitaire_7.R;
import util.ColorUtil;

public final class Card {
    public final int suit;
    public final int rank;

    /**
     * When a flip ends, 1 shows faceUpDrawable and any other value shows faceDownDrawable. flip
     * sets 1 when the value was 0, and 0 otherwise.
     */
    public int faceState;
    public int savedX;
    public int savedY;
    public int savedZ;
    /**
     * True while a move or flip runs. TouchHandler stops scanning a pile when it reaches such a
     * card.
     */
    public boolean animating;

    public ImageView imageView;

    public BitmapDrawable faceUpDrawable;
    public BitmapDrawable faceDownDrawable;

    public Card(int suit, int rank, int faceState) {
        this.suit = suit;
        this.rank = rank;

        this.faceState = faceState;
    }

    /**
     * Cuts the face for rank (column rank - 1) and suit out of a sheet laid out as 13 columns by 4
     * rows, then draws it clipped to a rounded card with a coloured rim.
     */
    public static Bitmap makeFace(Bitmap sheet, int unit, int rank, int suit) {
        Point size = cardSize(unit);
        int width = size.x;
        int height = size.y;
        int radius = unit / 4;
        Bitmap srcBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        int cardRowIndex;
        switch (suit) {
            case 1: {
                cardRowIndex = 1;
                break;
            }
            case 2: {
                cardRowIndex = 0;
                break;
            }
            case 3: {
                cardRowIndex = 2;
                break;
            }
            case 4: {
                cardRowIndex = 3;
                break;
            }
            // Any other suit value reads row 0, the same row as suit 2.
            default: {
                cardRowIndex = 0;
                break;
            }
        }

        final int cardWidth = sheet.getWidth() / 13;
        final int cardHeight = sheet.getHeight() / 4;

        int sheetX = (rank - 1) * cardWidth;
        // The source height keeps the card's 4:6 shape and is centred in its row. Example: a 1300
        // x 800 sheet gives columns 100 wide, rows 200 high, cardEnd 150 and offset 25, so suit 3
        // reads from y 425.
        int cardEnd = 6 * cardWidth / 4;
        int offsetFromCenter = (sheet.getHeight() / 4 - cardEnd) / 2;
        int sheetY = cardRowIndex * cardHeight + offsetFromCenter;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(srcBitmap);

        RectF rect;
        // Background part
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Unit 25 gives 0.75, which truncates to 0 and is raised to 1 px.
        int borderWidth = (int) (unit * 0.03f);
        borderWidth = Math.max(1, borderWidth);
        rect = new RectF(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // SRC_IN keeps sheet pixels only where the white rounded shape already has alpha, so the
        // face takes that inset, rounded outline.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Face part
        canvas.drawBitmap(sheet, new Rect(sheetX, sheetY, sheetX + cardWidth, sheetY + cardEnd), new Rect(0, 0, width,
                height), paint);
        paint.setXfermode(null);

        // The rim is filled at full size first and the clipped face is laid over it, which leaves
        // a ring borderWidth wide visible at the edge.
        Bitmap dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(dstBitmap);
        // Border colored by the suit's color
        paint.setColor(ColorUtil.colorOf(suit) == 1
                ? 0xFFD00000
                : 0xFF000000);
        rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.drawBitmap(srcBitmap, 0, 0, null);

        return dstBitmap;
    }

    /**
     * The disc has radius unit and sits in the centre. Unit 25 gives a 100 x 150 bitmap with the
     * disc centred at (50, 75).
     */
    public static Bitmap makeHighlight(int unit) {
        Bitmap bitmap = Bitmap.createBitmap(4 * unit, 6 * unit, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFD600);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, unit, paint);

        return bitmap;
    }

    public static Point cardSize(int unit) {
        Point size = new Point();
        size.x = 4 * unit;
        size.y = 6 * unit;

        return size;
    }

    /**
     * Straight-line distance in units. (0,0) to (30,40) with unit 25 gives 50 / 25 = 2.0.
     */
    public static float distance(int x1, int y1, int x2, int y2, int unit) {
        final int ax = Math.abs(x1 - x2);
        final int ay = Math.abs(y1 - y2);

        final double maxHypotenuse = Math.sqrt(ax * ax + ay * ay);

        return (float) (maxHypotenuse / unit);
    }

    /**
     * Three nested rounded layers: outer color, white inset by width / 50, inner color inset
     * by three times that. Example: unit 25 gives width 100, margin 2, radii 6, 4, 3.
     */
    public static Bitmap makeBack(Context context, int unit, int color, int backType) {
        Point size = cardSize(unit);
        int width = size.x;
        int height = size.y;
        int radius = unit / 4;

        // Draw edge color background
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Draw edge white part
        int margin = width / 50;
        paint.setColor(0xFFFFFFFF);
        rect = new RectF(margin, margin, width - margin, height - margin);
        radius = radius * 3 / 4;
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Draw inner color part
        paint.setColor(color);
        rect = new RectF(margin * 3, margin * 3, width - 3 * margin, height - 3 * margin);
        radius = unit / 4 / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);

        // backType 1 uses ic_back_0, 2 or more ic_back_1, 0 or below draws no pattern; the
        // resource must be a VectorDrawable for the cast.
        if (backType > 0) {
            VectorDrawable drawable = (VectorDrawable) context.getResources().getDrawable(
                    backType == 1
                            ? R.drawable.ic_back_0
                            : R.drawable.ic_back_1);
            drawable.setBounds(margin, margin, width - margin, height - margin);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Toggles faceState at once, then squeezes scaleX to 0 over 200 ms. A fresh listener swaps the
     * drawable at that midpoint and widens the view back, so the new face shows only in the second
     * half.
     */
    public void flip(int startDelay) {
        faceState = faceState == 0 ? 1 : 0;

        ObjectAnimator flip = ObjectAnimator.ofFloat(imageView, "scaleX", 0).setDuration(200);
        flip.setStartDelay(startDelay);
        CardFlipListener cardFlipListener = new CardFlipListener();
        cardFlipListener.card = this;
        flip.addListener(cardFlipListener);
        flip.setInterpolator(new DecelerateInterpolator());
        flip.start();
    }

    /**
     * With startZ 0 and no table, the listener neither lifts the card at start nor touches other
     * piles or pending moves.
     */
    public void moveTo(int x, int y, int finishZ, int duration, int startDelay, boolean flipOnEnd) {
        animateMove(x, y, finishZ, 0, duration, startDelay, flipOnEnd, null);
    }

    public void animateMove(int x, int y, int finishZ, int startZ, int duration, int startDelay,
                             boolean flipOnEnd, GameTable table) {
        // This is set before any start delay, so touches ignore the card while it waits to move.
        animating = true;
        ObjectAnimator animX = ObjectAnimator.ofFloat(imageView, "x", x);
        ObjectAnimator animY = ObjectAnimator.ofFloat(imageView, "y", y);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animX, animY);
        // Duration 0 means 75 ms per unit of travel, with the unit taken back from the back bitmap
        // width of 4 units. For example, 2 units give 150 ms. faceDownDrawable must be set for
        // this path.
        if (duration == 0) {
            duration = (int) (Card.distance(x, y, (int) imageView.getX(), (int) imageView.getY(),
                    faceDownDrawable.getBitmap().getWidth() / 4) * 75);
        }
        // A negative delay counts in whole durations
        if (startDelay < 0) {
            // Duration 150 with startDelay -2 gives a 300 ms delay.
            startDelay = Math.abs(startDelay) * duration;
        }
        animSetXY.setDuration(duration);
        animSetXY.setStartDelay(startDelay);
        MoveEndListener moveEndListener = new MoveEndListener();
        moveEndListener.card = this;
        moveEndListener.endZ = finishZ;
        moveEndListener.startZ = startZ;
        moveEndListener.flipOnEnd = flipOnEnd;
        moveEndListener.table = table;
        // Only animX gets the listener, so its start and end run once per move. The set's shared
        // duration makes animX span the whole move.
        animX.addListener(moveEndListener);
        animSetXY.setInterpolator(new DecelerateInterpolator());
        animSetXY.start();
    }
}
