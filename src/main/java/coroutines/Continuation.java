package coroutines;

import kotlin.coroutines.CoroutineContext;

public abstract interface Continuation {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
