package app.ui;

/** Stand-in for the analytics kit's backoff: baseMillis times power to the number of failures. */
class ExponentialBackoff {

    private final long baseMillis;
    private final int power;

    ExponentialBackoff(long baseMillis, int power) {
        this.baseMillis = baseMillis;
        this.power = power;
    }

    long getDelayMillis(int failures) {
        return (long) (baseMillis * Math.pow(power, failures));
    }
}
