/*
 * h72 whose a(int) forwards the value unchanged to the wrapped wb0's b method.
 */
package app.dispatch;

import yads.h72;
import yads.wb0;

public final class IntCallbackAdapter implements h72 {
    public final wb0 callback;

    public IntCallbackAdapter(wb0 callback) { this.callback = callback; }

    public final void a(int value) { callback.b(value); }
}
