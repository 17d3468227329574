package app.coroutine;

import zensalio.continuation.Resumable;
import zensalio.functions.Function2;

/**
 * Static facade whose methods only forward to CoroutineIntrinsicsBase or CoroutineSuspendedHolder.
 */
public abstract class CoroutineIntrinsicsKt extends CoroutineSuspendedHolder {


    public static Resumable createUnintercepted(Function2 block, Object receiver, Resumable completion) {
        return CoroutineIntrinsicsBase.createUnintercepted(block, receiver, completion);
    }

    public static Resumable intercepted(Resumable continuation) {
        return CoroutineIntrinsicsBase.intercepted(continuation);
    }

    /**
     * Hides the inherited static method and gives the same result.
     */
    public static Object getCoroutineSuspended() {
        return CoroutineSuspendedHolder.getCoroutineSuspended();
    }

}
