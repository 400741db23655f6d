// Stand-in for the Play services success continuation: on the executor, runs the callback with the task's result and completes the result task with its answer.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import com.google.firebase.messaging.TopicSubscribeContinuation;

public class SuccessListener implements OnCompleteListener {
    public final Executor executor;
    public final TopicSubscribeContinuation callback;
    public final SimpleTask resultTask;

    public SuccessListener(Executor executor, TopicSubscribeContinuation callback, SimpleTask resultTask) {
        this.executor = executor;
        this.callback = callback;
        this.resultTask = resultTask;
    }

    @Override
    public void onComplete(Task task) {
        executor.execute(() -> resultTask.setResult(callback.then(task.result)));
    }
}
