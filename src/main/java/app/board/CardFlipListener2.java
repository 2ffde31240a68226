/*
 * Runs a card flip as a chain of scaleX animators, all reporting to this one listener. When an
 * animator ends with state 0, the card is at zero width: the face is toggled, the matching
 * drawable is shown, and an animator back to full width starts with state 1. In mode 0, the flip
 * continues until faceState equals target, squeezing the card again whenever a full-width animator
 * ends away from the target. Any other mode flips once. Mode 0 casts owner to SetTheme, and card
 * must be set before the first animator starts.
 */
package app.board;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.DecelerateInterpolator;

import style_7.classicsolitaire_7.SetTheme;

public final class CardFlipListener2 implements Animator.AnimatorListener {
    public Card card;
    /**
     * 0 means the next end callback finishes a squeeze and swaps the face; 1 means it finishes a
     * widening.
     */
    public int state = 0;
    /**
     * Face state that mode 0 stops at: 1 shows faceUpDrawable and 0 shows faceDownDrawable.
     */
    public int target;
    /**
     * 0 keeps flipping until target is reached; any other value does exactly one flip per squeeze.
     */
    public final int mode;
    public final BaseActivity owner;

    public CardFlipListener2(BaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator a) {
    }

    @Override
    public final void onAnimationEnd(Animator a) {
        switch (mode) {
            case 0: {
                // Cleared at each end; onAnimationStart sets it again when the chained animator
                // starts.
                card.animating = false;
                ObjectAnimator o;
                if (state == 0) {
                    card.faceState = card.faceState == 0 ? 1 : 0;
                    // Drawables are rebuilt only when the target face is reached, so any
                    // intermediate flip shows what is already on the card. For example, with
                    // faceState 0 and target 1, the toggle gives 1, which matches, so a fresh face
                    // bitmap is cut from the current card set.
                    if (card.faceState == target) {
                        if (card.faceState == 1) {
                            card.faceUpDrawable = new BitmapDrawable(((SetTheme) owner).getResources(), Card.makeFace(((SetTheme) owner).cardSetBitmap, ((SetTheme) owner).cardUnit, card.rank, card.suit));
                        } else {
                            card.faceDownDrawable = ((SetTheme) owner).cardBackDrawable;
                        }
                    }
                    card.imageView.setBackgroundDrawable(card.faceState == 1 ? card.faceUpDrawable : card.faceDownDrawable);
                    state = 1;
                    o = ObjectAnimator.ofFloat(card.imageView, "scaleX", new float[]{1});
                    o.setDuration(400L);
                    o.setInterpolator(new DecelerateInterpolator());
                } else if (target == card.faceState) {
                    return;
                } else {
                    // Widening ended away from the target, so the card is squeezed again. For
                    // example, with faceState 1 and target 1, the first toggle gives 0, so the
                    // card does a second full flip back to 1.
                    state = 0;
                    o = ObjectAnimator.ofFloat(card.imageView, "scaleX", new float[]{0});
                    o.setDuration(400L);
                    o.setInterpolator(new DecelerateInterpolator());
                }
                // Reusing this listener carries state and target into the next animator of the
                // chain.
                o.addListener(this);
                o.start();
                break;
            }
            default: {
                card.animating = false;
                // Only a squeeze end acts in this mode; a widening end leaves state at 1, so
                // nothing further chains.
                if (state == 0) {
                    card.faceState = card.faceState == 0 ? 1 : 0;
                    card.imageView.setBackgroundDrawable(card.faceState == 1 ? card.faceUpDrawable : card.faceDownDrawable);
                    state = 1;
                    ObjectAnimator o = ObjectAnimator.ofFloat(card.imageView, "scaleX", new float[]{1});
                    o.setDuration(400L);
                    o.setInterpolator(new DecelerateInterpolator());
                    o.addListener(this);
                    o.start();
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator a) {
    }

    @Override
    public final void onAnimationStart(Animator a) {
        // Every mode marks the card as animating for the length of each animator in the chain.
        switch (mode) {
            case 0:
                card.animating = true;
                break;
            default:
                card.animating = true;
        }
    }
}
