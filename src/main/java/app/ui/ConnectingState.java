/*
 * State in which API calls run directly on their clients, with a connecting flag that marks a
 * connect waiting while pending operations are cancelled. connect either begins that wait or, when
 * nothing is pending, moves the manager to its failed transition. retryConnect, reached from the
 * manager's onConnectionReady, clears the flag, releases the call tracker and tries connect again.
 * A DeadObjectException from a call becomes a suspension posted through the manager's handler.
 */
package app.ui;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

import java.util.Iterator;

public class ConnectingState implements ConnectionState {
   private boolean connecting = false;
   private final ClientStateManager manager;
   public ConnectingState(ClientStateManager manager) {
      this.manager = manager;
   }

   private <A extends ApiDescriptor.BaseClient> void executeRequest(ApiCalls.ApiMethod<? extends ApiResult, A> method) throws DeadObjectException {
      // Every call is tracked before it runs, including ones that end with a failed result.
      this.manager.sharedState.callTracker.track(method);
      ApiDescriptor.Client client = this.manager.sharedState.getClient(method.getClientKey());
      // Status 17 is set only when the client is down and already has a recorded result; a down
      // client with no result still gets the call.
      if(!client.isConnected() && this.manager.connectionResults.containsKey(method.getClientKey())) {
         method.setFailedResult(new Status(17));
      } else {
         // Adapted clients are unwrapped before the call is run on them.
         ((ApiCalls.ApiMethod)method).execute((ApiDescriptor.BaseClient)(client instanceof ClientAdapter ? ((ClientAdapter)client).getWrappedClient() : client));
      }
   }
   void retryConnect() {
      if(this.connecting) {
         this.connecting = false;
         this.manager.sharedState.callTracker.release();
         this.connect();
      }
   }

   @Override
   public void onConnectionSuspended(int cause) {
      // The manager moves to its failed state first; the listener then learns whether a connect
      // was waiting.
      this.manager.transitionToFailed((ConnectionResult)null);
      this.manager.listener.onConnectionSuspended(cause, this.connecting);
   }

   @Override
   public <A extends ApiDescriptor.BaseClient, T extends ApiCalls.ApiMethod<? extends ApiResult, A>> T execute(T method) {
      try {
         this.executeRequest(method);
         return method;
      } catch (DeadObjectException e) {
         // The callback is bound to this state, so the suspension is skipped if the manager has
         // already moved on; the method is returned either way.
         this.manager.postStateCallback(new ClientStateManager.StateCallback(this) {
            @Override
            public void execute() {
               onConnectionSuspended(1);
            }
         });
      }
      return method;
   }

   @Override
   public void onConnectionStarted() {

   }

   @Override
   public void onConnected(Bundle bundle) {
   }

   @Override
   public void onConnectionFailed(ConnectionResult result, ApiDescriptor<?> api, int priority) {
   }

   @Override
   public boolean connect() {
      // A second connect while already waiting returns false and does nothing.
      if(this.connecting) {
         return false;
      } else if(this.manager.sharedState.hasPendingOperations()) {
         // The flag is set before pending operations are cancelled, so a later retryConnect or
         // disconnect sees the wait.
         this.connecting = true;
         Iterator iterator = this.manager.sharedState.pendingOperations.iterator();

         while(iterator.hasNext()) {
            ((PendingOperation)iterator.next()).cancel();
         }

         return false;
      } else {
         this.manager.transitionToFailed((ConnectionResult)null);
         return true;
      }
   }

   @Override
   public void disconnect() {
      // The listener is told onConnected(null) only when a wait was in progress, and the wait ends
      // here.
      if(this.connecting) {
         this.connecting = false;
         this.manager.postStateCallback(new ClientStateManager.StateCallback(this) {
            @Override
            public void execute() {
               manager.listener.onConnected((Bundle)null);
            }
         });
      }
   }

}
