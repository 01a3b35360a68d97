/*
 * Callback interface that receives a task once it has finished.
 */
package tasks.impl;

/**
 * 完成通知
 */
interface CompletionListener<TResult> {
    void onComplete(Task<TResult> task);
}
