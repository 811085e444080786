/*
 * Runnable whose run() does nothing, shared as a single INSTANCE.
 */
package ui;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
