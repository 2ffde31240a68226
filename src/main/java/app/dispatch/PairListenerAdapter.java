/*
 * hl1 that forwards each qn and c53 pair unchanged to the wrapped pl1, keeping no other state.
 */
package app.dispatch;

import yads.c53;
import yads.hl1;
import yads.pl1;
import yads.qn;

public final class PairListenerAdapter implements hl1 {
    public final pl1 listener;

    public PairListenerAdapter(pl1 listener) { this.listener = listener; }

    @Override public final void a(qn a, c53 b) { listener.a(a, b); }
}
