/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.Task (not served here): a task
 * that is already complete when it is handed out, with the members the app calls.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Made by Tasks.forResult / Tasks.forException. Listeners still hear of the outcome later, on the
 * main thread, as they would from the real services.
 */
public final class Task<TResult> {

    private final TResult mResult;
    private final Exception mException;

    Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    /**
     * Throws the failure when it is of the given type; any other failure comes as a
     * RuntimeException wrapping it.
     */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(mException)) {
            throw exceptionType.cast(mException);
        }
        if (mException != null) {
            throw new RuntimeException(mException);
        }
        return mResult;
    }

    /**
     * The listener is called on the main thread once the current message is done.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
