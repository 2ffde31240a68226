package style_7.classicsolitaire_7;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.board.Card;
import app.board.CardStack;
import app.board.GameTable;

/**
 * Drives the app as a player does: the screens' buttons, touches on the game table, and the main
 * looper run on until the cards come to rest.
 */
final class Player {

    static ActivityController<Main> main() {
        return Robolectric.buildActivity(Main.class).setup();
    }

    /** Leaves a screen opened from Main, and Main comes back to the front. */
    static void back(ActivityController<Main> main, Activity screen) {
        main.pause().stop();
        screen.finish();
        main.restart().start().resume();
    }

    /** Presses a button and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        idle(60000);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(Activity game, View at) {
        View root = game.findViewById(R.id.root);
        int unit = Main.gameState.unit;
        touch(root, MotionEvent.ACTION_DOWN, at.getX() + unit, at.getY() + unit * 3 / 2);
        touch(root, MotionEvent.ACTION_UP, at.getX() + unit, at.getY() + unit * 3 / 2);
        idle();
    }

    /**
     * Drags a card, held a unit and a half below its top, until it lies where the target pile's
     * top card lies.
     */
    static void drag(Activity game, Card card, CardStack target) {
        GameTable table = Main.gameState;
        View root = game.findViewById(R.id.root);
        float x = card.imageView.getX(), y = card.imageView.getY();
        float dx = target.view.getX() - x;
        float dy = target.computeY(target.cards.size() - 1, table.unit, table.screenSize.y, 0) - y;
        x += table.unit;
        y += table.unit * 3 / 2;
        touch(root, MotionEvent.ACTION_DOWN, x, y);
        touch(root, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(root, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(root, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle();
    }

    static Card card(int rank, int suit) {
        for (CardStack pile : Main.gameState.piles)
            for (Card card : pile.cards)
                if (card.rank == rank && card.suit == suit) return card;
        throw new AssertionError("no card " + rank + "/" + suit);
    }

    /** Moves a card, as a test's setup, onto the end of a pile with the face state given. */
    static Card put(int pile, int rank, int suit, int faceState) {
        Card card = card(rank, suit);
        Main.gameState.piles.get(Main.gameState.indexOfPile(card)).cards.remove(card);
        card.faceState = faceState;
        Main.gameState.piles.get(pile).cards.add(card);
        return card;
    }

    /**
     * A dealt game left, all its cards gathered face down into the stock, set up by the given
     * step, and shown again through Continue.
     */
    static GameActivity continued(ActivityController<Main> main, Runnable setUp) {
        back(main, open(main.get(), R.id.play, GameActivity.class));
        GameTable table = Main.gameState;
        for (CardStack pile : table.piles)
            if (pile != table.stock)
                while (pile.cards.size() > 0) table.stock.cards.add(pile.cards.remove(0));
        for (Card card : table.stock.cards) card.faceState = 0;
        setUp.run();
        return open(main.get(), R.id.continue_game, GameActivity.class);
    }
}
