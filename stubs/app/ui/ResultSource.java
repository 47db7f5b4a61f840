package app.ui;

/** Stand-in for the Play services pending result: its Result under the name callbacks use. */
public interface ResultSource {

    interface Result extends app.ui.Result {
    }
}
