package app.ui;

/** Phone-verification stand-in: the analytics logger used when no analytics kit is present. */
class NoOpEventLogger implements EventLogger {
    static EventLogger create() {
        return new NoOpEventLogger();
    }

    @Override
    public void log(ParamsBuilder event) {
    }
}
