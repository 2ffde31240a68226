package app.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import coroutine.context.ButtonStyler;
import util.ColorUtil;

import java.util.ArrayList;

public final class CardStack {

    public final ArrayList<Card> cards = new ArrayList<>();

    public boolean foundation;
    public boolean enabled = true;
    public final boolean selectable = true;
    public boolean cascading;
    public boolean stacked;
    public boolean compact;

    public int baseRank = -1;
    public int rankRule = -1;
    public int suitRule = -1;

    public int cardCount;
    public int spacing;
    public int column;
    public int row;

    public int number;

    public ImageView view;


    public final void relayout(int unit, int frameHeight, int extra) {
        if (stacked && cards.size() > 1) {
            Card top = cards.get(cards.size() - 1);
            // Cards are re-animated only when the top card is not at its computed position, so a
            // stack already laid out is left alone.
            if (computeY(cards.size() - 1, unit, frameHeight, extra) != top.imageView.getY()) {
                // This starts at 1 because the bottom card's offset is always zero.
                for (int i = 1; i < cards.size(); i++) {
                    Card card = cards.get(i);
                    // Stagger the animations: the top card first when cards are added, else the
                    // lowest moved card first.
                    card.moveTo((int) view.getX(),
                            computeY(i, unit, frameHeight, extra),
                            (int) card.imageView.getZ(), 150, ((extra > 0) ? (cards.size() - 1 - i) : (i - 1)) * 75, false);
                }
            }
        }
    }

    public final void drawBadge(Context context, int unit) {
        if (enabled || compact) {
            Bitmap badge = Bitmap.createBitmap(4 * unit, 6 * unit, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(badge);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x30ffffff);
            paint.setMaskFilter(new EmbossMaskFilter(new float[]{1, 1, 1}, 0.5f, 4, 0.03f * unit));

            canvas.drawRoundRect(new RectF(0, 0, badge.getWidth(), badge.getHeight()),
                    unit / 4,
                    unit / 4,
                    paint);

            String text = ButtonStyler.labelFor(baseRank);
            paint.setColor(0x30000000);
            if (text.length() > 0) {
                paint.setMaskFilter(new EmbossMaskFilter(new float[]{-1, -1, 1}, 0.5f, 4, unit * 0.01f));
                paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
                paint.setTextSize(compact ? (5 * unit) : (3 * unit));

                Rect bounds = new Rect();
                // Only the first character is measured, so vertical centering follows that glyph's
                // height.
                paint.getTextBounds(text, 0, 1, bounds);
                paint.setTextAlign(Paint.Align.CENTER);

                ColorUtil.drawText(canvas, text, badge.getWidth() / 2, badge.getHeight() / 2 + bounds.height() / 2, paint);
            }
            if (compact) {
                paint.setMaskFilter(null);

                paint.setStrokeWidth(unit / 4);
                paint.setStyle(Paint.Style.STROKE);
                // The compact ring's radius is unit plus an eighth of it.
                canvas.drawCircle(badge.getWidth() / 2, badge.getHeight() / 2, unit / 8 + unit, paint);
            }

            view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), badge));
            view.setZ(0);
        }
    }


    public final int indexOf(Card card) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i) == card) {
                return i;
            }
        }
        return -1;
    }

    public final int computeX(int index, int unit, int extra, boolean mirrored) {
        int x = (int) view.getX();
        if (cascading) {
            // With three or more cards, only the last two are offset (unit, then 2 * unit)
            // and the rest share the base x. A mirrored pile fans the other way.
            int total = cards.size() + extra;
            if (total < 3) {
                x += index * unit * (mirrored ? -1 : 1);
            } else if (index == total - 1) {
                x += 2 * unit * (mirrored ? -1 : 1);
            } else if (index == total - 2) {
                x += unit * (mirrored ? -1 : 1);
            }
        }
        return x;
    }

    public final int computeY(int index, int unit, int frameHeight, int extra) {
        int y = (int) view.getY();
        if (stacked) {
            int min = 2 * unit;
            // Shrink the vertical step so the whole stack fits above the bottom margin.
            int height = cards.size() + extra <= 1 ? min : Math.min(((int) (frameHeight - view.getY()) - 6 * unit) / (cards.size() + extra - 1), min);
            // Example: unit 10, frame height 1000, view at y 200 and 50 cards gives (800 - 60)
            // / 49 = 15, under the cap of 20. A negative index is clamped to the base position.
            int offset = Math.max(index, 0) * height;
            y += offset;
        } else if (compact) {
            // Compact stacks shift one pixel per card at unit 32 or more, otherwise one pixel
            // per two cards.
            y += unit >= 32 ? index : (index / 2);
        }
        return y;
    }

    public final int dealtFace(int gameType, int index) {
        if (stacked) {
            // Game type 1 alternates by position; its phase depends on the parity of cardCount.
            return gameType == 0 ? 1 : (gameType == 1 ? ((cardCount & 1) == 1 ? (index % 2 == 1 ? 0 : 1) : (index % 2 == 0 ? 0 : 1)) : (index == cardCount - 1 ? 1 : 0));
        }
        return cascading ? 1 : 0;
    }

    public final boolean hasMovingCard() {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).animating) {
                return true;
            }
        }
        return false;
    }

    public final void moveCard(int rank, int suit, CardStack destination, int faceState, int unit, int frameHeight, boolean mirrored) {
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            if (card.rank == rank && card.suit == suit) {
                // Only the first card matching rank and suit moves; the method returns at once, so
                // removing inside the loop is harmless. If nothing matches, nothing changes.
                cards.remove(card);
                destination.cards.add(card);
                int index = destination.indexOf(card);
                card.imageView.setX(destination.computeX(index, unit, 0, mirrored));
                card.imageView.setY(destination.computeY(index, unit, frameHeight, 0));
                // The z value is index + 1, which keeps cards above the stack's own view, whose z
                // is 0.
                card.imageView.setZ(index + 1);
                card.faceState = faceState;
                card.imageView.setBackgroundDrawable((faceState == 1) ? card.faceUpDrawable : card.faceDownDrawable);
                return;
            }
        }
    }

    public final boolean canAccept(ArrayList<Card> incoming) {
        if (incoming.size() <= 0 || !enabled) {
            return false;
        }
        if (incoming.size() > 1 && !stacked) {
            return false;
        }
        Card other = incoming.get(0);
        // An empty stack takes only a card whose rank equals baseRank.
        if (cards.size() == 0) {
            return other.rank == baseRank;
        }
        Card top = cards.get(cards.size() - 1);
        // rankRule 1 needs a rank one above the top card and 2 needs one below; any other value
        // sets no rank rule.
        if (rankRule == 1) {
            if (top.rank + 1 != other.rank) {
                return false;
            }
        } else if (rankRule == 2 && top.rank != other.rank + 1) {
            return false;
        }
        // suitRule 1 needs the same suit and 2 needs a different color.
        if (suitRule == 1) {
            if (top.suit != other.suit) {
                return false;
            }
        } else if (suitRule == 2 && ColorUtil.colorOf(top.suit) == ColorUtil.colorOf(other.suit)) {
            return false;
        }
        return true;
    }
}
