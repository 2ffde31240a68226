/*
 * Keeps the card's animating flag true from the start of each animator it listens to until that
 * animator ends; cancel and repeat leave the flag unchanged.
 */
package app.board;

import android.animation.Animator;

public final class AnimatingListener implements Animator.AnimatorListener {
    /**
     * Must be set before the animator starts, or the start and end callbacks throw a
     * NullPointerException.
     */
    public Card card;

    @Override
    public final void onAnimationCancel(Animator a) {
    }

    @Override
    public final void onAnimationEnd(Animator a) {
        card.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator a) {
    }

    @Override
    public final void onAnimationStart(Animator a) {
        card.animating = true;
    }
}
