package tasks.impl;

/**
 * Told when a task was canceled.
 */
public interface OnCanceledListener {
    void onCanceled();
}
