/*
 * Returns the fixed count of 60 seconds per minute.
 */
package app.ui;

public class TimeConstants {
    public static int getSecondsPerMinute(){ return 60; }
}
