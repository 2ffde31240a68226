/*
 * Holds the state of one solitaire table and drives its setup and animation. newGame builds
 * thirteen piles in a fixed order (stock, waste, four foundations, seven tableau columns), gives
 * each a column, fills the stock with 52 shuffled cards and reads preferences. layoutTable then
 * sizes a unit from the screen, creates the image views, loads the card bitmaps, and either deals
 * with animation or places the cards directly. Moves can be queued with scheduleMove and played by
 * runPendingMoves, snapshot appends every card's state to history, and startWinAnimation flings
 * all cards away once the foundations hold them all.
 */
package app.board;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import util.ListUtil;
import style_7.classicsolitaire_7.SetTheme;
import util.ColorUtil;

public final class GameTable {

    /**
     * Index order set by newGame: 0 stock, 1 waste, 2 to 5 foundations, 6 to 12 tableau.
     * GameFragment reaches piles by these indices.
     */
    public final ArrayList<CardStack> piles = new ArrayList<>();
    public final Point origin = new Point();
    public Point screenSize;
    /**
     * Base length in pixels, set by layoutTable: a column is 4 units wide and a row is 7 units
     * tall.
     */
    public int unit;
    /**
     * Extra pixels added between columns, once per column, in layoutTable.
     */
    public int gap;
    public Point cardSize;

    public final Rect pileBounds = new Rect();
    public final Rect cardBounds = new Rect();
    public final Point touchPoint = new Point();

    public final CardPreferences settings = new CardPreferences();
    /**
     * Set by newGame. layoutTable plays the deal animation only while this is true, and clears it
     * when it does.
     */
    public boolean dealPending;
    public boolean gameActive;
    public boolean dealBy3;
    public int gameType;
    public int lastY;

    public final ArrayList<Card> draggedCards = new ArrayList<>();
    /**
     * Each entry is one snapshot: a slot for every card on the table, with its pile and face state
     * at that moment.
     */
    public final ArrayList<ArrayList<CardSlot>> history = new ArrayList<>();
    /**
     * Consumed in order from pendingIndex upward; entries are passed over, not removed.
     */
    public final ArrayList<DragState> pendingMoves = new ArrayList<>();
    public int pendingIndex;
    public int lastX;

    public CardStack stock;
    public CardStack waste;

    /**
     * Receives this table at construction; layoutTable installs it as the layout's touch listener.
     */
    public final TouchHandler touchListener = new TouchHandler(this);

    /**
     * Finds the first card on the table with this rank and suit, scanning piles in list order, and
     * queues a move of it to pile. The move happens only when runPendingMoves reaches it. If no
     * card matches, the queued state holds a null card.
     */
    public void scheduleMove(int rank, int suit, CardStack pile, boolean flipOnEnd, boolean chained) {
        DragState state = new DragState();
        Card card = null;
        search:
        for (int i = 0; i < this.piles.size(); i++) {
            CardStack stack = this.piles.get(i);
            for (int j = 0; j < stack.cards.size(); j++) {
                Card current = stack.cards.get(j);
                if (current.rank == rank && current.suit == suit) {
                    card = current;
                    break search;
                }
            }
        }
        state.card = card;
        state.pile = pile;
        state.chained = chained;
        state.flipOnEnd = flipOnEnd;
        this.pendingMoves.add(state);
    }

    /**
     * Appends one history entry listing every card with its pile and faceState, taking piles in
     * list order and cards from index 0 up.
     */
    public void snapshot() {
        ArrayList<CardSlot> snapshot = new ArrayList<>();
        for (CardStack stack : this.piles) {
            for (int i = 0; i < stack.cards.size(); i++) {
                Card card = stack.cards.get(i);
                CardSlot slot = new CardSlot();
                slot.card = card;
                stack.computeX(i, this.unit, 0, this.settings.stockOnRight);
                stack.computeY(i, this.unit, this.screenSize.y, 0);
                slot.faceState = card.faceState;
                slot.pile = stack;
                snapshot.add(slot);
            }
        }
        this.history.add(snapshot);
    }

    /**
     * Compares by reference, so it finds that exact card object; it returns -1 when the card is on
     * no pile.
     */
    public int indexOfPile(Card card) {
        for (int i = 0; i < this.piles.size(); i++) {
            CardStack s = this.piles.get(i);
            for (int j = 0; j < s.cards.size(); j++) if (card == s.cards.get(j)) return i;
        }
        return -1;
    }

    public void newGame(Context context) {
        // Replaces every pile with a new, empty one, so piles no longer references cards or views
        // from an earlier game.
        this.piles.clear();

        this.stock = new CardStack();
        this.stock.row = 0;
        this.stock.enabled = false;
        this.stock.compact = true;
        this.piles.add(this.stock);
        this.waste = new CardStack();
        this.waste.row = 0;
        this.waste.enabled = false;
        this.waste.cascading = true;
        this.piles.add(this.waste);
        for (int i = 0; i < 4; i++) {
            CardStack stack = new CardStack();
            stack.number = i;
            stack.row = 0;
            stack.baseRank = 1;
            stack.rankRule = 1;
            stack.suitRule = 1;
            stack.foundation = true;
            this.piles.add(stack);
        }
        for (int i = 0; i < 7; i++) {
            CardStack stack = new CardStack();
            stack.number = i;
            stack.spacing = 4;
            // Tableau column i is dealt i + 1 cards, so the columns get 1 to 7 cards and 28 in
            // all.
            stack.cardCount = i + 1;
            stack.stacked = true;
            stack.row = 1;
            stack.baseRank = 13;
            stack.rankRule = 2;
            stack.suitRule = 2;
            this.piles.add(stack);
        }

        // Must run after every pile exists and before layoutTable, which reads column. It also
        // reads stockOnRight, so settings must already be loaded.
        assignColumns();

        // Builds 52 cards, suits 1 to 4 by ranks 1 to 13, all in the stock before the shuffle.
        // Card's constructor takes suit first, while scheduleMove takes rank first.
        for (int suit = 0; suit < 4; suit++)
            for (int rank = 0; rank < 13; rank++) {
                Card card = new Card(suit + 1, rank + 1, 0);
                this.stock.cards.add(card);
            }

        Collections.shuffle(this.stock.cards, new Random());
        this.dealPending = true;
        this.gameActive = true;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key "dial_by_3" is read as written. gameType defaults to 2 and is later passed to
        // dealtFace.
        this.dealBy3 = preferences.getBoolean("dial_by_3", false);
        this.gameType = preferences.getInt("game_type", 2);
    }

    /**
     * Worked example in portrait at 1080 px wide: maxColumn 6 gives widthSpan 28 and gap 2. Then
     * unit = (1080 - 12) / 28 = 38 and origin.x = (1080 - 1064 - 12) / 2 = 2. In landscape,
     * maxRow 1 gives heightSpan 26, so a 1080 px tall screen gives unit 41 and gap 10.
     */
    public void layoutTable(Activity activity, RelativeLayout layout) {
        this.screenSize = ColorUtil.getScreenSize(activity);

        // The largest column and row over all piles size the grid; after newGame these are 6 and
        // 1.
        int maxColumn = 0, maxRow = 0;
        for (int i = 0; i < this.piles.size(); i++) {
            CardStack s = this.piles.get(i);
            if (s.column > maxColumn) maxColumn = s.column;
            if (s.row > maxRow) maxRow = s.row;
        }
        int widthSpan = (maxColumn + 1) * 4;
        int heightSpan = (maxRow + 3) * 6 + maxRow + 1;

        this.gap = 0;
        // Landscape fits the rows to the height and sets the gap to a quarter unit. Portrait fits
        // the columns and gaps to the width.
        if (this.screenSize.x > this.screenSize.y) {
            this.unit = this.screenSize.y / heightSpan;
            this.gap = this.unit;
            this.gap /= 4;
        } else {
            this.gap = Math.max(this.screenSize.x / 512, 0);
            this.unit = (this.screenSize.x - this.gap * maxColumn) / widthSpan;
        }
        // Centers the grid horizontally by splitting whatever width the columns and gaps leave
        // evenly on both sides.
        this.origin.x = (this.screenSize.x - widthSpan * this.unit - maxColumn * this.gap) / 2;
        this.origin.y = this.unit;

        for (int i = 0; i < this.piles.size(); i++) {
            CardStack stack = this.piles.get(i);

            stack.view = new ImageView(activity);
            // Column c starts at origin.x + c * (4 * unit + gap), and row r at unit + 7 * r *
            // unit. With unit 38, gap 2 and origin.x 2, column 3 is at x 464 and row 1 at y 304.
            stack.view.setX(this.origin.x + stack.column * this.unit * 4 + stack.column * this.gap);
            stack.view.setY(this.origin.y + stack.row * this.unit * 7);
            // Pile views sit at Z 0, under the cards, which start at Z 1.
            stack.view.setZ(0);

            stack.drawBadge(activity, this.unit);
            layout.addView(stack.view);

            for (int j = 0; j < stack.cards.size(); j++) {
                Card card = stack.cards.get(j);

                card.imageView = new ImageView(activity);
                card.imageView.setX(stack.view.getX());
                card.imageView.setY(stack.view.getY());
                // Z grows with list index, so later cards in a pile draw above earlier ones. A
                // null outline provider leaves the card view without an elevation shadow.
                card.imageView.setZ(j + 1);
                card.imageView.setOutlineProvider(null);

                layout.addView(card.imageView);
            }
        }

        // Must follow the view loop, because it sets the background of each card's image view.
        loadCardFaces(activity);

        // Dealing animation
        if (this.dealPending) {
            this.dealPending = false;
            // A fresh deal discards any earlier snapshots.
            this.history.clear();

            Random random = new Random();
            random.setSeed(System.currentTimeMillis());
            // With a full 52-card stock, when starts at 105 and rises by one per dealt card; count
            // counts the dealt cards.
            int when = this.stock.cards.size() * 2 + 1;
            int count = 0;

            // Round j gives one card to each tableau pile (the piles built with spacing 4) whose
            // cardCount is at least j. That is 7 cards in round 1, 6 in round 2, down to 1 in
            // round 7, and none after, though j keeps running up to the shrinking stock size.
            for (int j = 1; j < this.stock.cards.size(); j++) {
                for (int i = 0; i < this.piles.size(); i++) {
                    CardStack stack = this.piles.get(i);
                    if (stack.spacing != 4 || stack.cardCount < j)
                        continue;
                    Card card = ListUtil.fromEnd(this.stock.cards, 1);
                    // Drops the last stock entry after fromEnd has read it.
                    this.stock.cards.remove(this.stock.cards.size() - 1);
                    stack.cards.add(card);
                    // The card starts from the stock view and animates to its pile's x and to the
                    // y computeY gives for its new index. dealtFace turns gameType and the index
                    // into a state, and state 1 is passed as the flip flag.
                    card.imageView.setX(this.stock.view.getX());
                    card.imageView.setY(this.stock.view.getY());
                    int state = stack.dealtFace(this.gameType, stack.cards.size() - 1);
                    int x = (int) stack.view.getX();
                    int y = stack.computeY(stack.cards.size() - 1, this.unit, this.screenSize.y, 0);
                    card.animateMove(x, y, stack.cards.size(), when++, 0, count++ * 200, state == 1, null);
                }
            }
            // Restacks the cards left in the stock, from index size - 1 down to 1, after the last
            // dealt card's offset. With 24 cards left after 28 dealt, index 23 waits 29 * 200 =
            // 5800 ms and index 1 waits 2200 ms more, 8000 ms in all. Index 0 keeps the place set
            // when its view was made.
            for (int j = this.stock.cards.size() - 1; j >= 1; j--) {
                Card card = this.stock.cards.get(j);
                int x = this.stock.computeX(j, this.unit, 0, this.settings.stockOnRight);
                int y = this.stock.computeY(j, this.unit, this.screenSize.y, 0);
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(card.imageView, "x", x);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(card.imageView, "y", y);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animatorX, animatorY);
                set.setDuration(250);
                set.setStartDelay((this.stock.cards.size() - 1 - j) * 100 + (count + 1) * 200);
                set.setInterpolator(new DecelerateInterpolator());
                set.start();
            }
        } else {
            // Without a deal, each card goes straight to its computed place and shows its face
            // when faceState is 1, or its back otherwise.
            for (int i = 0; i < this.piles.size(); i++) {
                CardStack stack = this.piles.get(i);
                for (int j = 0; j < stack.cards.size(); j++) {
                    Card card = stack.cards.get(j);
                    int x = stack.computeX(j, this.unit, 0, this.settings.stockOnRight);
                    int y = stack.computeY(j, this.unit, this.screenSize.y, 0);

                    card.imageView.setX(x);
                    card.imageView.setY(y);
                    card.imageView.setZ(j + 1);

                    BitmapDrawable drawable = (card.faceState == 1) ? card.faceUpDrawable : card.faceDownDrawable;
                    card.imageView.setBackgroundDrawable(drawable);
                }
            }
        }
        // cardSize needs the final unit, and touch handling starts only after all views exist.
        this.cardSize = Card.cardSize(this.unit);
        layout.setOnTouchListener(this.touchListener);
    }

    public boolean hasMovingCard() {
        for (int i = 0; i < this.piles.size(); i++)
            if (this.piles.get(i).hasMovingCard()) return true;
        return false;
    }

    /**
     * Does nothing while any non-foundation pile still holds a card, so it only fires once every card
     * is on the four foundations.
     */
    public void startWinAnimation() {
        for (int i = 0; i < this.piles.size(); i++)
            if (!this.piles.get(i).foundation && this.piles.get(i).cards.size() > 0)
                return;
        this.gameActive = false;
        // Targets lie on a half circle around the layout's top-left corner, with radius 1.5 times
        // the longer screen side and angles 0 to 179 degrees, so y is never negative. On a 1920 by
        // 1080 screen the radius is 2880, and angle 90 gives x 0 and y 2880.
        int distance = (int) (Math.max(this.screenSize.x, this.screenSize.y) * 1.5f);
        Random random = new Random();
        random.setSeed(System.currentTimeMillis());
        for (int i = 0; i < this.piles.size(); i++) {
            for (int j = 0; j < this.piles.get(i).cards.size(); j++) {
                Card card = this.piles.get(i).cards.get(j);
                int angle = random.nextInt(180);
                int y = (int) (distance * Math.sin(Math.toRadians(angle)));
                int x = (int) (distance * Math.cos(Math.toRadians(angle)));

                ObjectAnimator animatorX = ObjectAnimator.ofFloat(card.imageView, "x", x);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(card.imageView, "y", y);
                // The slide's duration is set on x and y alone, so the spin keeps its own.
                animatorX.setDuration(15000 + random.nextInt(10000));
                animatorY.setDuration(animatorX.getDuration());
                // Turns one full circle in a random direction over 10 to 20 seconds; the whole set
                // starts after 3 seconds.
                ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(card.imageView, "rotation", random.nextBoolean() ? 360 : -360);
                animatorRotation.setDuration(10000 + random.nextInt(10000));
                animatorRotation.setRepeatMode(ValueAnimator.RESTART);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(animatorX, animatorY, animatorRotation);
                set.setStartDelay(3000);
                set.setInterpolator(new DecelerateInterpolator());
                set.start();
            }
        }
    }

    /**
     * Each call plays the move at pendingIndex and keeps going while the move just played is
     * marked chained. It returns at once when the queue is used up.
     */
    public void runPendingMoves() {
        DragState state;
        do {
            if (this.pendingIndex >= this.pendingMoves.size()) return;
            state = this.pendingMoves.get(this.pendingIndex);

            // Remove 1 card from current pile
            int current = indexOfPile(state.card);
            // Looks the card up when the move runs, so moves made since scheduling are taken into
            // account. A null card, or one on no pile, gives -1, and get throws.
            CardStack cardsStack = this.piles.get(current);
            cardsStack.cards.remove(state.card);
            // Add to new pile
            state.pile.cards.add(state.card);

            // The card is removed before it is added, so if the destination is its own pile it
            // ends up last there.
            int n = state.pile.indexOf(state.card);
            int x = state.pile.computeX(n, this.unit, 0, this.settings.stockOnRight);
            int y = state.pile.computeY(n, this.unit, this.screenSize.y, 0);

            state.card.animateMove(x, y, n + 1, n + 1000, 3000, 0, state.flipOnEnd, this);

            this.pendingIndex++;
            // Chained moves run right away, others wait for the next call
        } while (state.chained);
    }

    /**
     * Sets each pile's column. By default the stock is in column 0, the waste in column 1, the
     * foundations in columns 3-6 and the tableau in columns 0-6. stockOnRight mirrors all of
     * them, for example stock to 6 and waste to 5.
     */
    public void assignColumns() {
        // compact is tested before cascading and foundation, so a compact pile always gets the
        // stock column. For example, tableau number 2 gets column 2, or 6 - 2 = 4 with
        // stockOnRight.
        for (int i = 0; i < this.piles.size(); i++) {
            CardStack stack = this.piles.get(i);
            if (!stack.compact) {
                if (stack.cascading) {
                    stack.column = this.settings.stockOnRight ? 5 : 1;
                } else if (!stack.foundation) {
                    stack.column = this.settings.stockOnRight ? 6 - stack.number : stack.number;
                } else {
                    stack.column = this.settings.stockOnRight ? 3 - stack.number : 3 + stack.number;
                }
            } else stack.column = this.settings.stockOnRight ? 6 : 0;
        }
    }

    /**
     * Re-lays the waste using computeX with this offset and moves only cards whose new x differs
     * from their current one. A positive offset walks from index 0 up; zero or negative walks from
     * the last card down. count rises only for cards that actually move, so moved cards start 50
     * ms apart with no gaps left for cards that stay put.
     */
    public void slideWaste(int offset) {
        int step = 1;
        int index = 0;
        if (offset > 0) {
            index = 0;
            step = 1;
        } else {
            index = this.waste.cards.size() - 1;
            step = -1;
        }
        int count = 0;
        while (index >= 0 && index < this.waste.cards.size()) {
            Card card = this.waste.cards.get(index);
            int x = this.waste.computeX(index, this.unit, offset, this.settings.stockOnRight);
            if (x != card.imageView.getX()) {
                int y = this.waste.computeY(index, this.unit, this.screenSize.y, 0);
                card.moveTo(x, y, index + 1, 250, count * 50, false);
                count++;
            }
            index += step;
        }
    }

    public void loadCardFaces(Activity activity) {
        // One back drawable is built for the whole table and given to every card, which is why
        // onDestroyView recycles the back only once. The color index must lie within BACK_COLORS.
        BitmapDrawable backDrawable = new BitmapDrawable(activity.getResources(), Card.makeBack(activity, this.unit,
                SetTheme.BACK_COLORS[this.settings.cardBackColor], this.settings.cardBackType));

        // The face sheet is found by resource name from the cardSet setting and is recycled once
        // every card's face has been built from it.
        Bitmap card_set = BitmapFactory.decodeResource(activity.getResources(),
                activity.getResources().getIdentifier("card_set_" + this.settings.cardSet, "drawable", activity.getPackageName()));

        for (int i = 0; i < this.piles.size(); i++) {
            CardStack stack = this.piles.get(i);

            for (int j = 0; j < stack.cards.size(); j++) {
                Card card = stack.cards.get(j);

                // The previous face bitmap is kept until its replacement exists and then recycled,
                // so calling this again frees the old faces.
                BitmapDrawable oldDrawable = card.faceUpDrawable;

                card.faceUpDrawable = new BitmapDrawable(activity.getResources(), Card.makeFace(card_set, this.unit, card.rank, card.suit));

                if (oldDrawable != null) oldDrawable.getBitmap().recycle();
                card.faceDownDrawable = backDrawable;
                // faceState 0 shows the back; any other value shows the face.
                card.imageView.setBackground((card.faceState == 0) ? backDrawable : card.faceUpDrawable);
            }
        }
        card_set.recycle();
    }
}
