/*
 * Callback that Task.addOnSuccessListener registers to receive a task's result.
 */
package tasks.impl;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
