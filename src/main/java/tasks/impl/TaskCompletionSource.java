package tasks.impl;

/**
 * Creates a Task and completes it. Each setter throws IllegalStateException when the task is
 * already complete.
 */
public class TaskCompletionSource<TResult> {

    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        check(task.complete(result, null, false));
    }

    public void setException(Exception exception) {
        check(task.complete(null, exception, false));
    }

    public void setCancelled() {
        check(task.complete(null, null, true));
    }

    private static void check(boolean completed) {
        if (!completed) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
