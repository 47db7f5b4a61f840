package app.ui;

/** Phone-verification stand-in: a controller of one step of the sign-in flow. */
interface BaseRequest {
}
