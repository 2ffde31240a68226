/*
 * Handles a tap on a card-back style selector when no card is moving: the tapped view's Integer
 * tag becomes the new back type, which is written to the settings object and to the
 * "card_back_type" default preference, after which the back selectors animate and the card backs
 * are redrawn.
 */
package app.board;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import style_7.classicsolitaire_7.SetTheme;

public final class CardBackTypeClickListener implements View.OnClickListener {
    public final SetTheme th;

    public CardBackTypeClickListener(SetTheme th) {
        this.th = th;
    }

    @Override
    public void onClick(View v) {

        // Clicks are ignored while any card moves.
        if (!th.hasMovingCard()) {
            // The tag must be an Integer; a null tag fails on unboxing and any other type fails
            // the cast.
            int newType = (Integer) v.getTag();
            if (newType != th.settings.cardBackType) {
                th.settings.cardBackType = newType;
                PreferenceManager.getDefaultSharedPreferences(th)
                        .edit()
                        .putInt("card_back_type", th.settings.cardBackType)
                        .apply();
                // Set only after a real change, so tapping the current back type leaves the
                // activity result as it was.
                th.setResult(Activity.RESULT_OK, new Intent());
                th.animateBackSelectors();
                th.updateCardBacks();
            }
        }
    }
}
