package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for the Play services client shared by its states: its clients, tracked calls and pending operations. */
public class SharedClientState {

    final CallTracker callTracker = new CallTracker();
    final List<PendingOperation> pendingOperations = new ArrayList<>();
    private final Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> clients;

    public SharedClientState(Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> clients) {
        this.clients = clients;
    }

    void prepareConnected() {
    }

    ApiDescriptor.Client getClient(ApiDescriptor.ClientKey<?> key) {
        return clients.get(key);
    }

    boolean hasPendingOperations() {
        return !pendingOperations.isEmpty();
    }

    static final class CallTracker {

        private final Set<ApiCalls.ApiMethod<?, ?>> calls = new HashSet<>();

        void track(ApiCalls.ApiMethod<?, ?> method) {
            calls.add(method);
        }

        void release() {
            calls.clear();
        }
    }
}
