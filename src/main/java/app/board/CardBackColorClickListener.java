/*
 * Handles a tap on a card-back colour selector when no card is moving: the tapped view's Integer
 * tag becomes the new colour index, which is written to the settings object and to the
 * "card_back_color_index" default preference, after which the selectors animate and the card backs
 * are redrawn.
 */
package app.board;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import style_7.classicsolitaire_7.SetTheme;

public final class CardBackColorClickListener implements View.OnClickListener {
    public final SetTheme th;

    public CardBackColorClickListener(SetTheme th) {
        this.th = th;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while any card moves.
        if (!th.hasMovingCard()) {
            // The tag must be an Integer; a null tag fails on unboxing and any other type fails
            // the cast.
            int newColor = (Integer) v.getTag();
            // Tapping the colour already chosen does nothing, so there is no preference write,
            // result change or redraw.
            if (newColor != th.settings.cardBackColor) {
                th.settings.cardBackColor = newColor;
                PreferenceManager.getDefaultSharedPreferences(th)
                        .edit()
                        .putInt("card_back_color_index", th.settings.cardBackColor)
                        .apply();
                th.setResult(Activity.RESULT_OK, new Intent());
                th.animateColorSelectors();
                th.updateCardBacks();
            }
        }
    }
}
