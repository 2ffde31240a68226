/*
 * fe1 consumer that passes a stored id, iv0 and ka0, plus each invoked object cast to kd, to za0.b
 * for kind 0 or to za0.a for any other kind.
 */
package app.dispatch;

import yads.fe1;
import yads.id;
import yads.iv0;
import yads.ka0;
import yads.kd;
import yads.za0;

public final class SourceConsumer implements fe1 {
    public final int kind;
    public final id owner;
    public final iv0 first;
    public final ka0 second;

    public SourceConsumer(id owner, iv0 first, ka0 second, int kind) {
        this.kind = kind; this.owner = owner; this.first = first; this.second = second;
    }

    @Override
    public final void invoke(Object o) {
        switch (kind) {
            case 0: za0.b(owner, first, second, (kd) o); return;
            default: za0.a(owner, first, second, (kd) o); return;
        }
    }
}
