package app.ui;

/** Stand-in for the crash-report kit's stack trace trimming contract. */
interface StackTraceFilter {

    StackTraceElement[] trim(StackTraceElement[] trace);
}
