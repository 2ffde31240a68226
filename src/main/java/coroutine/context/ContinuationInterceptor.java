/*
 * Element type for interceptors; it declares one constant, zero, and no methods of its own.
 */
package coroutine.context;

public interface ContinuationInterceptor extends ContextElement {
    static final int defaultValue = 0;
}
