/*
 * Runnable that calls b() on the stored wn2 when kind is 0, and a() for any other kind.
 */
package app.dispatch;

import yads.wn2;

public final class PairTaskRunner implements Runnable {
    public final int kind;
    public final wn2 target;

    public PairTaskRunner(wn2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: target.b(); return;
            default: target.a(); return;
        }
    }
}
