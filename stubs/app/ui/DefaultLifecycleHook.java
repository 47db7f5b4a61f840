package app.ui;

/** Phone-verification stand-in: the presenter of the flow's first screen, the phone-number step. */
class DefaultLifecycleHook extends PhoneNumberStep {
    DefaultLifecycleHook(DigitsEventBus eventBus) {
        super(eventBus);
    }
}
