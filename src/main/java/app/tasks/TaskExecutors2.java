package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the executors used to run tasks.
 */
public final class TaskExecutors2 {
    /**
     * Built once when the class loads. Pool sizes and the main-thread executor come from
     * app.tasks2.ExecutorConfig.INSTANCE.
     */
    public static final TaskExecutors2 INSTANCE = new TaskExecutors2();

    public final Executor immediateExecutor;
    public final ExecutorService backgroundExecutor;
    public final Executor lightweightExecutor;

    /** Runs each command immediately on the calling thread. */
    public static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            // Runs synchronously, so any exception from the runnable reaches the caller of
            // execute.
            runnable.run();
        }
    }

    public TaskExecutors2() {
        app.tasks2.ExecutorConfig defaultExecutors = app.tasks2.ExecutorConfig.INSTANCE;
        // With an unbounded LinkedBlockingQueue the pool never grows past the core size. Idle core
        // threads exit after one second because core timeout is allowed.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(defaultExecutors.CORE_POOL_SIZE, defaultExecutors.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        executor.allowCoreThreadTimeOut(true);
        backgroundExecutor = executor;
        immediateExecutor = new DirectExecutor();
        lightweightExecutor = defaultExecutors.mainThreadExecutor;
    }
}
