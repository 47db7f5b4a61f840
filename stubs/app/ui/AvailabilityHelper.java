package app.ui;

/** Stand-in for the Play services availability checker. */
public class AvailabilityHelper {
}
