package app.ui;

import java.util.Arrays;

/** Stand-in for the crash-report kit's depth limit: keeps the first maxDepth frames. */
class DepthLimitFilter implements StackTraceFilter {

    private final int maxDepth;

    DepthLimitFilter(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        return trace.length <= maxDepth ? trace : Arrays.copyOf(trace, maxDepth);
    }
}
