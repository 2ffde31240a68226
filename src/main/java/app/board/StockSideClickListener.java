/*
 * Moves the stock to the other side of the table. When a different side tag is tapped and no card
 * is moving, the flag is saved to settings and to the "is_stock_on_right" preference, the arrow
 * selectors animate, and the piles are laid out again. Then every card in every pile slides to its
 * recomputed x over 1000 ms.
 */
package app.board;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import style_7.classicsolitaire_7.SetTheme;

public final class StockSideClickListener implements View.OnClickListener {
    public final SetTheme th;

    public StockSideClickListener(SetTheme th) {
        this.th = th;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while any card moves.
        if (!th.hasMovingCard()) {
            // The tag must be an Integer; a null tag fails on unboxing and any other type fails
            // the cast.
            int newSide = (Integer) v.getTag();
            // Tag 1 means right and any other value means left.
            if (newSide != (th.settings.stockOnRight ? 1 : 0)) {
                th.settings.stockOnRight = newSide == 1;
                PreferenceManager.getDefaultSharedPreferences(th)
                        .edit()
                        .putBoolean("is_stock_on_right", th.settings.stockOnRight)
                        .apply();
                th.setResult(Activity.RESULT_OK, new Intent());
                th.animateArrowSelectors();
                th.layoutPiles();

                Card c;
                ObjectAnimator o;
                AnimatingListener l;
                for (int a = 0;a < th.piles.size();a++) {
                    CardStack stack = th.piles.get(a);
                    for (int b = 0;b < stack.cards.size();b++) {
                        c = stack.cards.get(b);
                        // Only the X property is animated, so y and z are left as they are; every
                        // pile is given a draw count of 0.
                        o = ObjectAnimator.ofFloat(c.imageView, "X", stack.computeX(b, th.cardUnit, 0, th.settings.stockOnRight));
                        o.setDuration(1000);
                        o.setInterpolator(new DecelerateInterpolator());
                        // Each card gets its own AnimatingListener, so its animating flag stays
                        // set while it slides.
                        l = new AnimatingListener();
                        l.card = c;
                        o.addListener(l);
                        o.start();
                    }
                }
            }
        }
    }
}
