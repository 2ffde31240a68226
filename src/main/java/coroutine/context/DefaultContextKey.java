/*
 * Stateless element key with a single shared instance and no other members.
 */
package coroutine.context;

public final class DefaultContextKey implements ElementKey {
    public static final DefaultContextKey INSTANCE = new DefaultContextKey();
}
