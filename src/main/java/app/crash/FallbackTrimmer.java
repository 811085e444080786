package app.crash;

/**
 * Last resort of StackTraceTrimmer: keeps the first and last frames and drops the middle, so the
 * throw site and the thread's entry both stay in the report.
 */
public class FallbackTrimmer implements Trimmer {
    public final int maxTotalLines;

    public FallbackTrimmer(int maxTotalLines) {
        this.maxTotalLines = maxTotalLines;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stack) {
        return trimToLimit(stack);
    }

    public StackTraceElement[] trimToLimit(StackTraceElement[] stack) {
        if (stack.length <= maxTotalLines) {
            return stack;
        }
        int head = maxTotalLines / 2;
        int tail = maxTotalLines - head;
        StackTraceElement[] trimmed = new StackTraceElement[maxTotalLines];
        System.arraycopy(stack, 0, trimmed, 0, head);
        System.arraycopy(stack, stack.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
