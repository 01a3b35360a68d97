/*
 * Checks the task library. Listeners added through listen record each outcome in the shared seen
 * list, so one list shows the kind and order of every callback. Tasks are completed through
 * TaskCompletionSource. The tests cover results reaching listeners added before and after
 * completion, and continueWithTask following the task its continuation returns. They also cover
 * failure and cancellation passing through a continuation, and a null return failing the dependent
 * task.
 */
package tasks.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TaskTest {

    /**
     * JUnit creates a new instance for each test method, so seen starts empty in every test.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Failure records the exception object itself, so tests can compare seen against the exact
     * exception instance.
     */
    private void listen(Task<String> task) {
        // Every callback uses TaskExecutors.executor, and the asserts follow each completion call
        // directly, so the tests rely on callbacks having run by the time the call returns.
        task.addOnSuccessListener(TaskExecutors.executor, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                seen.add("success:" + result);
            }
        });
        task.addOnFailureListener(TaskExecutors.executor, new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                seen.add(exception);
            }
        });
        task.addOnCanceledListener(TaskExecutors.executor, new OnCanceledListener() {
            @Override
            public void onCanceled() {
                seen.add("canceled");
            }
        });
    }

    @Test
    public void successReachesListenersAddedBeforeAndAfterCompletion() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        listen(source.getTask());
        // Completing the task notifies the listeners added so far; the second listen call comes
        // after completion and must still receive the result.
        source.setResult("ok");
        listen(source.getTask());
        // One entry per listen call, in registration order.
        assertEquals(List.of("success:ok", "success:ok"), seen);
        assertTrue(source.getTask().isSuccessful());
    }

    @Test
    public void continuationFollowsTheTaskItReturns() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        final TaskCompletionSource<String> inner = new TaskCompletionSource<>();
        Task<String> dependent = source.getTask().continueWithTask(TaskExecutors.executor, new Continuation<Integer, String>() {
            @Override
            public Task<String> apply(Integer value) {
                seen.add(value);
                return inner.getTask();
            }
        });
        listen(dependent);
        // The continuation runs when source completes and records 7, but dependent waits on inner,
        // so it is still incomplete.
        source.setResult(7);
        assertFalse(dependent.isComplete());
        inner.setResult("seven");
        // 7 comes from the continuation, then the dependent's success once inner finished.
        assertEquals(List.of(7, "success:seven"), seen);
        assertEquals("seven", dependent.getResult());
    }

    private Task<String> continued(Task<String> source, final Task<String> returned) {
        Task<String> dependent = source.continueWithTask(TaskExecutors.executor, new Continuation<String, String>() {
            @Override
            public Task<String> apply(String value) {
                return returned;
            }
        });
        listen(dependent);
        return dependent;
    }

    @Test
    public void failureAndCancelPassThroughAContinuation() {
        IllegalStateException failure = new IllegalStateException("boom");
        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        // The continuation would return null, yet the dependent carries the source's own
        // exception, not a NullPointerException.
        Task<String> afterFailure = continued(failed.getTask(), null);
        failed.setException(failure);
        assertSame(failure, afterFailure.getException());

        TaskCompletionSource<String> canceled = new TaskCompletionSource<>();
        Task<String> afterCancel = continued(canceled.getTask(), null);
        canceled.setCancelled();
        assertTrue(afterCancel.isCanceled());

        TaskCompletionSource<String> returnsCanceled = new TaskCompletionSource<>();
        TaskCompletionSource<String> inner = new TaskCompletionSource<>();
        // inner is cancelled before the continuation returns it, so the dependent follows it into
        // cancellation even though the source succeeded.
        inner.setCancelled();
        Task<String> followsCancel = continued(returnsCanceled.getTask(), inner.getTask());
        returnsCanceled.setResult("x");
        assertTrue(followsCancel.isCanceled());
        // One failure, then two cancellations, in the order the three dependents completed.
        assertEquals(List.of(failure, "canceled", "canceled"), seen);
    }

    @Test
    public void continuationReturningNullFailsTheDependentTask() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<String> dependent = continued(source.getTask(), null);
        source.setResult("x");
        // A continuation returning null fails the dependent with a NullPointerException instead of
        // leaving it pending.
        assertTrue(dependent.getException() instanceof NullPointerException);
        assertFalse(dependent.isSuccessful());
    }
}
