/*
 * A deprecated activity that inherits everything from BaseActivity and adds nothing.
 */
package app.ui;

@Deprecated
public class LegacyDigitsView extends BaseActivity {
}
