package app.ui;

/** ViewUtils (its layout-direction lookup) under the name the popup window helper uses. */
public class ViewHelper extends ViewUtils {
}
