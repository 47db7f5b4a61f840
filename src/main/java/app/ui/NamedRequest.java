/*
 * Request node that only forwards its entry name, previous name and previous node to
 * ErrorHandlerInstaller.
 */
package app.ui;

class NamedRequest extends ErrorHandlerInstaller {

    NamedRequest(String entryName, String previousName, RequestNode previous) {
        super(entryName, previousName, previous);
    }

}
