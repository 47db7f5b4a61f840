package app.ui;

/** Phone-verification stand-in: the screens for an AppCompat-themed flow (the same classes). */
class DigitsActivityProvider extends ActivityClassProvider {
}
