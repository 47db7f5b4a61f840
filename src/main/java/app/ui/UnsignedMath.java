package app.ui;

/**
 * Provides utility methods for calculating with unsigned integers.
 */
public class UnsignedMath {
    /**
     * Returns the remainder of dividing the first argument by the second, where the dividend is interpreted
     * as an unsigned 64-bit integer and the divisor is expected to be positive.
     */
    public static long unsignedRemainder(long dividend, long divisor) {
        // Non-negative values read the same signed or unsigned, so plain remainder is correct.
        if (dividend >= 0) {
            return dividend % divisor;
        }

        // 2^63 % divisor plus the remainder of the low 63 bits, reduced once more
        long t = (Long.MAX_VALUE % divisor + 1) + ((dividend & Long.MAX_VALUE) % divisor);
        // Both terms are below or equal to divisor, so one more remainder brings t into range.
        return t % divisor;
    }
}
