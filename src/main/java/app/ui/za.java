package app.ui;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * A response body held in memory, so it can be read more than once; ˊ() is its source.
 */
public class za extends ResponseBody {

    private final MediaType contentType;
    private final byte[] bytes;

    public za(MediaType contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public BufferedSource ˊ() {
        return source();
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public BufferedSource source() {
        return new Buffer().write(bytes);
    }
}
