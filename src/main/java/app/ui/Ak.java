package app.ui;

import java.io.IOException;

import okio.BufferedSink;
import okio.Source;

/**
 * A buffered sink (Okio's BufferedSink): ॱ(Source) writes the whole source into it.
 */
public class Ak {

    private final BufferedSink sink;

    Ak(BufferedSink sink) {
        this.sink = sink;
    }

    public long ॱ(Source source) throws IOException {
        return sink.writeAll(source);
    }

    public void close() throws IOException {
        sink.close();
    }
}
