/*
 * Finishes one card move, set up by Card.animateMove and by the stock recycle in TouchHandler. At
 * start it marks the card busy and lifts it to startZ when that is positive. If a table is given,
 * it also flips up a face-down top card on each non-empty stacked pile. At end it sets endZ,
 * clears the busy flag, flips a face-down card up if flipOnEnd is set, and lets the table run
 * pending moves.
 */
package app.board;

import android.animation.Animator;

import util.ListUtil;

public final class MoveEndListener implements Animator.AnimatorListener {
    public Card card;
    public GameTable table;
    public int endZ;
    public int startZ;
    public boolean flipOnEnd;

    @Override
    public void onAnimationStart(Animator animation) {
        card.animating = true;
        if (startZ > 0) {
            card.imageView.setZ(startZ);
        }
        if (table != null) {
            for (int i = 0; i < table.piles.size(); i++) {
                CardStack stackSlot = table.piles.get(i);
                if (!stackSlot.stacked || stackSlot.cards.size() <= 0) {
                    continue;
                }
                Card top = ListUtil.fromEnd(stackSlot.cards, 1);
                if (top.faceState == 0) {
                    top.flip(0);
                }
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        card.imageView.setZ(endZ);
        card.animating = false;
        if (flipOnEnd && card.faceState == 0) {
            card.flip(0);
        }
        if (table != null) {
            table.runPendingMoves();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
