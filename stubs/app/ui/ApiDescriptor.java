/*
 * Holds only a name and a client key; ClientKey and ClientBuilder have no members here.
 */
package app.ui;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** Stand-in for a Play services API description: its name and the key of its client. */
public final class ApiDescriptor<O extends ApiDescriptor.Options> {

    private final String name;
    private final ClientKey<?> clientKey;

    public ApiDescriptor(String name, ClientKey<?> clientKey) {
        this.name = name;
        this.clientKey = clientKey;
    }

    public ClientKey<?> getClientKey() {
        return clientKey;
    }

    public String getName() {
        return name;
    }

    public interface Options {
    }

    public interface Client {

        boolean isConnected();

        void disconnect();

        void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args);
    }

    public interface BaseClient extends Client {
    }

    public static final class ClientKey<A extends Client> {
    }

    public abstract static class ClientBuilder<A, O> {
    }
}
