/*
 * Forwards each interface call to the wrapped zm0, casting the untyped first argument to cd2 where
 * zm0 expects one.
 */
package app.dispatch;

import yads.cd2;
import yads.dn0;
import yads.en0;
import yads.fe1;
import yads.ge1;
import yads.yt0;
import yads.zm0;

// Adapts zm0 to several single-method interfaces.
public final class ConsumerBridge implements ge1, en0, fe1 {
    public final zm0 target;

    public ConsumerBridge(zm0 target) { this.target = target; }

    @Override public final void a(Object self, yt0 info) { target.a((cd2) self, info); }
    public final void b(dn0 track) { target.b(track); }
    /**
     * Maps to zm0's cd2 overload of b, not the dn0 one used above; a non-cd2 argument throws
     * ClassCastException.
     */
    @Override public final void invoke(Object self) { target.b((cd2) self); }
}
