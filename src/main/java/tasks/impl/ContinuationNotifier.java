package tasks.impl;

import java.util.concurrent.Executor;

/**
 * Bridges a finished task to a continuation and a TaskCompletionSource. onComplete schedules a
 * ContinuationDispatch on the given executor. That dispatch then registers this same object on the
 * task the continuation returns, so the success, failure and cancel callbacks settle the source
 * with that task's outcome.
 */
final class ContinuationNotifier<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, CompletionListener<TResult> {

    /**
     * Package-visible so ContinuationDispatch can call it directly.
     */
    final Continuation<TResult, TContinuationResult> continuationFunction;
    private final TaskCompletionSource<TContinuationResult> taskCompletionSource;
    private final Executor executor;

    public ContinuationNotifier(Executor executor, Continuation<TResult, TContinuationResult> continuationFunction, TaskCompletionSource<TContinuationResult> taskCompletionSource) {
        this.executor = executor;
        this.continuationFunction = continuationFunction;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        taskCompletionSource.setResult(result);
    }

    @Override
    public final void onCanceled() {
        taskCompletionSource.setCancelled();
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        executor.execute(new ContinuationDispatch(this, task));
    }

    @Override
    public final void onFailure(Exception exception) {
        taskCompletionSource.setException(exception);
    }
}
