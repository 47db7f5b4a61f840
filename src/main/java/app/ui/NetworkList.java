package app.ui;

/**
 * The operators of a profile, as the backend may send them; nothing reads them.
 */
public class NetworkList extends java.util.ArrayList<Object> {
}
