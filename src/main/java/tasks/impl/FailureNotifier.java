package tasks.impl;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Passes a task's failure to an OnFailureListener on an executor, and ignores successful and
 * cancelled tasks.
 */
final class FailureNotifier<TResult> implements CompletionListener<TResult> {
    /**
     * 互斥锁
     */
    final Object lock = new Object();

    private final Executor executor;

    /**
     * 失败通知
     */
    @GuardedBy(value = "lock")
    OnFailureListener failureListener;

    public FailureNotifier(Executor executor, OnFailureListener failureListener) {
        this.executor = executor;
        this.failureListener = failureListener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // 仅在任务失败且未取消时通知
        if (!task.isSuccessful() && !task.isCanceled()) {
            // Checks under the lock that a listener is still set, and schedules nothing if it is
            // not. The dispatch runs later on the executor, outside this lock.
            synchronized (lock) {
                if (failureListener == null) {
                    return;
                }
            }
            executor.execute(new FailureDispatch(this, task));
        }
    }
}
