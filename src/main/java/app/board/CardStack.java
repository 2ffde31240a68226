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

    public boolean spread;
    public boolean enabled = true;
    public final boolean selectable = true;
    public boolean cascading;
    public boolean stacked;
    public boolean compact;

    public int labelIndex = -1;
    public int rowRule = -1;
    public int colRule = -1;

    public int cardCount;
    public int spacing;
    public int rowStep;
    public int colStep;

    public int padding;

    public ImageView view;


    public final void relayout(int padding, int frameHeight, int flip) {
        if (stacked && cards.size() > 1) {
            Card top = cards.get(cards.size() - 1);
            // Cards are re-animated only when the top card is not at its computed position, so a
            // stack already laid out is left alone.
            if (computeY(cards.size() - 1, padding, frameHeight, flip) != top.imageView.getY()) {
                // This starts at 1 because the bottom card's offset is always zero.
                for (int i = 1; i < cards.size(); i++) {
                    Card card = cards.get(i);
                    // Stagger the animations; the order depends on the flip direction.
                    card.moveTo((int) view.getX(),
                            computeY(i, padding, frameHeight, flip),
                            (int) card.imageView.getZ(), 150, ((flip > 0) ? (cards.size() - 1 - i) : (i - 1)) * 75, false);
                }
            }
        }
    }

    public final void drawBadge(Context context, int padding) {
        if (enabled || compact) {
            Bitmap badge = Bitmap.createBitmap(4 * padding, 6 * padding, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(badge);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x30ffffff);
            paint.setMaskFilter(new EmbossMaskFilter(new float[]{1, 1, 1}, 0.5f, 4, 0.03f * padding));

            canvas.drawRoundRect(new RectF(0, 0, badge.getWidth(), badge.getHeight()),
                    padding / 4,
                    padding / 4,
                    paint);

            String text = ButtonStyler.labelFor(labelIndex);
            paint.setColor(0x30000000);
            if (text.length() > 0) {
                paint.setMaskFilter(new EmbossMaskFilter(new float[]{-1, -1, 1}, 0.5f, 4, padding * 0.01f));
                paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
                paint.setTextSize(compact ? (5 * padding) : (3 * padding));

                Rect bounds = new Rect();
                // Only the first character is measured, so vertical centering follows that glyph's
                // height.
                paint.getTextBounds(text, 0, 1, bounds);
                paint.setTextAlign(Paint.Align.CENTER);

                ColorUtil.drawText(canvas, text, badge.getWidth() / 2, badge.getHeight() / 2 + bounds.height() / 2, paint);
            }
            if (compact) {
                paint.setMaskFilter(null);

                paint.setStrokeWidth(padding / 4);
                paint.setStyle(Paint.Style.STROKE);
                // The compact ring's radius is padding plus an eighth of it.
                canvas.drawCircle(badge.getWidth() / 2, badge.getHeight() / 2, padding / 8 + padding, paint);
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

    public final int computeX(int index, int padding, int count, boolean minus) {
        int x = (int) view.getX();
        if (cascading) {
            // With three or more cards, only the last two are offset (padding, then 2 * padding)
            // and the rest share the base x. The minus flag mirrors the direction.
            int total = cards.size() + count;
            if (total < 3) {
                x += index * padding * (minus ? -1 : 1);
            } else if (index == total - 1) {
                x += 2 * padding * (minus ? -1 : 1);
            } else if (index == total - 2) {
                x += padding * (minus ? -1 : 1);
            }
        }
        return x;
    }

    public final int computeY(int index, int padding, int frameHeight, int flip) {
        int y = (int) view.getY();
        if (stacked) {
            int min = 2 * padding;
            // Shrink the vertical step so the whole stack fits above the bottom margin.
            int height = cards.size() + flip <= 1 ? min : Math.min(((int) (frameHeight - view.getY()) - 6 * padding) / (cards.size() + flip - 1), min);
            // Example: padding 10, frame height 1000, view at y 200 and 50 cards gives (800 - 60)
            // / 49 = 15, under the cap of 20. A negative index is clamped to the base position.
            int offset = Math.max(index, 0) * height;
            y += offset;
        } else if (compact) {
            // Compact stacks shift one pixel per card at padding 32 or more, otherwise one pixel
            // per two cards.
            y += padding >= 32 ? index : (index / 2);
        }
        return y;
    }

    public final int slotKind(int slot, int size) {
        if (stacked) {
            // Slot 1 alternates by position; its phase depends on the parity of cardCount.
            return slot == 0 ? 1 : (slot == 1 ? ((cardCount & 1) == 1 ? (size % 2 == 1 ? 0 : 1) : (size % 2 == 0 ? 0 : 1)) : (size == cardCount - 1 ? 1 : 0));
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

    public final void moveCard(int rank, int suit, CardStack destination, int faceState, int padding, int frameHeight, boolean minus) {
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            if (card.rank == rank && card.suit == suit) {
                // Only the first card matching rank and suit moves; the method returns at once, so
                // removing inside the loop is harmless. If nothing matches, nothing changes.
                cards.remove(card);
                destination.cards.add(card);
                int index = destination.indexOf(card);
                card.imageView.setX(destination.computeX(index, padding, 0, minus));
                card.imageView.setY(destination.computeY(index, padding, frameHeight, 0));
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
        // An empty stack takes only a card whose rank equals labelIndex.
        if (cards.size() == 0) {
            return other.rank == labelIndex;
        }
        Card top = cards.get(cards.size() - 1);
        // rowRule 1 needs a rank one above the top card and 2 needs one below; any other value
        // sets no rank rule.
        if (rowRule == 1) {
            if (top.rank + 1 != other.rank) {
                return false;
            }
        } else if (rowRule == 2 && top.rank != other.rank + 1) {
            return false;
        }
        // colRule 1 needs the same suit and 2 needs a different color.
        if (colRule == 1) {
            if (top.suit != other.suit) {
                return false;
            }
        } else if (colRule == 2 && ColorUtil.colorOf(top.suit) == ColorUtil.colorOf(other.suit)) {
            return false;
        }
        return true;
    }
}
