/*
 * fe1 consumer that applies one of nine static zm0 operations to the stored vc2 and the invoked
 * sink, the operation fixed by kind.
 */
package app.dispatch;

import yads.cd2;
import yads.fe1;
import yads.vc2;
import yads.zm0;

public final class RenderActionDispatcher implements fe1 {
    public final int kind;
    public final vc2 target;

    public RenderActionDispatcher(vc2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Object sink) {
        // Kinds 0 to 2 map to g, h and i, kinds 3 to 7 to a through e, and any other kind to f.
        switch (kind) {
            case 0: zm0.g(target, (cd2) sink); return;
            case 1: zm0.h(target, (cd2) sink); return;
            case 2: zm0.i(target, (cd2) sink); return;
            case 3: zm0.a(target, (cd2) sink); return;
            case 4: zm0.b(target, (cd2) sink); return;
            case 5: zm0.c(target, (cd2) sink); return;
            case 6: zm0.d(target, (cd2) sink); return;
            case 7: zm0.e(target, (cd2) sink); return;
            default: zm0.f(target, (cd2) sink); return;
        }
    }
}
