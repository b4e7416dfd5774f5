// Stand-in for Google Play services (com.google.android.gms:play-services-tasks), which is not
// served from Maven Central: completes the Task it hands out; a cancelled token cancels the task.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completes its task once: later attempts return false or throw, and queued listeners run when it
 * completes, each through its executor. Unlike Play services, a second completion throws a plain
 * IllegalStateException rather than DuplicateTaskCompletionException, and the task has no
 * getResult.
 */
public class TaskCompletionSource<TResult> {
    private final CompletionTask<TResult> task = new CompletionTask<>();

    public TaskCompletionSource() {
    }

    public TaskCompletionSource(CancellationToken token) {
        token.onCanceledRequested(task::trySetCanceled);
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.complete(result, null, false)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(TResult result) {
        return task.complete(result, null, false);
    }

    /**
     * A null exception is accepted here and leaves the task successful with a null result, where
     * Play services throws NullPointerException.
     */
    public void setException(Exception e) {
        if (!task.complete(null, e, false)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetException(Exception e) {
        return task.complete(null, e, false);
    }

    private static final class CompletionTask<T> extends Task<T> {
        private final List<Runnable> pending = new ArrayList<>();
        private boolean complete;
        private boolean canceled;
        private T result;
        private Exception exception;

        boolean trySetCanceled() {
            return complete(null, null, true);
        }

        boolean complete(T value, Exception e, boolean cancel) {
            List<Runnable> toRun;
            synchronized (this) {
                if (complete) return false;
                complete = true;
                canceled = cancel;
                result = value;
                exception = e;
                toRun = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable r : toRun) r.run();
            return true;
        }

        /** Runs the delivery now when the task is complete, else once it completes. */
        private void whenComplete(Runnable delivery) {
            synchronized (this) {
                if (!complete) {
                    pending.add(delivery);
                    return;
                }
            }
            delivery.run();
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && !canceled && exception == null;
        }

        @Override
        public synchronized boolean isCanceled() {
            return canceled;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        }

        @Override
        public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
            whenComplete(() -> {
                if (isSuccessful()) executor.execute(() -> listener.onSuccess(result));
            });
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
        }

        @Override
        public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
            whenComplete(() -> {
                Exception e = getException();
                if (e != null) executor.execute(() -> listener.onFailure(e));
            });
            return this;
        }
    }
}
