/*
 * Stand-in for the video player library's player view (the real one renders through a service
 * that cannot run here). It takes its lifecycle from the hosting {@link PlayerActivity} and,
 * once "connected" on the next main-thread turn, hands a {@link StubVideoPlayer} to the
 * initialization listener. An empty developer key fails as the real view does.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LoaderView extends FrameLayout implements VideoPlayer.ProviderLoader {

    /** Lets the hosting activity take part in initialization and lifecycle. */
    public interface LoaderListener {
        void onPlayerAvailable(LoaderView view);

        void initialize(LoaderView view, String developerKey, VideoPlayer.InitializationListener listener);
    }

    private static final String KEY_VIDEO = "videoId";
    private static final String KEY_POSITION = "position";

    private final LoaderListener loaderListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StubVideoPlayer player;

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loaderListener = ((PlayerActivity) context).getInitListener();
    }

    @Override
    public void loadProvider(String developerKey, VideoPlayer.InitializationListener listener) {
        loaderListener.initialize(this, developerKey, listener);
    }

    void initialize(Activity activity, final LoaderView view, final String developerKey,
                    final VideoPlayer.InitializationListener listener, final Bundle state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (developerKey == null || developerKey.isEmpty()) {
                    listener.onLoaderReady(view, LoadResult.DEVELOPER_KEY_INVALID);
                    return;
                }
                player = new StubVideoPlayer(handler);
                if (state != null && state.getString(KEY_VIDEO) != null) {
                    player.cueVideo(state.getString(KEY_VIDEO), state.getInt(KEY_POSITION));
                }
                loaderListener.onPlayerAvailable(view);
                listener.onInitialized(view, player, state != null);
            }
        });
    }

    void start() {
    }

    void resume() {
    }

    void pause() {
        if (player != null) player.pause();
    }

    void stop() {
        pause();
    }

    void destroy(boolean finishing) {
        release(finishing);
    }

    void release(boolean finishing) {
        handler.removeCallbacksAndMessages(null);
        if (player != null) player.release();
        player = null;
    }

    Bundle saveState() {
        Bundle state = new Bundle();
        if (player != null) {
            state.putString(KEY_VIDEO, player.getVideoId());
            state.putInt(KEY_POSITION, player.getCurrentPosition());
        }
        return state;
    }
}
