/*
 * Handles a tap on a card-set selector when no card is moving: the tapped view's Integer tag
 * becomes the new set index, which is written to the settings object and to the "card_set" default
 * preference, after which the set selectors animate and the card set is reloaded.
 */
package app.board;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import style_7.classicsolitaire_7.SetTheme;

public final class CardSetClickListener implements View.OnClickListener {
    public final SetTheme th;

    public CardSetClickListener(SetTheme th) {
        this.th = th;
    }

    @Override
    public void onClick(View v) {

        // Clicks are ignored while any card moves.
        if (!th.hasMovingCard()) {
            // The tag must be an Integer; a null tag fails on unboxing and any other type fails
            // the cast.
            int newSet = (Integer) v.getTag();
            if (newSet != th.settings.cardSet) {
                th.settings.cardSet = newSet;
                PreferenceManager.getDefaultSharedPreferences(th)
                        .edit()
                        .putInt("card_set", th.settings.cardSet)
                        .apply();
                th.setResult(Activity.RESULT_OK, new Intent());
                th.animateSetSelectors();
                // Runs only after settings.cardSet already holds the new index.
                th.loadCardSet();
            }
        }
    }
}
