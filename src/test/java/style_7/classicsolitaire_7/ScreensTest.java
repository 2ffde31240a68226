/*
 * Opens each screen beside the game table the way a user reaches it, under Robolectric, and checks
 * what it saves to the default shared preferences, the card tables it stages and the game it
 * changes. Settings and SetTheme are driven through the card views they lay out, and their choices
 * are read back as preference keys. Help is paged through its fragments, and Authors, rate, the
 * interstitial and a test activity are judged by what they show or start. Player's helpers do the
 * opening, leaving and idling.
 */
package style_7.classicsolitaire_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static style_7.classicsolitaire_7.Player.*;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.board.Card;
import app.board.CardStack;
import app.board.DealFragment;
import app.board.DemoSetupFragment;
import app.board.GameFragment;
import app.board.GameTable;
import app.board.InterstitialLoader;
import app.board.StockRecycleFragment;
import app.board.WinDemoFragment;
import j.a.q;

/**
 * The screens beside the game table, each opened as a user opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The application's default preferences, where the screens keep keys such as "dial_by_3",
     * "game_type" and "card_set".
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The colour of a drawable's centre pixel, used to compare card faces and backs by what they
     * show; the drawable must be a BitmapDrawable or the cast throws.
     */
    static int centre(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void settingsSwitchDrawCountAndGameTypeForTheNextGame() {
        ActivityController<Main> main = main();
        Settings settings = open(main.get(), R.id.settings, Settings.class);
        // The preview opens dealt for one-card draws: 23 cards in the stock and one on the waste.
        assertEquals(23, settings.stock.cards.size());
        assertEquals(1, settings.waste.cards.size());

        // Choosing three-card draws saves the key and deals three more onto the preview's waste, 1
        // + 3 = 4.
        settings.drawButtons[1].imageView.performClick();
        idle();
        assertTrue(prefs().getBoolean("dial_by_3", false));
        assertEquals(4, settings.waste.cards.size());
        // The choice is lifted two card units, the gap between two preview rows.
        float lift = settings.positions[2].y - settings.positions[1].y;
        // The chosen draw button is raised by that lift above the row at positions[4], and the
        // other stays on the row.
        assertEquals(settings.positions[4].y - lift, settings.drawButtons[1].imageView.getY(), 0);
        assertEquals(settings.positions[4].y, settings.drawButtons[0].imageView.getY(), 0);

        // Choosing game type 0 saves it, where 2 is read when the key is missing, and every card
        // of the preview's stacked piles turns face up.
        settings.typePreviews[0][0].imageView.performClick();
        idle();
        assertEquals(0, prefs().getInt("game_type", 2));
        assertEquals(settings.positions[1].y - lift, settings.typePreviews[0][0].imageView.getY(), 0);
        assertEquals(settings.positions[1].y, settings.typePreviews[2][0].imageView.getY(), 0);
        for (CardStack pile : settings.piles)
            if (pile.stacked)
                for (Card card : pile.cards) assertEquals(1, card.faceState);
        back(main, settings);

        // The next Play deals under both choices: the seventh tableau pile all face up and three
        // cards to the waste per stock tap.
        GameActivity game = open(main.get(), R.id.play, GameActivity.class);
        GameTable table = Main.gameState;
        for (Card card : table.piles.get(12).cards) assertEquals(1, card.faceState);
        tap(game, table.stock.cards.get(23).imageView);
        assertEquals(3, table.waste.cards.size());
    }

    @Test
    public void settingsIgnoreATapOnTheCurrentChoiceOrWhileCardsMove() {
        Settings settings = open(main().get(), R.id.settings, Settings.class);
        // Draw button 0 and type preview 2 are the current choices, so these taps change nothing:
        // no key is written and the screen's result stays cancelled.
        settings.drawButtons[0].imageView.performClick();
        settings.typePreviews[2][1].imageView.performClick();
        idle();
        assertEquals(1, settings.waste.cards.size());
        assertFalse(prefs().contains("dial_by_3"));
        assertFalse(prefs().contains("game_type"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());

        // The two clicks come with no idle between them, so the draw choice goes through while the
        // type choice, made as its cards still move, is not saved.
        settings.drawButtons[1].imageView.performClick();
        settings.typePreviews[0][0].imageView.performClick();
        idle();
        assertEquals(4, settings.waste.cards.size());
        assertFalse(prefs().contains("game_type"));
    }

    @Test
    public void setThemeSavesEachChoiceAndTheGameTakesIt() {
        GameActivity game = open(main().get(), R.id.play, GameActivity.class);
        GameTable table = Main.gameState;
        // The top and bottom cards of the seventh tableau pile, one face up and one face down, so
        // that both sides can be checked after the theme changes.
        Card top = table.piles.get(12).cards.get(6);
        Card hidden = table.piles.get(12).cards.get(0);
        // The face's centre colour before the change, to tell afterwards that the face was
        // redrawn.
        int face = centre(top.faceUpDrawable);
        SetTheme theme = open(game, R.id.settings, SetTheme.class);
        Card sample = theme.piles.get(2).cards.get(0);
        Drawable sampleFace = sample.imageView.getBackground();

        // Each choice waits for the cards that the one before turns.
        for (Card choice : new Card[] {theme.setSelectors[2], theme.backSelectors[0], theme.colorSelectors[0], theme.arrowButtons[1]}) {
            choice.imageView.performClick();
            idle();
        }
        assertEquals(2, prefs().getInt("card_set", 0));
        assertEquals(0, prefs().getInt("card_back_type", 1));
        assertEquals(0, prefs().getInt("card_back_color_index", 2));
        assertTrue(prefs().getBoolean("is_stock_on_right", false));
        // Each choice ends raised above an unchosen selector of its row.
        assertTrue(theme.setSelectors[2].imageView.getY() < theme.setSelectors[0].imageView.getY());
        assertTrue(theme.backSelectors[0].imageView.getY() < theme.backSelectors[1].imageView.getY());
        assertTrue(theme.colorSelectors[0].imageView.getY() < theme.colorSelectors[2].imageView.getY());
        assertTrue(theme.arrowButtons[1].imageView.getY() < theme.arrowButtons[0].imageView.getY());
        // The sample's view gets a new drawable whose centre matches its own face-up drawable.
        assertNotSame(sampleFace, sample.imageView.getBackground());
        assertEquals(centre(sample.imageView.getBackground()), centre(sample.faceUpDrawable));

        theme.findViewById(R.id.back).performClick();
        assertTrue(theme.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(theme).getResultCode());
        // Handing the OK result to the game screen redraws its cards: a new face colour, current
        // drawables on the views, the first back colour on face-down cards and the stock to the
        // right of the seventh tableau pile.
        shadowOf(game).receiveResult(theme.getIntent(), shadowOf(theme).getResultCode(), shadowOf(theme).getResultIntent());
        assertTrue(face != centre(top.faceUpDrawable));
        assertSame(top.faceUpDrawable, top.imageView.getBackground());
        assertSame(hidden.faceDownDrawable, hidden.imageView.getBackground());
        assertEquals(SetTheme.BACK_COLORS[0], centre(hidden.faceDownDrawable));
        assertTrue(table.stock.view.getX() > table.piles.get(12).view.getX());
    }

    @Test
    public void helpPagesThroughFiveStagedTablesThatPlayTheirScripts() {
        Help help = open(main().get(), R.id.help, Help.class);
        TextView label = help.findViewById(R.id.info);
        View back = help.findViewById(R.id.back), forward = help.findViewById(R.id.forward);
        // Help opens on page 1 of five with back disabled; each page is a fragment in the
        // container that keeps a GameTable of its own.
        assertEquals("1 / 5", label.getText().toString());
        assertFalse(back.isEnabled());
        GameTable table = ((GameFragment) help.getFragmentManager().findFragmentById(R.id.container)).table;
        // Page 1 stages a full foundation of 13 cards.
        assertEquals(13, table.piles.get(2).cards.size());

        forward.performClick();
        idle();
        table = ((DealFragment) help.getFragmentManager().findFragmentById(R.id.container)).table;
        CardStack run = table.piles.get(8);
        // Page 2 stages a five-card run from a king down to a 9.
        assertEquals(5, run.cards.size());
        assertEquals(13, run.cards.get(0).rank);
        assertEquals(9, run.cards.get(4).rank);

        forward.performClick();
        idle();
        table = ((WinDemoFragment) help.getFragmentManager().findFragmentById(R.id.container)).table;
        // Page 3 has an empty stock and three cards on the waste; page 4 has the three back in the
        // stock and the waste empty.
        assertEquals(0, table.stock.cards.size());
        assertEquals(3, table.waste.cards.size());

        forward.performClick();
        idle();
        table = ((StockRecycleFragment) help.getFragmentManager().findFragmentById(R.id.container)).table;
        assertEquals(3, table.stock.cards.size());
        assertEquals(0, table.waste.cards.size());

        forward.performClick();
        idle();
        table = ((DemoSetupFragment) help.getFragmentManager().findFragmentById(R.id.container)).table;
        assertEquals(3, table.piles.get(8).cards.size());
        assertEquals(3, table.piles.get(8).cards.get(2).rank);
        // On the last page forward is disabled, and back returns to page 4's fragment.
        assertEquals("5 / 5", label.getText().toString());
        assertTrue(back.isEnabled());
        assertFalse(forward.isEnabled());

        back.performClick();
        idle();
        assertEquals("4 / 5", label.getText().toString());
        assertTrue(help.getFragmentManager().findFragmentById(R.id.container) instanceof StockRecycleFragment);
    }

    @Test
    public void authorsShowTheCreditsAndTheChosenSetDrifting() {
        // Card set 1 is chosen, so the drifting cards are expected to show the card_set_1 sheet.
        prefs().edit().putInt("card_set", 1).apply();
        Authors authors = open(main().get(), R.id.info, Authors.class);
        ViewGroup credits = authors.findViewById(R.id.ll);
        assertEquals(authors.getString(R.string.app_name), ((TextView) credits.getChildAt(0)).getText().toString());
        ViewGroup root = authors.findViewById(R.id.root);
        // The root holds 53 views, the first 52 of them the cards, each one animated.
        assertEquals(53, root.getChildCount());
        // Each card's centre pixel is expected to match this top-left pixel of the sheet.
        int sheet = BitmapFactory.decodeResource(authors.getResources(), R.drawable.card_set_1).getPixel(0, 0);
        for (int i = 0; i < 52; i++) {
            ImageView card = (ImageView) root.getChildAt(i);
            assertNotNull(card.getAnimation());
            assertEquals(sheet, centre(card.getBackground()));
        }
    }

    @Test
    public void rateOpensTheStorePageOrSaysItCannot() {
        Main main = main().get();
        // The first press starts a view intent whose address ends with this app's package id, and
        // no toast appears.
        main.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("?id=" + main.getPackageName()));
        assertNull(ShadowToast.getTextOfLatestToast());

        // With activity checking on, Robolectric refuses to start an intent that no activity
        // handles, and the screen shows ":(" instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.rate).performClick();
        assertEquals(":(", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playShowsAnInterstitialFromTheSecondGameOn() {
        // Cleared first, since the field is static and keeps its value from other tests.
        InterstitialLoader.interstitialAd = null;
        ActivityController<Main> main = main();
        back(main, open(main.get(), R.id.play, GameActivity.class));
        // The first game shows no ad and none has been loaded.
        assertNull(InterstitialLoader.interstitialAd);
        back(main, open(main.get(), R.id.play, GameActivity.class));
        // By the second Play an ad has been loaded into the field.
        Object loaded = InterstitialLoader.interstitialAd;
        assertNotNull(loaded);
        open(main.get(), R.id.play, GameActivity.class);
        // The third Play leaves the same ad object in the field.
        assertSame(loaded, InterstitialLoader.interstitialAd);
    }

    @Test
    public void testActivityShowsItsView() {
        // setup runs the activity from creation through resume, so its content view is in place
        // before it is read.
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof q);
    }
}
