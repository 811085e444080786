package app.crash;

/**
 * Shortens an over-long stack trace before it is stored in a crash report.
 */
public interface Trimmer {
    StackTraceElement[] trim(StackTraceElement[] stack);
}
