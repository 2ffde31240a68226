/*
 * Runnable that holds a call and its arguments until run(): either the static rp0.a with a long
 * and two m4.a values, or ug3.a on a stored receiver.
 */
package app.dispatch;

import yads.rp0;
import yads.ug3;

// The constructor used sets kind, which decides how first and second are used in run().
public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final long longArg;

    /**
     * Sets kind 0; run() casts both objects back to m4.a.
     */
    public DeferredCall(long longArg, m4.a receiver, m4.a arg) {
        this.kind = 0; this.longArg = longArg; this.first = receiver; this.second = arg;
    }

    /**
     * Sets kind 1; arg may be any Object and is passed with longArg last.
     */
    public DeferredCall(ug3 receiver, Object arg, long longArg) {
        this.kind = 1; this.first = receiver; this.second = arg; this.longArg = longArg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: rp0.a(longArg, (m4.a) first, (m4.a) second); return;
            default: ((ug3) first).a(second, longArg); return;
        }
    }
}
