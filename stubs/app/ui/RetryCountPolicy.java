package app.ui;

/** Stand-in for the analytics kit's retry policy: a limit on the number of retries. */
class RetryCountPolicy {

    private final int maxRetries;

    RetryCountPolicy(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    boolean shouldRetry(int retries) {
        return retries < maxRetries;
    }
}
