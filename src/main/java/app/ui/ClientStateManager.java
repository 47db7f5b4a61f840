/*
 * Keeps one swappable ConnectionState object and forwards API calls and connection events to
 * whichever state is current, replacing it through the transition methods. Each transition runs
 * under the shared lock, starts the new state with onConnectionStarted and then wakes every thread
 * waiting on the lock's condition. Work that must run later on the looper thread is posted to the
 * inner handler. Message 1 runs a StateCallback only if the state it was built for is still
 * current, and message 2 rethrows a RuntimeException on that thread. The constructor attaches each
 * given callback proxy to this manager and starts in IdleState.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public class ClientStateManager implements ClientStateListener, ClientLifecycle {
   final AvailabilityHelper callbacks;
   final Map<ApiDescriptor<?>, Integer> priorities;
   final Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> clients;
   int resultCode;
   final SharedClientState sharedState;
   /**
    * Per-client connection results: ConnectingState reads it to fail calls for disconnected
    * clients, and clearResults empties it.
    */
   final Map<ApiDescriptor.ClientKey<?>, ConnectionResult> connectionResults = new HashMap<>();
   private final Context context;
   private final Lock lock;
   private final Condition condition;
   private final StateHandler handler;
   final ClientStateListener.Callbacks listener;
   private final ClientConfig clientSettings;
   final ApiDescriptor.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;
   /**
    * Volatile because execute, connect, clearResults and isConnected read it without the lock;
    * every write after construction happens inside a locked transition method.
    */
   private volatile ConnectionState currentState;
   /**
    * Last result given to transitionToFailed, which may be null.
    */
   private ConnectionResult lastResult = null;

   public ClientStateManager(Context context, SharedClientState sharedState, Lock lock, Looper looper, ClientConfig clientSettings, Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> clients, AvailabilityHelper callbacks, Map<ApiDescriptor<?>, Integer> priorities, ApiDescriptor.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder, ArrayList<ConnectionCallbackProxy> proxies, ClientStateListener.Callbacks listener) {
      this.context = context;
      this.lock = lock;
      this.clientSettings = clientSettings;
      this.clients = clients;
      this.callbacks = callbacks;
      this.priorities = priorities;
      this.clientBuilder = clientBuilder;
      this.sharedState = sharedState;
      this.listener = listener;
      Iterator iterator = proxies.iterator();

      while(iterator.hasNext()) {
         ConnectionCallbackProxy proxy = (ConnectionCallbackProxy)iterator.next();
         proxy.attach(this);
      }

      // Built on the given looper, so posted callbacks and exceptions from fail run on that
      // looper's thread, not the caller's.
      this.handler = new StateHandler(looper);
      // Taken from the same lock, so threads waiting on it are woken by the signalAll at the end
      // of each transition.
      this.condition = lock.newCondition();
      this.currentState = new IdleState(this);
   }

   @Override
   public <A extends ApiDescriptor.BaseClient, T extends ApiCalls.ApiMethod<? extends ApiResult, A>> T execute(T method) {
      // prepare runs before any state sees the method, whichever state then decides whether it is
      // executed.
      method.prepare();
      return this.currentState.execute(method);
   }

   @Override
   public void connect() {
      // Delegates to the current state's disconnect; in ConnectingState this only posts an
      // onConnected(null) callback when a connect was in progress.
      this.currentState.disconnect();
   }

   @Override
   public void onConnected(Bundle bundle) {
      this.lock.lock();

      try {
         this.currentState.onConnected(bundle);
      } finally {
         this.lock.unlock();
      }

   }

   void transitionToFailed(ConnectionResult result) {
      this.lock.lock();

      try {
         this.lastResult = result;
         this.currentState = new IdleState(this);
         // The new state is started while the lock is still held, before waiting threads are
         // released.
         this.currentState.onConnectionStarted();
         this.condition.signalAll();
      } finally {
         this.lock.unlock();
      }

   }

   /**
    * Takes no lock and disconnects every client in the map, whatever the current state.
    */
   void disconnectClients() {
      Iterator iterator = this.clients.values().iterator();

      while(iterator.hasNext()) {
         ApiDescriptor.Client client = (ApiDescriptor.Client)iterator.next();
         client.disconnect();
      }

   }

   void transitionToConnecting() {
      this.lock.lock();

      try {
         this.currentState = new PendingConnectionState(this, this.callbacks, this.priorities, this.clientSettings, this.clientBuilder, this.lock, this.context);
         this.currentState.onConnectionStarted();
         this.condition.signalAll();
      } finally {
         this.lock.unlock();
      }

   }

   @Override
   public void onConnectionFailed(ConnectionResult result, ApiDescriptor<?> api, int priority) {
      this.lock.lock();

      try {
         this.currentState.onConnectionFailed(result, api, priority);
      } finally {
         this.lock.unlock();
      }

   }

   void postStateCallback(StateCallback callback) {
      // What 1 is handled by StateHandler, which runs the callback only if its expected state is
      // still current.
      Message message = this.handler.obtainMessage(1, callback);
      this.handler.sendMessage(message);
   }

   @Override
   public void clearResults() {
      // Results are cleared only when the state's connect returns true; in ConnectingState that
      // happens once no operations were pending and the failed transition has run.
      if(this.currentState.connect()) {
         this.connectionResults.clear();
      }

   }

   @Override
   public void onConnectionReady() {
      // isConnected is true only for ConnectingState, so the cast cannot fail, and retryConnect
      // does nothing unless that state was waiting on a connect.
      if(this.isConnected()) {
         ConnectingState state = (ConnectingState)this.currentState;
         state.retryConnect();
      }

   }

   @Override
   public void onConnectionSuspended(int cause) {
      this.lock.lock();

      try {
         this.currentState.onConnectionSuspended(cause);
      } finally {
         this.lock.unlock();
      }

   }

   void fail(RuntimeException exception) {
      // What 2 makes the handler throw this exception out of handleMessage on the looper thread.
      Message message = this.handler.obtainMessage(2, exception);
      this.handler.sendMessage(message);
   }

   @Override
   public void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
      // String.valueOf turns a null prefix into "null" so concat cannot throw; each client's own
      // dump is indented two more spaces than its header.
      String prefixValue = String.valueOf(prefix);
      String innerPrefix = prefixValue.concat("  ");
      writer.append(prefix).append("mState=").println(this.currentState);

      ApiDescriptor api;
      // The update clause dumps each client after its header line; every API key in priorities
      // must have a client under its client key, or get returns null and the dump fails.
      for(Iterator iterator = this.priorities.keySet().iterator(); iterator.hasNext(); this.clients.get(api.getClientKey()).dump(innerPrefix, descriptor, writer, args)) {
         api = (ApiDescriptor)iterator.next();
         writer.append(prefix).append(api.getName()).println(":");
      }

   }

   @Override
   public boolean isConnected() {
      return this.currentState instanceof ConnectingState;
   }

   void transitionToConnected() {
      this.lock.lock();

      try {
         // Shared state is prepared under the lock before the new state is installed and started.
         this.sharedState.prepareConnected();
         this.currentState = new ConnectingState(this);
         this.currentState.onConnectionStarted();
         this.condition.signalAll();
      } finally {
         this.lock.unlock();
      }

   }

   // Runs only while the manager is still in the state the callback was created for.
   abstract static class StateCallback {
      private final ConnectionState expectedState;
      protected StateCallback(ConnectionState expectedState) {
         this.expectedState = expectedState;
      }

      protected abstract void execute();

      public final void executeIfCurrent(ClientStateManager manager) {
         manager.lock.lock();

         try {
            // Compared by identity: each transition creates a new state object, so a callback
            // posted before a move from one ConnectingState to another is dropped even though the
            // class is the same.
            if (manager.currentState != this.expectedState) {
               return;
            }

            this.execute();
         } finally {
            manager.lock.unlock();
         }

      }
   }

   final class StateHandler extends Handler {
      StateHandler(Looper looper) {
         super(looper);
      }

      @Override
      public void handleMessage(Message message) {
         switch(message.what) {
            case 1:
               ((StateCallback)message.obj).executeIfCurrent(ClientStateManager.this);
               break;
            case 2:
               // Rethrows the exception posted by fail on the looper thread.
               throw (RuntimeException)message.obj;
            default:
               int what = message.what;
               // Unknown ids are logged and otherwise ignored.
               Log.w("GACStateManager", new StringBuilder(31).append("Unknown message id: ").append(what).toString());
               break;
         }
      }
   }
}
