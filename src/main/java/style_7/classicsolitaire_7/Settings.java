/*
 * Builds a settings screen that shows a sample dealt board plus pickers for game type and draw
 * count, and animates the chosen values. onCreate reads the saved draw count and game type and
 * derives cardUnit and five anchor positions from the screen size. It then creates the stock,
 * waste, four foundations and seven tableaus, deals a shuffled 52-card deck into them, and adds
 * three columns of preview cards and two draw count buttons. animateLayout lifts the preview
 * column matching gameType by 2 * cardUnit and flips tableau cards whose face no longer matches
 * dealtFace for that type; animateDrawButtons lifts the button matching dealBy3. Both read
 * positions, cardUnit and the filled arrays, so they can only run after onCreate has built them.
 */
package style_7.classicsolitaire_7;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import app.board.BaseActivity;
import app.board.Card;
import app.board.CardFlipListener2;
import app.board.CardPreferences;
import app.board.CardStack;
import app.board.DrawCountClickListener;
import app.board.GameTypeClickListener;
import util.ListUtil;
import coroutine.context.ButtonStyler;
import util.ColorUtil;

public class Settings extends BaseActivity{
    /**
     * Holds the stock, waste, four foundations and seven tableaus in that order; dealing and
     * layout both walk this order, so a pile's index also decides when it is dealt.
     */
    public final ArrayList<CardStack> piles = new ArrayList<CardStack>();
    public final CardPreferences options = new CardPreferences();

    public boolean dealBy3;
    public int gameType;

    public CardStack stock;
    public CardStack waste;

    /**
     * Anchors: [0] is the board's top-left, [1] to [3] are the tops of preview rows 0 to 2, each 2
     * * cardUnit lower than the last, and [4] is the draw count buttons, which share row [1]'s y.
     */
    public final Point[] positions = new Point[5];

    /**
     * Base length in pixels that every offset and card bitmap here is scaled from.
     */
    public int cardUnit;
    public Point screenSize;

    /**
     * Vertical step between stacked cards, in units of cardUnit; onCreate sets it to 2 and also
     * uses it in the board height of 19 * stackOffset units.
     */
    public int stackOffset;

    /**
     * Preview cards indexed [column][row], one column per game type.
     */
    public final Card[][] typePreviews = new Card[3][];

    /**
     * Index 0 shows "1" and index 1 shows "3"; these Card objects only carry the image views that
     * get moved.
     */
    public final Card[] drawButtons = new Card[2];

    /**
     * Reports whether any card in piles has animating set; preview cards and draw buttons are not
     * checked.
     */
    public final boolean hasMovingCard(){
        for (int i = 0; i < piles.size(); i++){
            CardStack pile = piles.get(i);
            for (int j = 0; j < pile.cards.size(); j++){
                if (pile.cards.get(j).animating)
                    return true;
            }
        }
        return false;
    }

    public final void animateDrawButtons(){
        for (int i = 0; i < drawButtons.length; i++){
            // The button whose index equals the dealBy3 choice (1 for three, 0 for one) ends 2 *
            // cardUnit above positions[4].y and the other returns to it, so repeated calls only
            // move them between two fixed spots.
            ObjectAnimator a = ObjectAnimator.ofFloat(drawButtons[i].imageView, "y", (dealBy3 ? 1 : 0) == i ? positions[4].y - 2 * cardUnit : positions[4].y);
            a.setDuration(500);
            a.setInterpolator(new DecelerateInterpolator());
            a.start();
        }
    }

    public final void animateLayout(){
        for (int i = 0; i < 3; i++){
            for (int j = 0; j < 3; j++){
                // Row j rests at positions[1 + j].y, which matches where onCreate placed it
                // (positions[1].y + 2j * cardUnit); the column equal to gameType is raised by 2 *
                // cardUnit, so with gameType 2 only the rightmost column lifts.
                ObjectAnimator a = ObjectAnimator.ofFloat(typePreviews[i][j].imageView, "y", gameType == i ? positions[1 + j].y - 2 * cardUnit : positions[1 + j].y);
                a.setDuration(500);
                a.setInterpolator(new DecelerateInterpolator());
                a.start();
            }
        }

        for (int i = 0; i < piles.size(); i++){
            CardStack pile = piles.get(i);
            // Only tableaus are stacked, so only their cards can flip when gameType changes.
            if (pile.stacked){
                for (int j = 0; j < pile.cards.size(); j++){
                    Card card = pile.cards.get(j);
                    // onCreate gives every tableau card dealtFace(gameType, j), so the first call
                    // flips nothing; a flip starts only after gameType has changed.
                    if (card.faceState != pile.dealtFace(gameType, j)){
                        CardFlipListener2 listener = new CardFlipListener2(this, 1);
                        listener.card = card;
                        listener.target = pile.dealtFace(gameType, j);
                        // Scaling x to 0 squeezes the card edge-on; the listener is handed the
                        // card and its target face to complete the flip.
                        ObjectAnimator a = ObjectAnimator.ofFloat(card.imageView, "scaleX",
                                0);
                        a.setDuration(400);
                        a.setInterpolator(new DecelerateInterpolator());
                        a.addListener(listener);
                        a.start();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.settings);

        RelativeLayout rl = findViewById(R.id.root);
        screenSize = ColorUtil.getScreenSize(this);
        options.load(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With nothing stored, the defaults are draw one and game type 2.
        dealBy3 = prefs.getBoolean("dial_by_3", false);
        gameType = prefs.getInt("game_type", 2);

        for (int i = 0; i < positions.length; i++)
            positions[i] = new Point();

        for (int i = 0; i < typePreviews.length; i++)
            typePreviews[i] = new Card[3];

        int width = screenSize.x;
        int height = screenSize.y;
        stackOffset = 2;

        // Landscape sizes by height so that 38 units (19 rows times stackOffset) fit; portrait
        // fits 34 units across, e.g. 1080 / 34 = 31.
        cardUnit = width > height ? height / (stackOffset * 19) : width / 34;

        // Centers the board; with cardUnit 31 this is (1080 - 1054) / 2 = 13, and the y below is
        // (1920 - 1178) / 2 = 371.
        positions[0].x = (width - 34 * cardUnit) / 2;
        positions[0].y = (height - stackOffset * 19 * cardUnit) / 2;

        // The preview rows start 28 units below the board top; with the example numbers, 371 + 868
        // = 1239.
        positions[1].y = positions[0].y + 12 * cardUnit + 12 * cardUnit + 4 * cardUnit;
        // Centers a 21-unit-wide strip holding the preview columns and the draw buttons: (1080 -
        // 651) / 2 = 214.
        positions[1].x = (int)(((float)width - 20 * cardUnit - cardUnit) / 2);

        positions[2].x = positions[1].x + 4 * cardUnit;
        positions[2].y = positions[1].y + 2 * cardUnit;

        positions[3].x = positions[2].x + 4 * cardUnit;
        positions[3].y = positions[2].y + 2 * cardUnit;

        // The buttons start one extra unit past the last preview step, e.g. 462 + 155 = 617.
        positions[4].x = positions[3].x + 4 * cardUnit + cardUnit;
        positions[4].y = positions[1].y;

        ImageView iv;
        Card card;
        CardStack pile;

        //stock
        pile = new CardStack();
        pile.view = iv = new ImageView(this);
        // Piles sit on a grid of 5-unit slots numbered 0 to 6; stockOnRight mirrors each slot, so
        // stock moves from slot 0 to 6 and waste from 1 to 5.
        iv.setX(positions[0].x + cardUnit * 5 * (options.stockOnRight ? 6 : 0));
        iv.setY(positions[0].y);
        iv.setZ(0);
        rl.addView(iv);

        stock = pile;
        piles.add(pile);


        //waste
        pile = new CardStack();
        pile.view = iv = new ImageView(this);
        iv.setX(positions[0].x + cardUnit * 5 * (options.stockOnRight ? 5 : 1));
        iv.setY(positions[0].y);
        iv.setZ(0);
        // Here cardCount is how many cards dealing puts on the pile: three for draw three,
        // otherwise one.
        pile.cardCount = dealBy3 ? 3 : 1;
        rl.addView(iv);

        waste = pile;
        pile.cascading = true;
        piles.add(pile);


        //foundations
        for (int i = 0; i < 4; i++){
            pile = new CardStack();
            pile.baseRank = 1;
            pile.view = iv = new ImageView(this);
            // Foundations take slots 3 to 6, or 3 down to 0 when mirrored.
            iv.setX(positions[0].x + cardUnit * 5 * (options.stockOnRight ? 3 - i : 3 + i));
            iv.setY(positions[0].y);
            iv.setZ(0);
            pile.drawBadge(this, cardUnit);
            rl.addView(iv);

            piles.add(pile);
        }

        //tableaus
        for (int i = 0; i < 7; i++){
            pile = new CardStack();
            pile.stacked = true;
            // Tableau i receives i + 1 cards, which is 28 across the seven.
            pile.cardCount = i + 1;
            pile.view = iv = new ImageView(this);
            iv.setX(positions[0].x + cardUnit * 5 * (options.stockOnRight ? 6 - i : i));
            // Tableaus start 7 units below the top row.
            iv.setY(positions[0].y + 6 * cardUnit + cardUnit);
            iv.setZ(0);
            rl.addView(iv);

            piles.add(pile);
        }

        //construct deck
        int id = getResources().getIdentifier("card_set_" + options.cardSet, "drawable", getPackageName());
        Bitmap faceSet = BitmapFactory.decodeResource(getResources(), id);
        Bitmap backBm = Card.makeBack(this, cardUnit, SetTheme.BACK_COLORS[options.cardBackColor], options.cardBackType);
        BitmapDrawable backDrawable = new BitmapDrawable(getResources(), backBm);

        for (int i = 0; i < 4; i++){
            for (int j = 0; j < 13; j++){
                // Builds 4 suits by 13 ranks, 52 cards in all, each with its own face drawable;
                // every card starts in stock.
                card = new Card(i + 1, j + 1, 0);
                card.faceUpDrawable = new BitmapDrawable(getResources(), Card.makeFace(faceSet, cardUnit, j + 1, i + 1));
                card.faceDownDrawable = backDrawable;
                stock.cards.add(card);
            }
        }

        //shuffle
        Collections.shuffle(stock.cards, new Random());

        //deal cards
        for (int i = 0; i < piles.size(); i++){
            pile = piles.get(i);
            for (int j = 0; j < pile.cardCount; j++){
                // Dealing walks piles in order and moves each pile's cardCount cards out of stock;
                // whatever remains stays in stock.
                card = ListUtil.takeRandom(stock.cards, 1);
                stock.cards.remove(card);
                pile.cards.add(card);
            }
        }

        ImageView imageView;
        Drawable drawable;

        //lay out card views
        for (int i = 0; i < piles.size(); i++){
            pile = piles.get(i);
            for (int j = 0; j < pile.cards.size(); j++){
                card = pile.cards.get(j);
                card.imageView = imageView = new ImageView(this);
                imageView.setX(pile.computeX(j, cardUnit, 0, options.stockOnRight));
                // Only stacked piles fan downward, by stackOffset units per card; a z of j + 1
                // keeps later cards above earlier ones and above the pile's own view at z 0.
                imageView.setY(pile.view.getY() + cardUnit * j * (pile.stacked ? stackOffset : 0));
                imageView.setZ(j + 1);
                card.faceState = pile.dealtFace(gameType, j);

                // faceState 1 picks the face drawable; any other value shows the shared back.
                drawable = (card.faceState == 1 ? card.faceUpDrawable : card.faceDownDrawable);
                imageView.setBackgroundDrawable(drawable);
                rl.addView(imageView);
            }
        }

        //game type preview cards
        for (int i = 0; i < 3; i++){
            for (int j = 0; j < 3; j++){
                int suit = 1;
                int rank = 1;
                int knownState = 1;

                // knownState is 1 for row 0 in columns 0 and 1, for row 1 only in column 0, and
                // for row 2 in all columns, so column 0 shows three face cards, column 1 two and
                // column 2 one.
                switch (j){
                    case 0:
                        suit = 4;
                        rank = 7;
                        knownState = (i != 2) ? 1 : 0;
                        break;
                    case 1:
                        suit = 3;
                        rank = 11;
                        knownState = (i == 0) ? 1 : 0;
                        break;
                    case 2:
                        suit = 1;
                        rank = 13;
                        break;
                }

                typePreviews[i][j] = new Card(suit, rank, knownState);
                typePreviews[i][j].imageView = imageView = new ImageView(this);
                imageView.setX(positions[1].x + 4 * i * cardUnit);
                imageView.setY(positions[1].y + j * stackOffset * cardUnit);
                // The tag carries the column index i, which is the game type this column stands
                // for.
                imageView.setTag(i);

                if (typePreviews[i][j].faceState == 1)
                    imageView.setBackgroundDrawable(new BitmapDrawable(getResources(), Card.makeFace(faceSet, cardUnit,
                        typePreviews[i][j].rank, typePreviews[i][j].suit)));
                else
                    imageView.setBackgroundDrawable(backDrawable);

                typePreviews[i][j].imageView.setOnClickListener(new GameTypeClickListener(this));
                rl.addView(typePreviews[i][j].imageView);
            }
        }

        //raise the selected game type
        animateLayout();


        //make enlarged drawcount text
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas cv = new Canvas();
        // The emboss filter gives the digits a raised look, and its blur radius scales with
        // cardUnit.
        paint.setMaskFilter(new EmbossMaskFilter(new float[] { 1, 1, 1 }, .5f, 4, cardUnit * .03f));
        paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
        paint.setTextSize(cardUnit * 3);
        paint.setColor(0xFFF0F0F0);
        Rect bb = new Rect();
        paint.setTextAlign(Paint.Align.CENTER);

        Bitmap bm;
        String text;

        //draw counts
        drawButtons[0] = card = new Card(1, 1, 0);
        card.imageView = iv = new ImageView(this);
        iv.setX(positions[4].x + cardUnit * 4 * 0);
        iv.setY(positions[4].y);
        iv.setTag(0);

        bm = Card.makeBack(this, cardUnit, 0xFFA0A0A0, 0);
        // One Canvas is reused; setBitmap points it at each new button bitmap in turn.
        cv.setBitmap(bm);
        text = "1";
        paint.getTextBounds(text, 0, 1, bb);
        // drawText's y is the baseline, so adding half the measured glyph height centers the digit
        // vertically, while centered alignment makes x its middle.
        ColorUtil.drawText(cv, text, bm.getWidth() / 2, bm.getHeight() / 2 + bb.height() / 2, paint);
        iv.setBackgroundDrawable(new BitmapDrawable(getResources(), bm));
        iv.setOnClickListener(new DrawCountClickListener(this));
        rl.addView(iv);


        drawButtons[1] = card = new Card(1, 1, 0);
        card.imageView = iv = new ImageView(this);
        iv.setX(positions[4].x + cardUnit * 4 * 1);
        iv.setY(positions[4].y);
        iv.setTag(1);

        bm = Card.makeBack(this, cardUnit, 0xFFA0A0A0, 0);
        cv.setBitmap(bm);
        text = "3";
        paint.getTextBounds(text, 0, 1, bb);
        ColorUtil.drawText(cv, text, bm.getWidth() / 2, bm.getHeight() / 2 + bb.height() / 2, paint);
        iv.setBackgroundDrawable(new BitmapDrawable(getResources(), bm));
        iv.setOnClickListener(new DrawCountClickListener(this));
        rl.addView(iv);

        // This runs only after both buttons exist, because it reads drawButtons[0] and [1].
        animateDrawButtons();


        // The back button has a size unit of its own; cardUnit keeps the card unit that later
        // calls to animateLayout and animateDrawButtons read for their 2 * cardUnit lift.
        int buttonSize = width > height ? width / 96 : width / 48;
        ImageButton ib = findViewById(R.id.back);
        ButtonStyler.styleButton(this, ib, buttonSize, "A", true);
    }

    /**
     * Closes the screen only when the clicked view is the back button; any other view is ignored
     * here.
     */
    public void onClick(View view){
        if (view.getId() == R.id.back){
            finish();
        }
    }
}
