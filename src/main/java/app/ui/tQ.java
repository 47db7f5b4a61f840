package app.ui;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * The obfuscated name of {@link ImageLoader}.
 */
public class tQ extends ImageLoader {

    private tQ(Context context) {
        super(context);
    }

    public static tQ ॱ(Context context) {
        return new tQ(context);
    }

    public tQ ˊ(String url) {
        loadUrl(url);
        return this;
    }

    public tQ ॱ(File file) {
        loadFile(file);
        return this;
    }

    public tQ ˎ(int drawableId) {
        placeholder(drawableId);
        return this;
    }

    public void ॱ(ImageView view) {
        into(view);
    }
}
