package tasks.impl;

/**
 * Receives the failure of a task that failed and was not canceled.
 */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
