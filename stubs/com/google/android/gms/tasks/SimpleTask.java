// Stand-in for the Play services task implementation: completes once and runs its waiting listeners.
package com.google.android.gms.tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class SimpleTask extends Task {
    public final Queue listeners = new ConcurrentLinkedQueue();
    public volatile boolean complete;

    @Override
    public Task addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        listeners.add((OnCompleteListener) task -> executor.execute(() -> listener.onComplete(task)));
        flushIfComplete();
        return this;
    }

    public void setResult(Object result) {
        // A second call overwrites the result here, while Play services throws once a task is
        // complete.
        this.result = result;
        complete = true;
        flushIfComplete();
    }

    /** Once complete, hands the task to each waiting listener, once. */
    public void flushIfComplete() {
        OnCompleteListener listener;
        while (complete && (listener = (OnCompleteListener) listeners.poll()) != null) {
            listener.onComplete(this);
        }
    }
}
