/*
 * Contract for a keyed set of elements: fold visits them with an accumulator, get and minusKey
 * look up or drop by key, and plus merges two contexts.
 */
package coroutine.context;

import function.TwoArgFunction;

public interface CoroutineContext {
    Object fold(Object initial, TwoArgFunction operation);

    ContextElement get(ElementKey key);

    CoroutineContext minusKey(ElementKey key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
