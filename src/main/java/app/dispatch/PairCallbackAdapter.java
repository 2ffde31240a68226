package app.dispatch;

import yads.c53;
import yads.hl1;
import yads.qn;
import yads.wx;

// Passes the stored argument along with the callback's values to the target.
public final class PairCallbackAdapter implements hl1 {
    public final wx target;
    public final Object argument;

    public PairCallbackAdapter(wx target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    /**
     * The stored argument goes first, ahead of the two callback values, which keep their order.
     */
    @Override public final void a(qn a, c53 b) { target.a(argument, a, b); }
}
