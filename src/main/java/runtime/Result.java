package runtime;

/** The outcome handed to Continuation.resumeWith: a success is the value itself, as Kotlin's inline Result is. */
public final class Result {
    public static Object success(Object value) {
        return value;
    }

    private Result() {
    }
}
