/*
 * Wraps another FilesSender so that uploads are skipped while a retry limiter says to wait after
 * earlier failures. Each uploadFiles call asks the limiter first and forwards to the wrapped
 * sender only when allowed. It then resets the limiter on success or records the failure time on
 * failure.
 */
package app.ui;

import java.io.File;
import java.util.List;

class FileUploadThrottle implements FilesSender {

    private final FilesSender uploadGuard;
    private final RetryLimiter rateLimiter;

    public static FileUploadThrottle create(FilesSender uploadGuard) {
        final JitteredBackoff retryStrategy = new JitteredBackoff(new ExponentialBackoff(1000L, 8), 0.1d);
        final RetryCountPolicy rateLimitStrategy = new RetryCountPolicy(5);
        final RetryPolicyState policy = new RetryPolicyState(retryStrategy, rateLimitStrategy);
        final RetryLimiter rateLimiter = new RetryLimiter(policy);
        return new FileUploadThrottle(uploadGuard, rateLimiter);
    }

    FileUploadThrottle(FilesSender uploadGuard, RetryLimiter rateLimiter) {
        this.uploadGuard = uploadGuard;
        this.rateLimiter = rateLimiter;
    }

    @Override
    public boolean uploadFiles(List<File> files) {
        // The same time reading is used both for the check and for any failure that is recorded.
        final long currentTimeMillis = System.nanoTime();
        final boolean shouldLimitRequest = rateLimiter.canProceed(currentTimeMillis);
        if (!shouldLimitRequest) return false;

        final boolean couldUploadFile = uploadGuard.uploadFiles(files);
        if (couldUploadFile) {
            rateLimiter.reset();
            return true;
        } else {
            rateLimiter.recordFailure(currentTimeMillis);
            return false;
        }
    }

}
