package app.ui;

/** GravityResolver under another name. */
public class GravityUtils extends GravityResolver {
}
