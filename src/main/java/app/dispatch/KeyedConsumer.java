/*
 * fe1 consumer that calls za0.a with a stored id, an int and a long, plus each invoked object cast
 * to kd.
 */
package app.dispatch;

import yads.fe1;
import yads.id;
import yads.kd;
import yads.za0;

// The constructor used picks the argument order passed to za0.a.
public final class KeyedConsumer implements fe1 {
    public final int kind;
    public final id owner;
    public final int intArg;
    public final long longArg;

    /**
     * A (long, int) order gives kind 1, the long-first overload of za0.a.
     */
    public KeyedConsumer(id owner, long longArg, int intArg) {
        this.kind = 1; this.owner = owner; this.longArg = longArg; this.intArg = intArg;
    }
    /**
     * An (int, long) order gives kind 0; passing two int literals matches both constructors and
     * does not compile.
     */
    public KeyedConsumer(id owner, int intArg, long longArg) {
        this.kind = 0; this.owner = owner; this.intArg = intArg; this.longArg = longArg;
    }

    @Override public final void invoke(Object o) {
        switch (kind) {
            case 0: za0.a(owner, intArg, longArg, (kd) o); return;
            default: za0.a(owner, longArg, intArg, (kd) o); return;
        }
    }
}
