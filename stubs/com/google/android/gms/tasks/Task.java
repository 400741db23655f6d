// Stand-in for the Play services Task: a result that arrives later, handed to listeners.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    public volatile Object result;

    /** Adds a completion listener, called on the executor once the task completes. */
    public abstract Task addOnCompleteListener(Executor executor, OnCompleteListener listener);
}
