package coroutines;

public abstract interface Continuation {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
