/*
 * Limits a stack trace to 1024 elements. Shorter stacks are returned unchanged. Otherwise the
 * given trimmers run in order until a result fits, and if none does, the fallback trimmer, built
 * with maxTotalLines, cuts it.
 */
package app.crash;

public class StackTraceTrimmer implements Trimmer {
    public final Trimmer[] trimmers;
    public final FallbackTrimmer fallbackTrimmer;

    public StackTraceTrimmer(final int maxTotalLines, final Trimmer... trimmers) {
        this.trimmers = trimmers;
        fallbackTrimmer = new FallbackTrimmer(maxTotalLines);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stack) {
        if (stack.length <= 1024) {
            return stack;
        }

        StackTraceElement[] trimmed = stack;

        for (Trimmer trimmer : trimmers) {
            if (trimmed.length <= 1024) {
                break;
            }
            // Each trimmer gets the untrimmed stack, so their cuts do not add up. Only the latest
            // output is kept.
            trimmed = trimmer.trim(stack);
        }

        if (trimmed.length > 1024) {
            trimmed = fallbackTrimmer.trimToLimit(trimmed);
        }

        return trimmed;
    }
}
