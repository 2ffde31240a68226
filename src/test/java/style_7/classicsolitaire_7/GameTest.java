/*
 * Plays the game screen as a user would, through Player's helpers under Robolectric, and checks
 * the shared GameTable that Main.gameState holds after each step. Each test builds a fresh Main
 * and opens GameActivity either with Play, which deals a random game, or with continued, which
 * gathers every card face down into the stock and lets the test place exact cards with put before
 * Continue shows them. Piles are read by index: 1 is the waste, 2 to 5 the foundations and 6 to 12
 * the tableau, besides table.stock. Touches end in idle so that animations finish before anything
 * is checked.
 */
package style_7.classicsolitaire_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static style_7.classicsolitaire_7.Player.*;

import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;

import app.board.Card;
import app.board.CardStack;
import app.board.GameTable;

/**
 * The game table's jobs, played from Main's Play or Continue with touches and buttons, and the
 * rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Read when the test instance is made, so the tests rely on the screens changing this same
     * GameTable rather than replacing Main.gameState.
     */
    final GameTable table = Main.gameState;

    /**
     * Joins each card's faceState from the bottom of the pile up, so a four-card pile with only
     * its top card face up reads "0001".
     */
    static String faces(CardStack pile) {
        StringBuilder s = new StringBuilder();
        for (Card card : pile.cards) s.append(card.faceState);
        return s.toString();
    }

    /** Presses a button, runs the looper frame by frame for a second and tells which views rocked. */
    static boolean[] shaken(View button, View... views) {
        // Pausing the choreographer lets animation frames run only as idle advances the clock, 20
        // ms at a time for 60 steps. A view counts as rocked if its rotation was off zero at any
        // sampled step, even if it is back at rest by the end. The pause is lifted afterwards so
        // that later idle calls run animations normally.
        ShadowChoreographer.setPaused(true);
        button.performClick();
        boolean[] rocked = new boolean[views.length];
        for (int frame = 0; frame < 60; frame++) {
            idle(20);
            for (int i = 0; i < views.length; i++) rocked[i] |= views[i].getRotation() != 0;
        }
        ShadowChoreographer.setPaused(false);
        return rocked;
    }

    @Test
    public void playDealsAShuffledGameAndContinueShowsItAgain() {
        ActivityController<Main> main = main();
        GameActivity game = open(main.get(), R.id.play, GameActivity.class);
        assertEquals(24, table.stock.cards.size());
        // The appended "0" makes the expected string 25 characters long, so this checks that all
        // 24 stock cards are face down.
        assertEquals("0000000000000000000000000", faces(table.stock) + "0");
        for (int i = 0; i < 7; i++) {
            // Tableau pile 6 + i is dealt i + 1 cards, so for i = 3 pile 9 holds four cards whose
            // faces read "0001".
            CardStack pile = table.piles.get(6 + i);
            assertEquals(i + 1, pile.cards.size());
            // Game type 2, the default: only the top card face up.
            assertEquals("0000000".substring(0, i) + "1", faces(pile));
            // The top card sits in line with its pile's view across the screen.
            assertEquals(pile.view.getX(), pile.cards.get(i).imageView.getX(), 0);
        }
        // The seventh pile's top card and its height are kept so that, after Continue, the same
        // Card object is expected back in the same place rather than a new deal.
        Card top = table.piles.get(12).cards.get(6);
        float y = top.imageView.getY();

        back(main, game);
        // Leaving an unfinished game enables Continue on Main.
        assertTrue(main.get().findViewById(R.id.continue_game).isEnabled());
        GameActivity again = open(main.get(), R.id.continue_game, GameActivity.class);
        assertSame(top, table.piles.get(12).cards.get(6));
        assertEquals(y, top.imageView.getY(), 0);
        // The card's view must now belong to the new screen's root layout, since the old screen is
        // finished.
        assertTrue(((View) top.imageView.getParent()) == again.findViewById(R.id.root));
    }

    @Test
    public void stockTapDealsOneOrThreeFaceUpAndTheEmptyStockTakesTheWasteBack() {
        GameActivity game = open(main().get(), R.id.play, GameActivity.class);
        // Index 23 is the top of the 24-card stock; in the default one-card mode a tap moves it
        // alone to the waste and turns it face up.
        Card top = table.stock.cards.get(23);
        tap(game, top.imageView);
        assertEquals(Arrays.asList(top), table.waste.cards);
        assertEquals(1, top.faceState);

        // Written before the next Play, which deals a fresh game under the three-card draw.
        PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("dial_by_3", true).apply();
        game = open(main().get(), R.id.play, GameActivity.class);
        ArrayList<Card> three = new ArrayList<>(table.stock.cards.subList(21, 24));
        tap(game, table.stock.cards.get(23).imageView);
        // The three cards come off the stock top first, so the stock's index 23 lands at the
        // bottom of the waste and index 21 on its top, all face up.
        assertEquals(Arrays.asList(three.get(2), three.get(1), three.get(0)), table.waste.cards);
        assertEquals("111", faces(table.waste));

        while (table.stock.cards.size() > 0) tap(game, table.stock.cards.get(table.stock.cards.size() - 1).imageView);
        ArrayList<Card> waste = new ArrayList<>(table.waste.cards);
        // Tapping the empty stock's own view turns the whole waste back over: its bottom card
        // becomes the stock top at index 23, its top card index 0, and every card goes face down.
        tap(game, table.stock.view);
        assertEquals(0, table.waste.cards.size());
        assertEquals(24, table.stock.cards.size());
        assertSame(waste.get(0), table.stock.cards.get(23));
        assertSame(waste.get(23), table.stock.cards.get(0));
        assertEquals("000000000000000000000000", faces(table.stock));
    }

    @Test
    public void dragMovesWhatThePileAcceptsAndReturnsTheRest() {
        // A black 5 face down under a red 7 on pile 6, a black 8 on pile 7, a red 6 on pile 8 and
        // a red king on the waste; suits 1 and 2 are black, 3 and 4 red.
        GameActivity game = continued(main(), () -> {
            put(6, 5, 1, 0); put(6, 7, 3, 1);
            put(7, 8, 1, 1);
            put(8, 6, 4, 1);
            put(1, 13, 4, 1);
        });
        Card red7 = card(7, 3), red6 = card(6, 4), king = card(13, 4);
        // The red 7 onto the black 8 one rank above is taken, and the card settles at the target
        // pile's x.
        drag(game, red7, table.piles.get(7));
        assertEquals(Arrays.asList(card(8, 1), red7), table.piles.get(7).cards);
        assertEquals(table.piles.get(7).view.getX(), red7.imageView.getX(), 0);

        float x = red6.imageView.getX(), y = red6.imageView.getY();
        // The red 6 onto the red 7 breaks the colour rule, so the piles are left as they were and
        // the card goes back to the exact place it was dragged from.
        drag(game, red6, table.piles.get(7));
        assertEquals(Arrays.asList(red6), table.piles.get(8).cards);
        assertEquals(x, red6.imageView.getX(), 0);
        assertEquals(y, red6.imageView.getY(), 0);

        // An empty tableau pile takes the king straight from the waste.
        drag(game, king, table.piles.get(9));
        assertEquals(Arrays.asList(king), table.piles.get(9).cards);
        assertEquals(0, table.waste.cards.size());

        // The run 8, 7 goes onto nothing but a red 9 or an empty pile that takes a king.
        drag(game, card(8, 1), table.piles.get(10));
        // Pile 10 is empty and the run is led by an 8, so both cards stay on pile 7.
        assertEquals(2, table.piles.get(7).cards.size());
    }

    @Test
    public void tapSendsACardToTheFoundationThatTakesItAndTurnsUpTheCardBelow() {
        // The ace of suit 2 already on the second foundation; on pile 6 a face-down 9 under the 2
        // of suit 2; on pile 7 the ace of suit 3.
        GameActivity game = continued(main(), () -> {
            put(3, 1, 2, 1);
            put(6, 9, 3, 0);
            put(6, 2, 2, 1);
            put(7, 1, 3, 1);
        });
        // The tapped ace lands on pile 2, the empty first foundation.
        tap(game, card(1, 3).imageView);
        assertEquals(Arrays.asList(card(1, 3)), table.piles.get(2).cards);
        // The 2 goes onto the ace of its own suit on pile 3, and the face-down 9 left on top of
        // pile 6 is turned up, its view included.
        tap(game, card(2, 2).imageView);
        assertEquals(Arrays.asList(card(1, 2), card(2, 2)), table.piles.get(3).cards);
        assertEquals(Arrays.asList(card(9, 3)), table.piles.get(6).cards);
        assertEquals(1, card(9, 3).faceState);
        assertSame(card(9, 3).faceUpDrawable, card(9, 3).imageView.getBackground());
    }

    @Test
    public void theLastCardOnTheFoundationsWinsAndEndsTheGame() {
        ActivityController<Main> main = main();
        GameActivity game = continued(main, () -> {
            // Each suit's 13 cards are stacked in order on foundation 1 + suit, then the king of
            // suit 1 is taken back to pile 6, so a single tap ends the game.
            for (int suit = 1; suit <= 4; suit++)
                for (int rank = 1; rank <= 13; rank++) put(1 + suit, rank, suit, 1);
            put(6, 13, 1, 1);
        });
        assertTrue(table.gameActive);
        tap(game, card(13, 1).imageView);
        assertFalse(table.gameActive);
        // After the win every king must lie at least 1.5 times the longer screen side, less 2,
        // from the origin, thrown well off screen once idle has let the animation finish.
        float far = 1.5f * Math.max(table.screenSize.x, table.screenSize.y) - 2;
        for (int suit = 1; suit <= 4; suit++)
            assertTrue(Math.hypot(card(13, suit).imageView.getX(), card(13, suit).imageView.getY()) >= far);
        back(main, game);
        // A finished game leaves Continue disabled.
        assertFalse(main.get().findViewById(R.id.continue_game).isEnabled());
    }

    @Test
    public void undoRestoresTheTableBeforeTheLastMove() {
        GameActivity game = continued(main(), () -> {
            put(6, 5, 1, 0); put(6, 7, 3, 1);
            put(7, 8, 1, 1);
        });
        Card red7 = card(7, 3);
        float x = red7.imageView.getX(), y = red7.imageView.getY();
        drag(game, red7, table.piles.get(7));
        // Taking the red 7 off has turned the 5 below it face up.
        assertEquals(1, card(5, 1).faceState);

        // One undo must also turn the 5 face down again, put the 7 back where it was dragged from
        // and leave the history empty.
        game.findViewById(R.id.undo).performClick();
        idle();
        assertEquals(Arrays.asList(card(5, 1), red7), table.piles.get(6).cards);
        assertEquals(Arrays.asList(card(8, 1)), table.piles.get(7).cards);
        assertEquals(0, card(5, 1).faceState);
        assertEquals(x, red7.imageView.getX(), 0);
        assertEquals(y, red7.imageView.getY(), 0);
        assertEquals(0, table.history.size());
    }

    @Test
    public void undoShakesWithNothingToUndoOrWhileCardsMove() {
        GameActivity game = open(main().get(), R.id.play, GameActivity.class);
        View undo = game.findViewById(R.id.undo);
        // A fresh deal has no move to undo, so undo rocks its own button.
        assertTrue(shaken(undo, undo)[0]);

        tap(game, table.stock.cards.get(23).imageView);
        tap(game, table.stock.cards.get(22).imageView);
        View root = game.findViewById(R.id.root);
        Card top = table.stock.cards.get(21);
        // A press with no release on the next stock card leaves a touch in progress; undo then
        // rocks its button again and the history keeps its three entries.
        touch(root, MotionEvent.ACTION_DOWN, top.imageView.getX() + 2, top.imageView.getY() + 2);
        assertTrue(shaken(undo, undo)[0]);
        assertEquals(3, table.history.size());
    }

    @Test
    public void hintShakesACardThatCanMoveAndItsTarget() {
        GameActivity game = continued(main(), () -> {
            put(6, 5, 1, 1);
            // A black 5 face up on pile 6; on pile 7 a face-down 9 under the red 6, the one card
            // the 5 can go onto.
            put(7, 9, 2, 0); put(7, 6, 4, 1);
        });
        View hint = game.findViewById(R.id.hint);
        // The card and its target rock while the hint button itself stays still.
        boolean[] rocked = shaken(hint, card(5, 1).imageView, card(6, 4).imageView, hint);
        assertTrue(rocked[0]);
        assertTrue(rocked[1]);
        assertFalse(rocked[2]);

        table.gameActive = false;
        // With the game over, a hint rocks its own button.
        assertTrue(shaken(hint, hint)[0]);
    }

    @Test
    public void hintPointsAtAFoundationThenTheWasteThenTheStock() {
        GameActivity game = continued(main(), () -> {
            // The hints are checked in order: the ace of suit 2 that can reach a foundation, then
            // the waste's red 7 that fits the black 8, then the stock.
            put(6, 1, 2, 1);
            put(7, 8, 1, 1);
            put(1, 7, 3, 1);
        });
        View hint = game.findViewById(R.id.hint);
        CardStack firstFoundation = table.piles.get(2);
        // With both a foundation move and a waste move open, the hint points at the ace and the
        // first foundation pile.
        boolean[] rocked = shaken(hint, card(1, 2).imageView, firstFoundation.view);
        assertTrue(rocked[0]);
        assertTrue(rocked[1]);

        tap(game, card(1, 2).imageView);
        rocked = shaken(hint, card(7, 3).imageView, card(8, 1).imageView);
        assertTrue(rocked[0]);
        assertTrue(rocked[1]);

        drag(game, card(7, 3), table.piles.get(7));
        Card stockTop = table.stock.cards.get(table.stock.cards.size() - 1);
        // With no move left on the table the stock top rocks, and the 7 and 8, already together,
        // stay still.
        rocked = shaken(hint, stockTop.imageView, card(7, 3).imageView, card(8, 1).imageView);
        assertTrue(rocked[0]);
        assertFalse(rocked[1]);
        assertFalse(rocked[2]);
    }

    @Test
    public void pilesAcceptCardsByTheirRules() {
        // No screen is opened: settings are loaded and a game dealt straight on the table so that
        // the piles' rules can be asked directly.
        table.settings.load(RuntimeEnvironment.getApplication());
        table.newGame(RuntimeEnvironment.getApplication());
        CardStack foundation = table.piles.get(2), tableau = table.piles.get(6);
        // Card takes the suit first, then the rank, so this is the ace of suit 3 and the king
        // below is of suit 1.
        ArrayList<Card> ace = new ArrayList<>(Arrays.asList(new Card(3, 1, 1)));
        ArrayList<Card> king = new ArrayList<>(Arrays.asList(new Card(1, 13, 1)));
        ArrayList<Card> run = new ArrayList<>(Arrays.asList(new Card(3, 12, 1), new Card(1, 11, 1)));

        // Empty piles: a foundation takes the ace but not the king, a tableau pile the king but
        // not the ace, and the waste and stock take neither.
        assertTrue(foundation.canAccept(ace));
        assertFalse(foundation.canAccept(king));
        assertTrue(tableau.canAccept(king));
        assertFalse(tableau.canAccept(ace));
        assertFalse(table.waste.canAccept(ace));
        assertFalse(table.stock.canAccept(king));

        foundation.cards.add(ace.get(0));
        // On the ace a foundation takes the next rank of the same suit: a 2 of suit 4 or a 3 of
        // suit 3 is refused, and so is a two-card run.
        assertTrue(foundation.canAccept(new ArrayList<>(Arrays.asList(new Card(3, 2, 1)))));
        assertFalse(foundation.canAccept(new ArrayList<>(Arrays.asList(new Card(4, 2, 1)))));
        assertFalse(foundation.canAccept(new ArrayList<>(Arrays.asList(new Card(3, 3, 1)))));
        assertFalse(foundation.canAccept(run));

        tableau.cards.add(king.get(0));
        // On a black king a tableau pile takes a red queen, alone or leading a run with a black
        // jack, but not a black queen or a red jack.
        assertTrue(tableau.canAccept(run));
        assertTrue(tableau.canAccept(new ArrayList<>(Arrays.asList(new Card(4, 12, 1)))));
        assertFalse(tableau.canAccept(new ArrayList<>(Arrays.asList(new Card(2, 12, 1)))));
        assertFalse(tableau.canAccept(new ArrayList<>(Arrays.asList(new Card(3, 11, 1)))));
    }

    @Test
    public void dealtFaceGivesTheFacesOfEachGameType() {
        table.settings.load(RuntimeEnvironment.getApplication());
        table.newGame(RuntimeEnvironment.getApplication());
        CardStack four = table.piles.get(9), five = table.piles.get(10);
        StringBuilder all = new StringBuilder(), even = new StringBuilder(), odd = new StringBuilder(), top = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // dealtFace takes the game type and the card's index from the bottom: type 0 deals all
            // face up, type 2 only the top, and type 1 alternates so the top card is always up,
            // which shifts the pattern with the pile's length, "0101" for four cards and "10101"
            // for five.
            all.append(four.dealtFace(0, i));
            even.append(four.dealtFace(1, i));
            top.append(four.dealtFace(2, i));
        }
        for (int i = 0; i < 5; i++) odd.append(five.dealtFace(1, i));
        assertEquals("1111", all.toString());
        assertEquals("0101", even.toString());
        assertEquals("10101", odd.toString());
        assertEquals("0001", top.toString());
        // Under type 2 the waste deals face up; under type 0 the stock deals face down.
        assertEquals(1, table.waste.dealtFace(2, 0));
        assertEquals(0, table.stock.dealtFace(0, 0));
    }

    @Test
    public void onlyAFaceUpRunOfAlternatingColoursIsPickedUp() {
        GameActivity game = continued(main(), () -> {
            // Pile 6 holds a black 9 under a black 8, pile 7 a face-down red 10 under a red 5, and
            // pile 8 a red 9.
            put(6, 9, 1, 1); put(6, 8, 2, 1);
            put(7, 10, 3, 0); put(7, 5, 4, 1);
            put(8, 9, 3, 1);
        });
        // The two black cards don't alternate, so grabbing the 9 lifts nothing and pile 6 keeps
        // both.
        drag(game, card(9, 1), table.piles.get(8));
        assertEquals(2, table.piles.get(6).cards.size());
        // A face-down card can't be grabbed either, and pile 8 is left alone.
        drag(game, card(10, 3), table.piles.get(8));
        assertEquals(2, table.piles.get(7).cards.size());
        assertEquals(1, table.piles.get(8).cards.size());
        // No move at all has been recorded.
        assertEquals(0, table.history.size());
    }
}
