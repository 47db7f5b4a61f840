package app.ui;

/**
 * Stand-in for the analytics kit's retry manager. Times are System.nanoTime() values. After a
 * failure, the next try waits for the backoff delay; the delay stops growing once the policy's
 * retry count is used up.
 */
class RetryLimiter {

    private final RetryPolicyState state;
    private long lastFailure;
    private long delayMillis;

    RetryLimiter(RetryPolicyState state) {
        this.state = state;
    }

    boolean canProceed(long now) {
        return state.failures == 0 || now - lastFailure >= delayMillis * 1000000L;
    }

    void recordFailure(long now) {
        lastFailure = now;
        delayMillis = state.backoff.getDelayMillis(state.failures);
        if (state.policy.shouldRetry(state.failures)) {
            state.failures++;
        }
    }

    void reset() {
        state.failures = 0;
    }
}
