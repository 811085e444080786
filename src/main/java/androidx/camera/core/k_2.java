package androidx.camera.core;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class k_2 implements RejectedExecutionHandler {
    /**
     * Shared stateless instance, set as the handler on every pool that CameraExecutor.a() builds.
     */
    public static final k_2 a = new k_2();

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        ThreadFactory threadFactory = CameraExecutor.c;
        Logger.b("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
