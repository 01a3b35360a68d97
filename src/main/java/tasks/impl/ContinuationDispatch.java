/*
 * Runs a continuation on a task's result and links the task it returns to a TaskCompletionSource
 * through the ContinuationNotifier. Errors thrown while reading the result or running the function
 * settle the source at once. Otherwise the returned task's outcome is forwarded when that task
 * completes.
 */
package tasks.impl;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationDispatch implements Runnable {

    private final ContinuationNotifier notifier;
    private final Task task;

    ContinuationDispatch(ContinuationNotifier notifier, Task task) {
        this.notifier = notifier;
        this.task = task;
    }

    @Override
    public final void run() {
        Task returnedTask;
        try {
            returnedTask = notifier.continuationFunction.apply(this.task.getResult());
        } catch (RuntimeExecutionException e) {
            // Unwraps the cause so the source sees the original exception. If the cause is an
            // Error or null, the wrapper itself is passed on.
            if (e.getCause() instanceof Exception) {
                notifier.onFailure((Exception) e.getCause());
            } else {
                notifier.onFailure(e);
            }
            return;
        } catch (CancellationException e) {
            notifier.onCanceled();
            return;
        } catch (Exception e) {
            notifier.onFailure(e);
            return;
        }
        if (returnedTask == null) {
            notifier.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        //添加子任务对应的监听
        Executor executor = TaskExecutors.executor;
        returnedTask.addOnCanceledListener(executor, notifier);
        returnedTask.addOnFailureListener(executor, notifier);
        returnedTask.addOnSuccessListener(executor, notifier);
    }
}
