/*
 * Shortens a stack trace to at most maxDepth frames. Traces that are already short enough pass
 * through unchanged; otherwise the filters run in turn, and a depth limiter cuts whatever is still
 * too long.
 */
package app.ui;

class StackTraceTrimmer implements StackTraceFilter {
    private final int maxDepth;
    private final StackTraceFilter[] filters;
    private final DepthLimitFilter limiter;



    public StackTraceTrimmer(int maxDepth, StackTraceFilter... filters) {
        this.maxDepth = maxDepth;
        this.filters = filters;
        this.limiter = new DepthLimitFilter(maxDepth);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        if (trace.length <= maxDepth) {
            return trace;
        }

        // Each filter is tried on the full trace until one result is short enough.
        StackTraceElement[] trimmed = trace;
        for (StackTraceFilter filter: this.filters) {
            if (trimmed.length <= maxDepth) {
                break;
            }
            trimmed = filter.trim(trace);
        }
        // Also reached when there are no filters: a 50-frame trace with maxDepth 10 goes straight
        // to the limiter.
        if (trimmed.length > maxDepth) {
            trimmed = limiter.trim(trimmed);
        }
        return trimmed;
    }
}
