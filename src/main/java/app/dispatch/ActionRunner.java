/*
 * Runnable that passes the stored dj2 to one of three static dj2 methods, chosen once by kind at
 * construction.
 */
package app.dispatch;

import yads.dj2;

public final class ActionRunner implements Runnable {
    public final int kind;
    public final dj2 target;

    public ActionRunner(dj2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: dj2.a(target); return;
            case 1: dj2.c(target); return;
            // Every kind other than 0 and 1 reaches b.
            default: dj2.b(target); return;
        }
    }
}
