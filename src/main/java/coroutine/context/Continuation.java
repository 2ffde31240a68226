/*
 * Callback that exposes a coroutine context and is resumed with a single result object.
 */
package coroutine.context;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
