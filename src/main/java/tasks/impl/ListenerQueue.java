package tasks.impl;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/**
 * Holds completion listeners and hands a task to each of them in insertion order. The running flag
 * lets only one thread drain at a time.
 */
final class ListenerQueue<TResult> {

    private final Object lock = new Object();

    @GuardedBy("lock")
    private Queue<CompletionListener<TResult>> listeners;

    @GuardedBy("lock")
    private boolean running;

    public final void drain(Task<TResult> task) {
        synchronized (lock) {
            // Returns when nothing was ever enqueued or another thread is already draining.
            // Listeners enqueued before this check are still delivered by that thread's loop.
            if (listeners == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            CompletionListener<TResult> listener;
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }
            // Called outside the lock so other threads can enqueue while a listener runs.
            listener.onComplete(task);
        }
    }

    public final void enqueue(CompletionListener<TResult> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }
}
