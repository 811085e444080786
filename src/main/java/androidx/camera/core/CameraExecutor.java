/*
 * Runs camera work on a pool of named threads that b() can resize to the number of cameras and
 * rebuild after a shutdown. Field a is a lock that guards the pool reference b, so execute() and
 * b() never use a pool while it is being replaced. Each pool that a() builds starts with one
 * thread and an unbounded queue. Rejected tasks go to k_2.a, which only logs them.
 */
package androidx.camera.core;

import app.dispatch.CameraInfoList;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CameraExecutor implements Executor {
    /**
     * Numbers threads from 0 in creation order, so the third thread made is named
     * CameraX-core_camera_2. The counter is static and shared by every pool this class builds, so
     * a rebuilt pool keeps counting instead of restarting at 0.
     */
    public static final ThreadFactory c = new ThreadFactory() {
        public final AtomicInteger a = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", Integer.valueOf(this.a.getAndIncrement())));
            return thread;
        }
    };
    public final Object a = new Object();
    /**
     * Only replaced while a is held, in b().
     */
    public ThreadPoolExecutor b = a();

    public static ThreadPoolExecutor a() {
        // One core thread and one maximum thread with an unbounded queue, so tasks run one at a
        // time in submission order until b() resizes the pool.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), c);
        threadPoolExecutor.setRejectedExecutionHandler(k_2.a);
        return threadPoolExecutor;
    }

    public void b(CameraInfoList cameraInfoList) {
        Objects.requireNonNull(cameraInfoList);
        ThreadPoolExecutor threadPoolExecutor = null;
        synchronized (this.a) {
            if (this.b.isShutdown()) {
                this.b = a();
            }
            threadPoolExecutor = this.b;
        }
        // Keeps at least one thread even with no cameras: 0 cameras gives 1 and 3 cameras give 3.
        int max = Math.max(1, cameraInfoList.getCameras().size());
        threadPoolExecutor.setMaximumPoolSize(max);
        threadPoolExecutor.setCorePoolSize(max);
    }

    @Override
    public void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        // The lock makes sure a task is never handed to a pool that b() is swapping out at the
        // same moment.
        synchronized (this.a) {
            this.b.execute(runnable);
        }
    }
}
