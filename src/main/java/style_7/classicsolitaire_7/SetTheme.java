/*
 * Builds a theme settings screen that shows a sample solitaire deal and four rows of selectable
 * cards for the card set, back pattern, back color and stock side. onCreate sizes everything from
 * one grid unit, lays out a stock, a waste and four sample columns, and deals a 52-card deck into
 * them. It then builds the selector rows, whose click listeners are given this activity. The
 * chosen option in each row is shown by lifting that card two units with an animation. loadCardSet
 * and updateCardBacks redraw the sample cards after a change: they animate the cards whose visible
 * side changes and swap the hidden side of the rest, reading settings, cardUnit and piles.
 */
package style_7.classicsolitaire_7;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import util.ColorUtil;

import app.board.BaseActivity;
import app.board.Card;
import app.board.CardPreferences;
import app.board.CardSetClickListener;
import app.board.CardBackTypeClickListener;
import app.board.CardBackColorClickListener;
import app.board.StockSideClickListener;
import app.board.CardFlipListener2;
import app.board.CardStack;
import util.ListUtil;
import coroutine.context.ButtonStyler;

public class SetTheme extends BaseActivity {

    /**
     * Back colors in ARGB, indexed by settings.cardBackColor; the five entries match the five
     * color selectors, so cardBackColor must stay in 0 to 4.
     */
    public static final int[] BACK_COLORS = new int[] { 0xff0070e0, 0xff0000c0, 0xffa00000, 0xffe07000, 0xff400080 };

    /**
     * Fixed order relied on by layoutPiles and the sample deal: 0 is the stock, 1 the waste, 2 to
     * 5 the sample columns.
     */
    public final ArrayList<CardStack> piles = new ArrayList<>();
    public CardStack stockPile;
    public CardStack wastePile;

    public final CardPreferences settings = new CardPreferences();

    /**
     * Selector cards for each settings row; the index in each array is the option value it stands
     * for and is also stored in its view's tag.
     */
    public final Card[] setSelectors = new Card[3];
    public final Card[] backSelectors = new Card[3];
    public final Card[] colorSelectors = new Card[5];
    public final Card[] arrowButtons = new Card[2];

    /**
     * Row origins in pixels: 0 is the top-left of the centered grid, 2 the back-pattern row, 3 the
     * back-color row, 4 the card-set row, 5 the stock-side row; only the y of 1 is set.
     */
    public final Point[] layoutAnchors = new Point[6];

    public Point screenSize;
    /**
     * Grid unit in pixels; every position below is a multiple of it and every card bitmap is made
     * for it.
     */
    public int cardUnit;

    public BitmapDrawable cardBackDrawable;
    /**
     * Sheet for the current card set; replaced and recycled by loadCardSet.
     */
    public Bitmap cardSetBitmap;

    /**
     * Reports whether any sample card still has its animating flag set, stopping at the first;
     * selector cards are not in piles and are not checked.
     */
    public final boolean hasMovingCard() {
        for (int i = 0; i < piles.size(); i++) {
            CardStack pile = piles.get(i);
            for (int j = 0; j < pile.cards.size(); j++)
                if (pile.cards.get(j).animating)
                    return true;
        }
        return false;
    }

    public final void updateCardBacks() {
        // Built once per call and shared by every card whose back is replaced below.
        Bitmap backBmp = Card.makeBack(this, cardUnit, BACK_COLORS[settings.cardBackColor], settings.cardBackType);
        cardBackDrawable = new BitmapDrawable(getResources(), backBmp);

        for (int i = 0; i < piles.size(); i++) {
            CardStack pile = piles.get(i);
            for (int j = 0; j < pile.cards.size(); j++) {
                Card card = pile.cards.get(j);
                if (card.faceState == 0) {
                    // face-down cards are flipped away and redrawn with the new back
                    ObjectAnimator anim = ObjectAnimator.ofFloat(card.imageView, "scaleX", 0);
                    anim.setDuration(400);
                    anim.setInterpolator(new DecelerateInterpolator());
                    CardFlipListener2 listener = new CardFlipListener2(this, 0);
                    listener.card = card;
                    listener.target = 0;
                    anim.addListener(listener);
                    anim.start();
                } else
                    card.faceDownDrawable = cardBackDrawable;
            }
        }
    }

    public final void animateBackSelectors() {
        // The selected pattern is lifted two units above the row and the others are sent back to
        // it; with cardUnit 30 and row y 300 the selected one goes to 240. Running it after a
        // change moves both the old and the new selection.
        for (int i = 0; i < 3; i++) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(backSelectors[i].imageView, "y",
                    settings.cardBackType == i ? layoutAnchors[2].y - cardUnit * 2 : layoutAnchors[2].y);
            anim.setDuration(500);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
    }

    public final void animateColorSelectors() {
        for (int i = 0; i < colorSelectors.length; i++) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(colorSelectors[i].imageView, "y",
                    settings.cardBackColor == i ? layoutAnchors[3].y - cardUnit * 2 : layoutAnchors[3].y);
            anim.setDuration(500);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
    }

    public final void animateSetSelectors() {
        for (int i = 0; i < 3; i++) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(setSelectors[i].imageView, "y",
                    settings.cardSet == i ? layoutAnchors[4].y - cardUnit * 2 : layoutAnchors[4].y);
            anim.setDuration(500);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
    }

    public final void animateArrowSelectors() {
        for (int i = 0; i < arrowButtons.length; i++) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(arrowButtons[i].imageView, "y",
                    (settings.stockOnRight ? 1 : 0) == i ? layoutAnchors[5].y - cardUnit * 2 : layoutAnchors[5].y);
            anim.setDuration(500);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
    }

    /**
     * Places pile views in columns five units apart from the grid's left edge. On the left layout
     * the stock is column 0, the waste 1, and piles 2 to 5 take columns 3 to 6. Mirrored, the
     * stock is 6, the waste 5, and piles 2 to 5 take 3, 2, 1, 0. This leaves column 2 or 4 free
     * beside the waste. Card views are not moved here.
     */
    public final void layoutPiles() {
        piles.get(0).view.setX(layoutAnchors[0].x + (settings.stockOnRight ? 6 : 0) * cardUnit * 5);
        piles.get(1).view.setX(layoutAnchors[0].x + (settings.stockOnRight ? 5 : 1) * cardUnit * 5);
        for (int i = 2; i < piles.size(); i++)
            piles.get(i).view.setX(layoutAnchors[0].x + (settings.stockOnRight ? 5 - i : i + 1) * cardUnit * 5);
    }

    public final void loadCardSet() {
        // The old sheet is released before the next one is decoded.
        if (cardSetBitmap != null)
            cardSetBitmap.recycle();
        // A drawable named card_set_ plus cardSet must exist for every cardSet the selectors can
        // produce (0 to 2).
        int drawableId = getResources().getIdentifier("card_set_" + settings.cardSet, "drawable", getPackageName());
        cardSetBitmap = BitmapFactory.decodeResource(getResources(), drawableId);

        for (int i = 0; i < piles.size(); i++) {
            CardStack pile = piles.get(i);
            for (int j = 0; j < pile.cards.size(); j++) {
                Card card = pile.cards.get(j);
                if (card.faceState == 1) {
                    // face-up cards are flipped away and redrawn with the new set
                    ObjectAnimator anim = ObjectAnimator.ofFloat(card.imageView, "scaleX", 0);
                    anim.setDuration(400);
                    anim.setInterpolator(new DecelerateInterpolator());
                    CardFlipListener2 listener = new CardFlipListener2(this, 0);
                    listener.card = card;
                    listener.target = 1;
                    anim.addListener(listener);
                    anim.start();
                } else
                    card.faceUpDrawable = new BitmapDrawable(getResources(), Card.makeFace(cardSetBitmap, cardUnit, card.rank, card.suit));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings);

        RelativeLayout root = findViewById(R.id.root);
        int selectorRowWidth, gridHeight, buttonUnit;

        screenSize = ColorUtil.getScreenSize(this);
        for (int i = 0; i < layoutAnchors.length; i++)
            layoutAnchors[i] = new Point();

        selectorRowWidth = (colorSelectors.length + backSelectors.length) * 4 + 1;
        gridHeight = 26;

        // the screen is laid out on a grid of 34 x 26 card units
        cardUnit = Math.min(screenSize.x / 34, screenSize.y / gridHeight);
        // The grid is centered, so spare space is split on both sides; a 1360 x 780 screen gives
        // cardUnit min(40, 30) = 30 and origin (170, 0).
        layoutAnchors[0].x = (screenSize.x - cardUnit * 34) / 2;
        layoutAnchors[0].y = (screenSize.y - cardUnit * gridHeight) / 2;

        // Rows sit 10 units apart: the samples at the top, then the pattern and color rows, then
        // the set and stock-side rows; with the example above these are y 300 and 600.
        layoutAnchors[3].y = layoutAnchors[2].y = layoutAnchors[0].y + cardUnit * 6 + cardUnit * 4;
        layoutAnchors[5].y = layoutAnchors[4].y = layoutAnchors[1].y = layoutAnchors[2].y + cardUnit * 6 + cardUnit * 4;

        // The pattern and color rows form one centered 33-unit strip of eight selectors 4 units
        // apart, with colors starting 13 units after the pattern row (x 185 and 575 in the
        // example). The set and arrow rows form a 21-unit strip sized for five selectors.
        layoutAnchors[2].x = (screenSize.x - cardUnit * selectorRowWidth) / 2;
        layoutAnchors[3].x = layoutAnchors[2].x + cardUnit * ((4 * backSelectors.length) + 1);
        layoutAnchors[4].x = (screenSize.x - cardUnit * ((4 * (setSelectors.length + 2)) + 1)) / 2;
        layoutAnchors[5].x = layoutAnchors[4].x + cardUnit * ((4 * setSelectors.length) + 1);

        stockPile = new CardStack();
        stockPile.view = new ImageView(this);
        stockPile.view.setY(layoutAnchors[0].y);
        stockPile.view.setZ(0);
        root.addView(stockPile.view);
        piles.add(stockPile);

        wastePile = new CardStack();
        wastePile.view = new ImageView(this);
        wastePile.view.setY(layoutAnchors[0].y);
        wastePile.view.setZ(0);
        root.addView(wastePile.view);
        wastePile.cascading = true;
        piles.add(wastePile);

        for (int i = 0; i < 4; i++) {
            CardStack pile = new CardStack();
            pile.view = new ImageView(this);
            pile.view.setY(layoutAnchors[0].y);
            pile.view.setZ(0);
            root.addView(pile.view);
            piles.add(pile);
        }

        // Settings must be loaded before layoutPiles and before any bitmap is made, since both
        // read them.
        settings.load(this);
        layoutPiles();

        // Fills the stock with 52 cards, four groups of 13 with j running 1 to 13 in each group.
        for (int i = 0; i < 4; i++)
            for (int j = 0, card = i + 1; j < 13; )
                stockPile.cards.add(new Card(card, ++j, 0));

        // sample columns showing a few face-up cards of each suit
        final int[] count = new int[] { 1, 3, 7, 13 };
        final int[] suit = new int[] { 3, 2, 4, 1 };
        // Pile index piles.size() - 4 + i is 2 to 5, so column i gets ranks 1 to count[i] of
        // suit[i]. That moves 1, 3, 7 and 13 cards, 24 in all, leaving 28 in the stock.
        for (int i = 0; i <= 3; i++) {
            CardStack pile = piles.get(piles.size() - 1 - 3 + i);
            for (int j = 1; j <= count[i]; j++)
                for (int k = 0, find = suit[i]; k < stockPile.cards.size(); k++) {
                    Card card = stockPile.cards.get(k);
                    if (card.rank != j || card.suit != find)
                        continue;

                    card.faceState = 1;
                    stockPile.cards.remove(card);
                    pile.cards.add(card);
                    break;
                }
        }

        // Only the 28 undealt cards are shuffled, so the sample columns stay in rank order.
        Collections.shuffle(stockPile.cards, new Random());

        // Three cards taken through ListUtil.fromEnd are turned face up into the waste, leaving 25
        // in the stock.
        for (int i = 0; i < 3; i++) {
            Card card = ListUtil.fromEnd(stockPile.cards, 1);
            card.faceState = 1;
            stockPile.cards.remove(card);
            wastePile.cards.add(card);
        }

        for (int i = 0; i < piles.size(); i++) {
            CardStack pile = piles.get(i);
            for (int j = 0; j < pile.cards.size(); j++) {
                Card card = pile.cards.get(j);
                card.imageView = new ImageView(this);
                card.imageView.setX(pile.computeX(j, cardUnit, 0, settings.stockOnRight));
                card.imageView.setY(pile.view.getY());
                // Z is one above the card's index, so each card stacks above the one before it and
                // above the pile view at Z 0.
                card.imageView.setZ(pile.indexOf(card) + 1);
                root.addView(card.imageView);
            }
        }

        // Runs only after every card has an imageView, since both methods animate those views.
        loadCardSet();
        updateCardBacks();

        for (int i = 0; i < 3; i++) {
            setSelectors[i] = new Card(1, 1, 1);
            setSelectors[i].imageView = new ImageView(this);
            setSelectors[i].imageView.setX(layoutAnchors[4].x + cardUnit * 4 * i);
            setSelectors[i].imageView.setY(layoutAnchors[4].y);
            setSelectors[i].imageView.setTag(i);

            // Each set selector shows the same card drawn from its own set's sheet; this sheet is
            // decoded apart from cardSetBitmap.
            int drawableId = getResources().getIdentifier(ListUtil.concat("card_set_", i), "drawable", getPackageName());
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), drawableId);
            Bitmap src = Card.makeFace(bmp, cardUnit, setSelectors[i].rank, setSelectors[i].suit);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), src);
            setSelectors[i].imageView.setBackgroundDrawable(drawable);
            bmp.recycle();

            setSelectors[i].imageView.setOnClickListener(new CardSetClickListener(this));
            root.addView(setSelectors[i].imageView);
        }

        for (int i = 0; i < 3; i++) {
            backSelectors[i] = new Card(1, 1, 0);
            backSelectors[i].imageView = new ImageView(this);
            backSelectors[i].imageView.setX(layoutAnchors[2].x + cardUnit * 4 * i);
            backSelectors[i].imageView.setY(layoutAnchors[2].y);
            backSelectors[i].imageView.setTag(i);

            // Pattern selectors are drawn in neutral grey so only the pattern differs; the color
            // selectors below use pattern 0 in each color.
            Bitmap bmp = Card.makeBack(this, cardUnit, 0xff808080, i);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
            backSelectors[i].imageView.setBackgroundDrawable(drawable);

            backSelectors[i].imageView.setOnClickListener(new CardBackTypeClickListener(this));
            root.addView(backSelectors[i].imageView);
        }

        for (int i = 0; i < colorSelectors.length; i++) {
            colorSelectors[i] = new Card(1, 1, 0);
            colorSelectors[i].imageView = new ImageView(this);
            colorSelectors[i].imageView.setX(layoutAnchors[3].x + cardUnit * 4 * i);
            colorSelectors[i].imageView.setY(layoutAnchors[3].y);
            colorSelectors[i].imageView.setTag(i);

            Bitmap bmp = Card.makeBack(this, cardUnit, BACK_COLORS[i], 0);

            BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
            colorSelectors[i].imageView.setBackgroundDrawable(drawable);

            colorSelectors[i].imageView.setOnClickListener(new CardBackColorClickListener(this));
            root.addView(colorSelectors[i].imageView);
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas();

        // One paint and one canvas serve both arrows. The emboss blur scales with cardUnit, giving
        // 0.9 px at a unit of 30, and the text is three units tall.
        paint.setMaskFilter(new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.5f, 4, 0.03f * cardUnit));
        paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
        paint.setTextSize(3 * cardUnit);
        paint.setColor(0xfff0f0f0);

        Rect txtBound = new Rect();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < arrowButtons.length; i++) {
            arrowButtons[i] = new Card(1, 1, 0);
            arrowButtons[i].imageView = new ImageView(this);
            arrowButtons[i].imageView.setX(layoutAnchors[5].x + cardUnit * 4 * i);
            arrowButtons[i].imageView.setY(layoutAnchors[5].y);
            arrowButtons[i].imageView.setTag(i);

            Bitmap bmp = Card.makeBack(this, cardUnit, 0xffa0a0a0, 0);
            canvas.setBitmap(bmp);

            String aStr = i == 0 ? "→" : "←";
            paint.getTextBounds(aStr, 0, 1, txtBound);
            // Adding half the glyph height to the center y sets the baseline so the arrow sits
            // roughly centered; a 40 px glyph on a 120 px tall bitmap gets baseline 80.
            ColorUtil.drawText(canvas, aStr, bmp.getWidth() / 2, (bmp.getHeight() / 2) + (txtBound.height() / 2), paint);

            BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
            arrowButtons[i].imageView.setBackgroundDrawable(drawable);

            arrowButtons[i].imageView.setOnClickListener(new StockSideClickListener(this));
            root.addView(arrowButtons[i].imageView);
        }

        // Landscape screens use a finer unit; a landscape screen 1360 px wide gives 14.
        buttonUnit = screenSize.x > screenSize.y ? screenSize.x / 96 : screenSize.x / 48;
        ButtonStyler.styleButton(this, findViewById(R.id.back), buttonUnit, "A", true);

        // The selectors start on their row's y, so this lifts only the saved choice in each row.
        animateSetSelectors();
        animateBackSelectors();
        animateColorSelectors();
        animateArrowSelectors();
    }

    /**
     * Only the back button is handled, closing the screen; other views fall through with no
     * effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

}
