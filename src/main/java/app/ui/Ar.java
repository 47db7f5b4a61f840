package app.ui;

import java.io.File;
import java.io.FileNotFoundException;

import okio.Okio;
import okio.Sink;

/**
 * File output for downloads (Okio): ˊ(File) opens a sink on the file, ˋ(Sink) buffers it.
 */
public final class Ar {

    private Ar() {
    }

    public static Sink ˊ(File file) throws FileNotFoundException {
        return Okio.sink(file);
    }

    public static Ak ˋ(Sink sink) {
        return new Ak(Okio.buffer(sink));
    }
}
