package coroutines.intrinsics;

import coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class IntrinsicsKt {
    /** What a block answers when it has suspended and will resume its completion itself later. */
    public static Object getCOROUTINE_SUSPENDED() {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /** A continuation that, once resumed, runs block(receiver, completion) and resumes completion with its value. */
    public static Continuation createCoroutineUnintercepted(final Function2 block, final Object receiver,
            final Continuation completion) {
        return new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                Object value = block.invoke(receiver, completion);
                if (value != getCOROUTINE_SUSPENDED()) {
                    completion.resumeWith(value);
                }
            }
        };
    }

    /** The project has no interceptor: the continuation runs as it is. */
    public static Continuation intercepted(Continuation continuation) {
        return continuation;
    }

    private IntrinsicsKt() {
    }
}
