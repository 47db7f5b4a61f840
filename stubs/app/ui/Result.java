package app.ui;

/** Stand-in for the Play services client's result contract. */
public interface Result {
}
