/*
 * Holds shared executor settings: thread-pool sizes computed once from the processor count, and a
 * singleton whose Executor runs work on the Android main thread.
 */
package app.tasks2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorConfig {

  public static final int CORE_POOL_SIZE;

  public static final int MAX_POOL_SIZE;

  public final Executor mainThreadExecutor = new MainThreadExecutor();

  public static final ExecutorConfig INSTANCE = new ExecutorConfig();

  // Pool sizes are derived from the number of available processors.
  static {
    int availableProcessors = Runtime.getRuntime().availableProcessors();
    // On a 4-processor device this gives a core size of 5 and a maximum of 9.
    CORE_POOL_SIZE = availableProcessors + 1;
    MAX_POOL_SIZE = availableProcessors * 2 + 1;
  }

  public static final class MainThreadExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
      // A new Handler is made on each call; the command is queued on the main looper and runs
      // later, never synchronously on the caller's thread.
      new Handler(Looper.getMainLooper()).post(command);
    }
  }
}
