/*
 * Base for a context element that also acts as a one-entry context. Fold applies the operation
 * once to this element. Lookup and removal go through ContextOps, and plus checks its argument
 * before handing both contexts to ContextCombiner.
 */
package coroutine.context;

import function.TwoArgFunction;

public abstract class AbstractContextElement implements ContextElement {
    /**
     * Set once by the constructor, and getKey returns this same object.
     */
    public final ElementKey key;

    public AbstractContextElement(ElementKey key) {
        this.key = key;
    }

    @Override // coroutine.context.CoroutineContext
    public final Object fold(Object initial, TwoArgFunction operation) {
        // A single element folds in one step, so folding from an initial value x with operation f
        // gives f(x, this).
        return operation.invoke(initial, this);
    }

    @Override // coroutine.context.CoroutineContext
    public ContextElement get(ElementKey key) {
        return ContextOps.getElement(this, key);
    }

    @Override // coroutine.context.ContextElement
    public final ElementKey getKey() {
        return this.key;
    }

    @Override // coroutine.context.CoroutineContext
    public CoroutineContext minusKey(ElementKey key) {
        return ContextOps.minusElement(this, key);
    }

    @Override // coroutine.context.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        ContextOps.checkParameter(coroutineContext, "context");
        return ContextCombiner.combine(this, coroutineContext);
    }
}
