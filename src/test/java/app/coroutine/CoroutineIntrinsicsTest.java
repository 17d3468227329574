/*
 * Drives the CoroutineIntrinsicsKt helpers from Java, with a completion that records whatever
 * resumeWith receives. The test checks that creating the coroutine runs nothing yet, and that
 * intercepting under an empty context returns the same continuation. It also checks that resuming
 * runs the block with "world" as its receiver and delivers the block's result.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

/** A block started through the intrinsics runs on resume and hands its result to the completion. */
public class CoroutineIntrinsicsTest {

    @Test
    public void createdCoroutineRunsOnResume() {
        List<Object> results = new ArrayList<>();
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        // The block returns without suspending, so the completion receives "hello world" at once.
        Function2<Object, Object, Object> block = (receiver, continuation) -> "hello " + receiver;
        Continuation start = CoroutineIntrinsicsKt.createUnintercepted(block, "world", completion);
        assertEquals(0, results.size());
        Continuation intercepted = CoroutineIntrinsicsKt.intercepted(start);
        // EmptyCoroutineContext holds no interceptor, and the same continuation comes back.
        assertSame(start, intercepted);
        intercepted.resumeWith(Unit.INSTANCE);
        assertEquals("[hello world]", results.toString());
        // The suspended marker is the CoroutineSingletons constant itself.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, CoroutineIntrinsicsKt.getCoroutineSuspended());
    }
}
