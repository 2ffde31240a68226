/*
 * Key that pairs a base element key with a cast function, both held in final fields the
 * constructor sets once.
 */
package coroutine.context;

import cast.ElementCastFunction;
import function.OneArgFunction;

public abstract class ContextKey implements ElementKey {
    public final OneArgFunction castFunction;
    public final ElementKey elementKey;

    public ContextKey(ElementKey key, ElementCastFunction getCastFunction) {
        // The base key is passed to ContextOps.checkParameter under the name baseKey before
        // anything is stored.
        ContextOps.checkParameter(key, "baseKey");
        // The cast function is stored as given, with no check of its own.
        this.castFunction = getCastFunction;
        // Nested keys resolve to the innermost base key.
        this.elementKey = key instanceof ContextKey ? ((ContextKey) key).elementKey : key;
    }
}
