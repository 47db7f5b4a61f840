package app.ui;

/** The colour helpers of ThemeUtils under the name ButtonStyler uses. */
class ColorBlender extends ThemeUtils {
}
