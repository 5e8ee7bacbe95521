/*
 * Starts a suspending block with a receiver. The coroutine is first created without interception
 * and then wrapped with its context's interceptor. Its body begins once it is resumed with a
 * successful Unit.
 */
package coroutines;

import coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import runtime.Result;

public abstract class StartCoroutineKt {
    
    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation runContinuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
        // Resuming with success(Unit) only starts the block; its final result is delivered to
        // completion.
        runContinuation.resumeWith(Result.success(Unit.INSTANCE));
    }
}
