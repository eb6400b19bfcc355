/*
 * Runs Runnable tasks, such as the worker tasks, on a cached thread pool owned by one lazily
 * created TaskExecutor; the first getInstance call fixes the stored context and later ones are
 * ignored. execute passes a task to the pool only while it exists and is neither shut down nor
 * terminated, otherwise the task is silently dropped.
 */
package com.beltatro.tracker.task;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static TaskExecutor instance;
    private Context context;
    private ExecutorService executor;

    private TaskExecutor(Context context) {
        this.context = context;
        ensureExecutor();
    }

    public static TaskExecutor getInstance(Context context) {
        if (instance == null)
            instance = new TaskExecutor(context);
        return instance;
    }

    private void ensureExecutor() {
        if (executor == null)
            executor = Executors.newCachedThreadPool();
    }

    public void execute(Runnable task) {
        if (executor != null && !executor.isTerminated() && !executor.isShutdown())
            executor.execute(task);
    }
}
