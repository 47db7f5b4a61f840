package app.ui;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** Stand-in for the Play services client base that runs state callbacks. */
public abstract class BaseStateCallbacks {

    public abstract void connect();

    public abstract void execute(StateCallback callback);

    public abstract void disconnect();

    public abstract void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args);

    public abstract void executeRequest(StateCallback callback);

    public interface StateCallback {
    }
}
