package app.dispatch;

import yads.g33;
import yads.gd0;
import yads.sd0;

public final class LazyProvider implements g33 {
    public final int kind;

    public LazyProvider(int kind) { this.kind = kind; }

    @Override
    public final Object get() {
        switch (kind) {
            // Kind 0 builds a new gd0 on every get(). Other kinds delegate to sd0.a().
            case 0: return new gd0();
            default: return sd0.a();
        }
    }
}
