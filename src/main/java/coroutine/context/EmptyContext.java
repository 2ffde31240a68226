/*
 * Context holding no elements. Fold returns the initial value untouched, get yields null, minusKey
 * returns this object and plus returns its argument. This makes it the identity when contexts are
 * combined.
 */
package coroutine.context;

import java.io.Serializable;

import function.TwoArgFunction;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override // coroutine.context.CoroutineContext
    public final Object fold(Object initial, TwoArgFunction operation) {
        return initial;
    }

    @Override // coroutine.context.CoroutineContext
    public final ContextElement get(ElementKey key) {
        // The key still goes through the parameter check even though the answer is always null.
        ContextOps.checkParameter(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        // Every instance hashes to 0, whatever its identity.
        return 0;
    }

    @Override // coroutine.context.CoroutineContext
    public final CoroutineContext minusKey(ElementKey key) {
        ContextOps.checkParameter(key, "key");
        return this;
    }

    @Override // coroutine.context.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        ContextOps.checkParameter(coroutineContext, "context");
        // Adding anything to the empty context gives back that same context object, not a copy.
        return coroutineContext;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
