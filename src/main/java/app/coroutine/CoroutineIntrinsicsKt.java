/*
 * Exposes static entry points that forward coroutine creation and interception to
 * CoroutineIntrinsicsBase, and that return the shared suspension marker taken from
 * CoroutineSuspendedHolder.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineIntrinsicsKt extends CoroutineSuspendedHolder {


    public static Continuation createUnintercepted(Function2 block, Object receiver, Continuation completion) {
        return CoroutineIntrinsicsBase.createUnintercepted(block, receiver, completion);
    }

    public static Continuation intercepted(Continuation continuation) {
        return CoroutineIntrinsicsBase.intercepted(continuation);
    }

    /**
     * Re-declared here so callers can reach the marker through this public class; it returns the
     * same COROUTINE_SUSPENDED constant that the holder returns.
     */
    public static Object getCoroutineSuspended() {
        return CoroutineSuspendedHolder.getCoroutineSuspended();
    }

}
