package app.ui;

/**
 * A named entry that follows the entry named previousName.
 */
class ErrorHandlerInstaller {

    final String entryName;
    final String previousName;
    final RequestNode previous;

    ErrorHandlerInstaller(String entryName, String previousName, RequestNode previous) {
        this.entryName = entryName;
        this.previousName = previousName;
        this.previous = previous;
    }
}
