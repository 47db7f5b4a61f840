package app.ui;

import android.support.v4.util.ArrayMap;

import java.util.Set;

/**
 * Tracks a set of pending results, producing a task that completes when all of its components are ready.
 */
public final class PendingResults {

    private final TaskCompletion<Void> completionSource = new TaskCompletion<>();
    private int pendingCount;
    private boolean hasFailure = false;
    private final ArrayMap<ClientApiKey<?>, ConnectionResult> resultsByClient = new ArrayMap<>();

    /**
     * Creates a new PendingResults tracker for a set of clients.
     *
     * @param clients An Iterable over the set of clients to pend results for.
     */
    public PendingResults(Iterable<KeyedApi<? extends ApiDescriptor.Options>> clients) {
        for (KeyedApi<? extends ApiDescriptor.Options> client : clients) {
            resultsByClient.put(client.getApiKey(), null);
        }
        // Counts distinct keys, so clients sharing one key are waited on once; no clients leaves
        // the count at zero and only complete() finishes the task.
        pendingCount = resultsByClient.keySet().size();
    }

    /**
     * Completes the pending task with a null result.
     */
    public void complete() {
        // Completes regardless of how many results are still pending.
        completionSource.setResult((Void) null);
    }

    /**
     * Returns a task that represents the pending operations.
     * <p>
     * The task is completed only after all clients have been reported with {@link #onResult}.
     * It completes with {@code null} if all results succeeded; otherwise it is failed with a
     * {@link ConnectionFailures} holding all received results.
     * </p>
     */
    public Task<Void> getTask() {
        return completionSource.getTask();
    }

    /**
     * Accepts a result from one of the clients represented by this PendingResults.
     *
     * @param clientKey The key of this client.
     * @param result    The result from this client.
     */
    public void onResult(ClientApiKey<?> clientKey, ConnectionResult result) {
        resultsByClient.put(clientKey, result);
        // Every call decrements, so each key must be reported exactly once or the task completes
        // early or never.
        pendingCount--;

        // result must not be null; any single failure marks the whole set as failed.
        if (!result.isSuccess()) {
            hasFailure = true;
        }

        if (pendingCount == 0) {
            if (hasFailure) {
                // Carries every stored outcome, successful ones included.
                ConnectionFailures results = new ConnectionFailures(resultsByClient);

                completionSource.setFailure(results);
            } else {
                completionSource.setResult((Void) null);
            }
        }
    }

    /**
     * Gets all the client keys used by this pending operation.
     */
    public Set<ClientApiKey<?>> getClientKeys() {
        return resultsByClient.keySet();
    }
}
