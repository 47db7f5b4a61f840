package app.ui;

/** Stand-in for the analytics kit's retry state: the backoff and retry policy with a failure count. */
class RetryPolicyState {

    final JitteredBackoff backoff;
    final RetryCountPolicy policy;
    int failures;

    RetryPolicyState(JitteredBackoff backoff, RetryCountPolicy policy) {
        this.backoff = backoff;
        this.policy = policy;
    }
}
