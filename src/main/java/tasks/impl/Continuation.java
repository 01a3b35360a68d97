package tasks.impl;

/**
 * Turns a finished task's result into the task that a dependent task follows.
 */
public interface Continuation<TResult, TContinuationResult> {
    Task<TContinuationResult> apply(TResult result) throws Exception;
}
