// Stand-in for the Play services TaskCompletionSource: the producer's side of a task.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    public final SimpleTask task = new SimpleTask();

    public SimpleTask getTask() {
        return task;
    }
}
