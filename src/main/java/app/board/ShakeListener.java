/*
 * Rocks a view with shrinking swings. shake sets a 10 degree target, and the end of each 75 ms
 * rotation starts the next one from the same listener. Only the first step can wait 375 ms.
 */
package app.board;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class ShakeListener implements Animator.AnimatorListener {
    public View view;
    public int angle;

    public ShakeListener() {
        angle = 0;
    }

    public void shake(View view, boolean addDelay) {
        this.view = view;
        angle = 10;
        animateRotation(addDelay);
    }

    public void animateRotation(boolean addDelay) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", angle).setDuration(75);
        rotation.addListener(this);
        if (addDelay) {
            rotation.setStartDelay(375);
        }
        rotation.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The magnitude drops by one and the sign flips each step: 10, -9, 8 and so on down to -1,
        // then 0. The swing to 0 ends the chain after 11 rotations.
        if (Math.abs(angle) > 0) {
            angle = angle > 0
                    ? angle - 1
                    : angle + 1;
            angle *= -1;
            animateRotation(false);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
