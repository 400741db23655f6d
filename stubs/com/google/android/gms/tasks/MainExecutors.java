// Stand-in for the Play services executors holder: the main-thread executor.
package com.google.android.gms.tasks;

public class MainExecutors {
    public static final MainThreadExecutor main = new MainThreadExecutor();
}
