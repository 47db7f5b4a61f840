/*
 * Two static methods with empty bodies; calling either one has no effect.
 */
package app.ui;

public class NoOp {

    public static void noOpFirst() {
    }

    public static void noOpSecond() {
    }
}
