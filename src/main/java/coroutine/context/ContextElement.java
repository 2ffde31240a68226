/*
 * A context entry that is itself a context and reports the key it belongs to.
 */
package coroutine.context;

public interface ContextElement extends CoroutineContext {
    ElementKey getKey();
}
