/*
 * Base class for startup tasks. The context is copied from TaskDispatcher when the task object is
 * created, so it stays null if init has not run by then.
 */
package com.velredor.launch.starter.task;

import android.content.Context;

import com.velredor.launch.starter.TaskDispatcher;

/**
 * 启动任务, 默认在后台线程执行
 */
public abstract class Task {
    protected Context mContext = TaskDispatcher.getContext();

    public abstract void run();
}
