package tasks.impl;

/**
 * Hands a successful task's result to the notifier's listener on the executor thread.
 */
final class SuccessDispatch implements Runnable {
    private final SuccessNotifier notifier;
    private final Task task;

    SuccessDispatch(SuccessNotifier notifier, Task task) {
        this.notifier = notifier;
        this.task = task;
    }

    @Override
    public final void run() {
        // Rechecks the listener under the notifier's lock, which stays held while the callback
        // runs.
        synchronized (notifier.lock) {
            if (notifier.successListener != null) {
                notifier.successListener.onSuccess(task.getResult());
            }
        }
    }
}
