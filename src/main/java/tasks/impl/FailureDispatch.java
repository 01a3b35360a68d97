package tasks.impl;

/**
 * Runnable posted to the notifier's executor that delivers the task's failure to the failure
 * listener, if one is still set.
 */
final class FailureDispatch implements Runnable {
    private final FailureNotifier notifier;
    private final Task task;

    FailureDispatch(FailureNotifier notifier, Task task) {
        this.notifier = notifier;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (notifier.lock) {
            if (notifier.failureListener != null) {
                notifier.failureListener.onFailure(task.getException());
            }
        }
    }
}
