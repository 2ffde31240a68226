/*
 * Function that passes the stored m4.l_2 and each input to eu0.a for kind 0, or to jf1.a for any
 * other kind, returning that result unchanged.
 */
package app.dispatch;

import java.util.function.Function;

import yads.eu0;
import yads.jf1;

public final class FunctionAdapter implements Function {
    public final int kind;
    public final m4.l_2 owner;

    public FunctionAdapter(m4.l_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 0: return eu0.a(owner, t);
            default: return jf1.a(owner, t);
        }
    }
}
