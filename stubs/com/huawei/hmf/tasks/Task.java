// Stand-in for HMS's task: the answer of a service call, completed once on the main thread with a
// result or an exception; listeners added before and after completion hear it.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnSuccessListener<T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** A task that the service completes later on the main thread: failed when exception is set. */
    public static <T> Task<T> answerLater(T result, Exception exception) {
        Task<T> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> task.complete(result, exception));
        return task;
    }

    private void complete(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (OnSuccessListener<T> listener : new ArrayList<>(successListeners)) {
            tell(listener);
        }
        for (OnFailureListener listener : new ArrayList<>(failureListeners)) {
            tell(listener);
        }
    }

    private void tell(OnSuccessListener<T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
    }

    private void tell(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        successListeners.add(listener);
        if (complete) {
            tell(listener);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (complete) {
            tell(listener);
        }
        return this;
    }
}
