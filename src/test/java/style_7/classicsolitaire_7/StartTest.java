/*
 * Launches the app the way the system would: it checks the application object, resolves the
 * launcher intent, builds and sets up that activity, then prints the view tree and checks the main
 * screen's buttons. The print helper walks the tree depth-first, writing one line per view. The
 * game flag is reset first because it is static and shared with tests run earlier in the same
 * process.
 */
package style_7.classicsolitaire_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import coroutine.context.ButtonStyler;

/**
 * Starts the app as Android does: ApplicationMy from the manifest, then the manifest's launcher
 * activity. Prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsMainWithItsButtons() throws Exception {
        // As in a new process: no game from the tests run before.
        Main.gameState.gameActive = false;
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ApplicationMy);
        // The launcher activity is looked up from the manifest at run time, not named in the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start and resume, so the layout exists before
        // any lookup.
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(main.findViewById(android.R.id.content), "  ");

        assertTrue(main instanceof Main);
        assertTrue(ButtonStyler.symbolTypeface != null);
        for (int id : new int[] {R.id.play, R.id.settings, R.id.help, R.id.info, R.id.rate}) {
            assertTrue(main.findViewById(id).isEnabled());
            assertTrue(main.findViewById(id).getBackground() != null);
        }
        // With gameActive cleared above there is no game to continue, so this button must be off.
        assertFalse(main.findViewById(R.id.continue_game).isEnabled());
        // The cards group must hold exactly five children: four plus one more.
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.cards)).getChildCount() - 1);
    }

    static void print(View view, String indent) {
        // getResourceEntryName is called only for real ids, since NO_ID has no resource entry.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + " " + view.getWidth() + "x" + view.getHeight() + (view.isEnabled() ? "" : " (disabled)"));
        // Each level of recursion adds two spaces, so the indent shows the depth.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
