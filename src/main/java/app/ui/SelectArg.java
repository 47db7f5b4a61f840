/*
 * Adds nothing to DbSelectArg; LogStore binds its operation name through one.
 */
package app.ui;

public class SelectArg extends DbSelectArg {
}
