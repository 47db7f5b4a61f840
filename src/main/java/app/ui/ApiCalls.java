package app.ui;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Api calls.
 */

public class ApiCalls {
    /**
     * Base class for Api methods.
     *
     * @param <R> type of result
     * @param <A> type of API client connection
     */
    public static abstract class ApiMethod<R extends Result, A extends ApiDescriptor.Client> extends AbstractPendingResult<R> {

        private final ApiDescriptor.ClientKey<A> clientKey;
        private final ApiDescriptor<?> api;

        /**
         * ApiMethod constructor.
         *
         * @param api source
         * @param callbacks the API client this method runs on, must not be null
         */
        protected ApiMethod(ApiDescriptor<?> api, ApiClient callbacks) {
            super(Checks.checkNotNull(callbacks, "GoogleApiClient must not be null"));
            //noinspection unchecked
            this.clientKey = (ApiDescriptor.ClientKey<A>) api.getClientKey();
            this.api = api;
        }

        /**
         * Fails this method with a status built from the given exception.
         *
         * @param e exception
         */
        private void failWithException(RemoteException e) {
            setFailedResult(new Status(8, e.getLocalizedMessage(), null));
        }

        /**
         * Runs {@link #doExecute} on the given client; a remote failure fails this method, and a dead
         * object is rethrown as well.
         *
         * @param client the client to run on
         * @throws DeadObjectException if the remote object is gone
         */
        public final void execute(A client) throws DeadObjectException {
            try {
                doExecute(client);
            } catch (DeadObjectException dne) {
                failWithException(dne);
                // The result is failed first so waiters are released, then the dead connection is
                // still reported to the caller.
                throw dne;
            } catch (RemoteException re) {
                // Other remote failures end here: the method is failed and execute returns
                // normally.
                failWithException(re);
            }
        }

        /**
         * @return the API being called by this operation.
         */
        public final ApiDescriptor<?> getApi() {
            return api;
        }

        /**
         * Sets a failed result.
         *
         * @param status A failed status.
         */
        public final void setFailedResult(Status status) {
            // Rejects a status whose isSuccess() is true, matching the message that a failure must not be
            // success.
            Checks.checkArgument(!status.isSuccess(), "Failed result must not be success");
            setResult(createFailedResult(status));
        }

        /**
         * @return the key of the client this operation communicates with.
         */
        public final ApiDescriptor.ClientKey<A> getClientKey() {
            return clientKey;
        }

        protected abstract void doExecute(A client) throws RemoteException;
    }
}
