package app.ui;

/** Phone-verification stand-in: provides the invite content of the invite-friends screen. */
enum Injector implements ConfigProvider {
    INSTANCE;

    private final Config config = new InviteContent();

    @Override
    public Config getConfig() {
        return config;
    }
}
