/*
 * Supplier-style g33 that builds a value from the stored Context on every get(), with nothing
 * cached, using one of four rm0 factories chosen by kind.
 */
package app.dispatch;

import android.content.Context;

import yads.g33;
import yads.rm0;

public final class ContextServiceProvider implements g33 {
    public final int kind;
    public final Context context;

    public ContextServiceProvider(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: return rm0.a(context);
            case 1: return rm0.b(context);
            case 2: return rm0.c(context);
            // Kind 3 and any other unlisted value, negatives included, use d.
            default: return rm0.d(context);
        }
    }
}
