/*
 * Binds an oi2 to a fixed choice among its three methods, so the call can be queued as a Runnable
 * and made later.
 */
package app.dispatch;

import yads.oi2;

// Runs one of the target's actions, selected by kind.
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final oi2 target;

    public ActionRunnable(oi2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: target.g(); return;
            case 1: target.e(); return;
            // Any kind other than 0 or 1, negatives included, runs f().
            default: target.f(); return;
        }
    }
}
