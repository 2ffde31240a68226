/*
 * Holds the card appearance settings read from the default shared preferences. Call load before
 * reading the fields; until then they keep Java's 0 and false defaults.
 */
package app.board;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class CardPreferences {
    public int cardSet, cardBackColor, cardBackType;
    public boolean stockOnRight;

    public final void load(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        cardSet = settings.getInt("card_set", 0);
        // If a key was never written, the defaults are colour index 2, back type 1, card set 0 and
        // stockOnRight false.
        cardBackColor = settings.getInt("card_back_color_index", 2);
        cardBackType = settings.getInt("card_back_type", 1);
        stockOnRight = settings.getBoolean("is_stock_on_right", false);
    }
}
