/*
 * Package-private base class that returns the COROUTINE_SUSPENDED enum constant typed as a plain
 * Object.
 */
package app.coroutine;

abstract class CoroutineSuspendedHolder extends CoroutineIntrinsicsBase {

    public static Object getCoroutineSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
