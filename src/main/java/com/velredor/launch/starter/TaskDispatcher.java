/*
 * Runs queued startup tasks. addTask collects them, and start hands each plain Task to a shared
 * cached thread pool and runs each MainTask on the main thread, directly if start is already there
 * and by posting otherwise. init must be called before any Task is constructed, because Task reads
 * the static context at construction.
 */
package com.velredor.launch.starter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velredor.launch.starter.task.MainTask;
import com.velredor.launch.starter.task.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 启动任务分发: 普通任务在后台线程池执行, MainTask 在主线程执行
 */
public class TaskDispatcher {
    private static Context sContext;
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private final List<Task> mTasks = new ArrayList<>();

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        mTasks.add(task);
        return this;
    }

    public void start() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (Task task : mTasks) {
            if (!(task instanceof MainTask)) {
                // Background tasks run concurrently, with no ordering between them and no wait for
                // completion.
                sExecutor.execute(task::run);
            } else if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                mainHandler.post(task::run);
            }
        }
        // Clearing the queue lets the same dispatcher take new tasks without re-running the old
        // ones.
        mTasks.clear();
    }
}
