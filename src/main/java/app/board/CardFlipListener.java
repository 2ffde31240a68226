/*
 * Runs both halves of a card flip with one listener. The first end, while halfway is false, shows
 * the drawable for the card's new faceState and starts a 200 ms widen back to full scaleX with
 * this same listener. The second end clears animating. Both starts set it.
 */
package app.board;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

public final class CardFlipListener implements Animator.AnimatorListener {
    public Card card;
    public boolean halfway;

    @Override
    public void onAnimationStart(Animator animation) {
        card.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!halfway) {
            halfway = true;
            card.imageView.setBackgroundDrawable(
                    card.faceState == 1
                            ? card.faceUpDrawable
                            : card.faceDownDrawable);
            ObjectAnimator face = ObjectAnimator.ofFloat(card.imageView, "scaleX", 1).setDuration(200);
            face.setInterpolator(new DecelerateInterpolator());
            face.addListener(this);
            face.start();
        } else {
            card.animating = false;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
