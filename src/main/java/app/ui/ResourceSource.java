/*
 * Abstraction over a named resource that can be opened as a stream and carries string labels.
 */
package app.ui;

import java.io.InputStream;

public interface ResourceSource {

    public InputStream openStream();

    public String getName();

    public String[] getLabels();
}
