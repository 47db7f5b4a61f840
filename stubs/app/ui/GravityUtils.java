package app.ui;

/** Stand-in: the support library's GravityCompat, GravityResolver under another name. */
public class GravityUtils extends GravityResolver {
}
