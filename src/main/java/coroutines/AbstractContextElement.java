/*
 * Base for coroutine context elements that carry a fixed key. The constructor stores the non-null
 * key that getKey returns. fold, get, minusKey and plus pass through to the standard Element
 * defaults, which treat this element as a one-entry context matched on that key.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key key;
    
    @Override
    public Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }
    
    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        // The default returns this element when key equals getKey() and null otherwise.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }
    
    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
    
    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
    
    @Override
    public CoroutineContext.Key getKey() {
        return key;
    }

    public AbstractContextElement(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }
}
