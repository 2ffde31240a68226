/*
 * Handles a tap on a game-type selector when no card is moving: a tag that differs from gameType
 * is stored there and in the "game_type" default preference, the activity result is set to OK, and
 * the layout animates.
 */
package app.board;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import style_7.classicsolitaire_7.Settings;

public final class GameTypeClickListener implements View.OnClickListener {
    public final Settings th;

    public GameTypeClickListener(Settings th) {
        this.th = th;
    }

    @Override
    public void onClick(View v) {

        // Clicks are ignored while any card moves.
        if (!th.hasMovingCard()) {
            // The tag must be an Integer; a null tag fails on unboxing and any other type fails
            // the cast.
            int newType = (Integer) v.getTag();
            if (newType != th.gameType) {
                th.gameType = newType;
                PreferenceManager.getDefaultSharedPreferences(th).edit().putInt("game_type", th.gameType).apply();
                th.setResult(Activity.RESULT_OK, new Intent());
                th.animateLayout();
            }
        }
    }
}
