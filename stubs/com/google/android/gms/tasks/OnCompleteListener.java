// Stand-in for the Play services task completion listener: told when a task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
