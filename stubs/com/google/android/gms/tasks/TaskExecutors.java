// Stand-in for the Play services TaskExecutors: the main-thread executor for task listeners.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class TaskExecutors {
    public static final Executor MAIN_THREAD = MainExecutors.main;
}
