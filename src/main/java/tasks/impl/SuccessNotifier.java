package tasks.impl;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Passes a successful task's result to an OnSuccessListener by posting a SuccessDispatch to the
 * executor. Tasks that are not successful are ignored.
 */
final class SuccessNotifier<TResult> implements CompletionListener<TResult> {
    /**
     * 互斥锁
     */
    final Object lock = new Object();

    private final Executor executor;

    /**
     * 成功通知
     */
    @GuardedBy(value = "lock")
    OnSuccessListener<? super TResult> successListener;

    public SuccessNotifier(Executor executor, OnSuccessListener<? super TResult> successListener) {
        this.executor = executor;
        this.successListener = successListener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (task.isSuccessful()) {
            // Skips scheduling when no listener is set. SuccessDispatch checks again under the
            // same lock before calling it.
            synchronized (lock) {
                if (successListener == null) {
                    return;
                }
            }
            executor.execute(new SuccessDispatch(this, task));
        }
    }
}
