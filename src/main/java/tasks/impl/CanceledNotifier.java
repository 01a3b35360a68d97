package tasks.impl;

import java.util.concurrent.Executor;

/**
 * Tells the cancel listener, on the given executor, that a finished task was canceled; other
 * outcomes are ignored.
 */
final class CanceledNotifier<TResult> implements CompletionListener<TResult> {

    private final Executor executor;
    private final OnCanceledListener canceledListener;

    CanceledNotifier(Executor executor, OnCanceledListener canceledListener) {
        this.executor = executor;
        this.canceledListener = canceledListener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (task.isCanceled()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    canceledListener.onCanceled();
                }
            });
        }
    }
}
