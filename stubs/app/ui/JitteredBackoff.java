package app.ui;

import java.util.Random;

/** Stand-in for the analytics kit's jittered backoff: the delay varies by up to jitterPercent. */
class JitteredBackoff {

    private final ExponentialBackoff backoff;
    private final double jitterPercent;
    private final Random random = new Random();

    JitteredBackoff(ExponentialBackoff backoff, double jitterPercent) {
        this.backoff = backoff;
        this.jitterPercent = jitterPercent;
    }

    long getDelayMillis(int failures) {
        double jitter = 1 - jitterPercent + random.nextDouble() * 2 * jitterPercent;
        return (long) (backoff.getDelayMillis(failures) * jitter);
    }
}
