/*
 * Wraps a task so that its thread is set to Android's default priority just before the task runs.
 * The priority given to the constructor is not stored.
 */
package app.thread;

import android.os.Process;

public final class PriorityRunnable implements Runnable
{

    public final Runnable task;

    public PriorityRunnable(Runnable task, int priority)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        task.run();
    }

}
