package tasks.impl;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The outcome of an asynchronous operation, completed once through its TaskCompletionSource:
 * with a result, a failure or a cancellation. Listeners and continuations added before or after
 * completion are each called once, in the order they were added.
 */
public final class Task<TResult> {

    private final Object lock = new Object();
    private final ListenerQueue<TResult> listeners = new ListenerQueue<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    /**
     * Throws IllegalStateException before completion, CancellationException when canceled, and
     * RuntimeExecutionException wrapping the failure when failed.
     */
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return add(new SuccessNotifier<TResult>(executor, listener));
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(new FailureNotifier<TResult>(executor, listener));
    }

    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return add(new CanceledNotifier<TResult>(executor, listener));
    }

    /**
     * Runs the continuation on this task's result once it completes; the returned task finishes
     * as the task that the continuation returns does.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        TaskCompletionSource<TContinuationResult> source = new TaskCompletionSource<>();
        add(new ContinuationNotifier<>(executor, continuation, source));
        return source.getTask();
    }

    private Task<TResult> add(CompletionListener<TResult> listener) {
        listeners.enqueue(listener);
        if (isComplete()) {
            listeners.drain(this);
        }
        return this;
    }

    /**
     * Completes the task once; returns false, changing nothing, when it was already complete.
     */
    boolean complete(TResult result, Exception exception, boolean canceled) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
        }
        listeners.drain(this);
        return true;
    }
}
