package app.ui;

/** Phone-verification stand-in: the presenter of the invite-friends screen. */
interface ActivityDelegate {
    void initialize();

    void finish();
}
