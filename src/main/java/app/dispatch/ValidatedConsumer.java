/*
 * fe1 consumer that passes a stored target and index, plus each invoked sink cast to cd2, to a
 * static zm0 method chosen by kind.
 */
package app.dispatch;

import yads.cd2;
import yads.fe1;
import yads.nk1;
import yads.vc2;
import yads.zm0;

// The target is a vc2 for kinds 0 and 1, an nk1 otherwise.
public final class ValidatedConsumer implements fe1 {
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * The index comes first and the target last, unlike the field order.
     */
    public ValidatedConsumer(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object sink) {
        switch (kind) {
            case 0: zm0.a((vc2) target, index, (cd2) sink); return;
            case 1: zm0.b((vc2) target, index, (cd2) sink); return;
            // This is the nk1 overload of zm0.a; a target of the wrong type for its kind throws
            // ClassCastException.
            default: zm0.a((nk1) target, index, (cd2) sink); return;
        }
    }
}
