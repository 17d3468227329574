/*
 * Static pass-throughs to kotlin.coroutines.intrinsics.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Forwards to the Kotlin coroutine intrinsics.
 */
abstract class CoroutineIntrinsicsBase {

    /**
     * Builds the coroutine without starting it or applying an interceptor; resuming the result
     * runs it.
     */
    public static Continuation createUnintercepted(Function2 block, Object receiver, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    /**
     * Wraps the continuation with its context's interceptor, if there is one.
     */
    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
