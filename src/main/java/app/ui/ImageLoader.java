package app.ui;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Loads an image from a URL (backend hosts through the backend setting, see
 * {@link BlaanApplication#url(String)}) or a file into an ImageView, through Picasso.
 */
public class ImageLoader {

    private final Context context;
    private RequestCreator request;

    protected ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader loadUrl(String url) {
        request = Picasso.with(context).load(BlaanApplication.url(url));
        return this;
    }

    public ImageLoader loadFile(File file) {
        request = Picasso.with(context).load(file);
        return this;
    }

    public ImageLoader placeholder(int drawableId) {
        request.placeholder(drawableId);
        return this;
    }

    /** Scales the image down to fit the given size. */
    public ImageLoader override(int width, int height) {
        request.resize(width, height).centerInside();
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
