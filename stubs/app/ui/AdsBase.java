/*
 * Only declares the contract and holds no behavior.
 */
package app.ui;

/** Stand-in for the ads SDK's settings contract. */
public abstract class AdsBase {

    public abstract void setScale(float scale);

    public abstract void registerTestDevice(String androidId);

    public abstract void openDebugMenu(ContextSource contextSource, String placement);

    public abstract void initialize();

    public abstract void setMuted(boolean muted);
}
