/*
 * Thread factory that makes threads through the JDK default factory and gives all of them this
 * factory's single name. Each task is wrapped so that it sets Android's default priority on its
 * own thread before it runs.
 */
package app.thread;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory
{

    public final String name;
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name)
    {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r)
    {
        // The default factory still sets the Java-level daemon flag and priority; the wrapper then
        // applies the Android priority from inside the new thread once it starts.
        Thread thread = defaultFactory.newThread(new PriorityRunnable(r, Process.THREAD_PRIORITY_DEFAULT));
        thread.setName(name);
        return thread;
    }

}
