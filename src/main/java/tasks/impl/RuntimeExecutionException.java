package tasks.impl;

/**
 * Thrown by getResult of a failed task, with the failure as its cause.
 */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
