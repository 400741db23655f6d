// Stand-in for the Play services success continuation: on the executor, runs the callback with the task's result and completes the result task with its answer.
package tasks;

import java.util.concurrent.Executor;

import callback.IdCallback;

public class SuccessListener implements Task.Listener {
    public final Executor executor;
    public final IdCallback callback;
    public final SimpleTask resultTask;

    public SuccessListener(Executor executor, IdCallback callback, SimpleTask resultTask) {
        this.executor = executor;
        this.callback = callback;
        this.resultTask = resultTask;
    }

    @Override
    public void onComplete(Task task) {
        executor.execute(() -> resultTask.setResult(callback.then(task.result)));
    }
}
