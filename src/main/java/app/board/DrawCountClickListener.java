/*
 * Handles the draw-one or draw-three selector when no card is moving. A changed tag is stored in
 * dealBy3 and in the "dial_by_3" default preference. If the stock then holds enough cards, the
 * waste cards are re-spread, and one or three stock cards are moved onto the waste and animated
 * into place as a preview of the new draw count.
 */
package app.board;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;

import style_7.classicsolitaire_7.Settings;
import util.ListUtil;

public final class DrawCountClickListener implements View.OnClickListener {
    public final Settings th;

    public DrawCountClickListener(Settings th) {
        this.th = th;
    }

    @Override
    public void onClick(View v) {

        // Clicks are ignored while any card moves.
        if (!th.hasMovingCard()) {
            // The tag must be an Integer; a null tag fails on unboxing and any other type fails
            // the cast.
            int newCount = (Integer) v.getTag();
            // Tag 1 means draw three and any other value means draw one; the current setting is
            // mapped the same way before comparing.
            if (newCount != (th.dealBy3 ? 1 : 0)) {
                th.dealBy3 = newCount == 1;
                PreferenceManager.getDefaultSharedPreferences(th)
                        .edit()
                        .putBoolean("dial_by_3", th.dealBy3)
                        .apply();
                th.setResult(Activity.RESULT_OK, new Intent());
                th.animateDrawButtons();
                int newDraw = th.dealBy3 ? 3 : 1;
                Card c;
                int a;
                // If the stock has fewer cards than newDraw, nothing moves on the table, but the
                // setting is still saved.
                if (th.stock.cards.size() >= newDraw) {
                    CardStack s = th.waste;
                    int unit = th.cardUnit;
                    boolean stockOnRight = th.options.stockOnRight;

                    if(s.cascading){
                        int from, delta, count = 0;
                        ArrayList<Card> cards = s.cards;
                        // newDraw is always 1 or 3 here, so the first branch is taken and the walk
                        // runs from index 0 upward.
                        if (newDraw > 0) {
                            from = 0;
                            delta = 1;
                        } else {
                            from = cards.size() - 1;
                            delta = -1;
                        }
                        // Cards already at their new x are skipped, and only moved cards raise
                        // count, so the delay argument grows by 50 per moved card; for example,
                        // the third moved card gets 100.
                        for (a = from;a >= 0 && a < cards.size();a += delta) {
                            c = cards.get(a);
                            int x = s.computeX(a, unit, newDraw, stockOnRight);
                            if (x == c.imageView.getX()) {
                                continue;
                            }
                            c.moveTo(x, s.computeY(a, unit, 1, 0), a + 1, 250, count * 50, false);
                            count++;
                        }
                    }
                    // Moves newDraw cards, one at a time, from the stock list to the end of the
                    // waste list.
                    for (a = 0;a < newDraw;a++) {
                        c = ListUtil.fromEnd(th.stock.cards, 1);
                        th.stock.cards.remove(c);
                        th.waste.cards.add(c);
                    }
                    // With newDraw 3, a runs 2, 1, 0: the card at waste index size-3 gets z 1002
                    // and a delay argument of 0, and the last card gets z 1000 and a delay
                    // argument of -2.
                    for (a = newDraw - 1;a >= 0;a--) {
                        c = th.waste.cards.get(th.waste.cards.size() - 1 - a);
                        int x = th.waste.computeX(th.waste.cards.size() - 1 - a, th.cardUnit, 0, stockOnRight);
                        int y = th.waste.computeY(th.waste.cards.size() - 1 - a, th.cardUnit, th.screenSize.y, 0);
                        c.imageView.setZ(1000 + a);
                        c.moveTo(x, y, th.waste.cards.size() - a, 0, -(newDraw - 1 - a), true);
                    }
                }
            }
        }
    }
}
