/*
 * Callback that a coroutine resumes with its result; it also supplies the context the coroutine
 * runs in.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

public interface Continuation {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
