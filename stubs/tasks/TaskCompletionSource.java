// Stand-in for the Play services TaskCompletionSource: the producer's side of a task.
package tasks;

public class TaskCompletionSource {
    public final SimpleTask a = new SimpleTask();
}
