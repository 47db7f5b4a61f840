package app.ui;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Stand-in for the Play services thread factory: threads carry the given name. */
class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final ThreadFactory factory = Executors.defaultThreadFactory();

    NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = factory.newThread(runnable);
        thread.setName(name);
        return thread;
    }
}
