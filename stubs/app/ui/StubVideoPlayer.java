/*
 * Stand-in for the video player library's player (no renderer runs here). A loaded video plays
 * for {@link #DURATION_MS} on the main thread's clock, reporting progress each second: load
 * reports loading and the video id, the first play of a video reports the player ready, and the
 * end reports the video ended. Pause, seek and cue act on the same clock.
 */
package app.ui;

import android.os.Handler;

public class StubVideoPlayer implements VideoPlayer {

    public static final int DURATION_MS = 30000;
    private static final int TICK_MS = 1000;

    private final Handler handler;
    private PlayerEventListener eventListener;
    private PlaybackListener playbackListener;
    private String videoId;
    private int position;
    private boolean playing;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + TICK_MS, DURATION_MS);
            if (playbackListener != null) playbackListener.onProgress(position);
            if (position < DURATION_MS) {
                handler.postDelayed(this, TICK_MS);
                return;
            }
            playing = false;
            if (eventListener != null) eventListener.onVideoEnded();
            if (playbackListener != null) playbackListener.onEnded();
        }
    };

    StubVideoPlayer(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void loadVideo(String id) {
        cueVideo(id, 0);
        if (videoId != null) play();
    }

    @Override
    public void cueVideo(String id, int startAt) {
        stopTicks();
        if (eventListener != null) eventListener.onLoading();
        if (id == null || id.isEmpty()) {
            videoId = null;
            if (eventListener != null) eventListener.onError(ErrorReason.NOT_PLAYABLE);
            return;
        }
        videoId = id;
        started = false;
        position = Math.max(0, Math.min(startAt, DURATION_MS));
        if (eventListener != null) eventListener.onVideoIdChanged(id);
    }

    @Override
    public void play() {
        if (videoId == null || playing) return;
        if (position >= DURATION_MS) position = 0;
        playing = true;
        if (!started) {
            started = true;
            if (eventListener != null) eventListener.onPlayerReady();
        }
        if (playbackListener != null) playbackListener.onPlaying();
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        if (!playing) return;
        stopTicks();
        if (playbackListener != null) playbackListener.onPaused();
    }

    @Override
    public void seekTo(int timeMillis) {
        position = Math.max(0, Math.min(timeMillis, DURATION_MS));
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        // Nothing is drawn, so every style looks the same.
    }

    @Override
    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    @Override
    public void setEventListener(PlayerEventListener listener) {
        eventListener = listener;
    }

    String getVideoId() {
        return videoId;
    }

    void release() {
        stopTicks();
        eventListener = null;
        playbackListener = null;
    }

    private void stopTicks() {
        playing = false;
        handler.removeCallbacks(tick);
    }
}
