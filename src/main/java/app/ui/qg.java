package app.ui;

/**
 * {@link VideoPlayer} under the names RewardActivity uses; each member hands on to the
 * VideoPlayer member of the same role.
 */
public interface qg extends VideoPlayer {

    /** {@link VideoPlayer.InitializationListener}. */
    interface u2cb extends VideoPlayer.InitializationListener {
        void ˊ(u141d provider, LoadResult result);

        void ˎ(u141d provider, qg player, boolean wasRestored);

        @Override
        default void onLoaderReady(ProviderLoader provider, LoadResult result) {
            ˊ((u141d) provider, result);
        }

        @Override
        default void onInitialized(ProviderLoader provider, VideoPlayer player, boolean wasRestored) {
            ˎ((u141d) provider, (qg) player, wasRestored);
        }
    }

    /** {@link VideoPlayer.ProviderLoader}. */
    interface u141d extends VideoPlayer.ProviderLoader {
        default void ॱ(String developerKey, u2cb listener) {
            loadProvider(developerKey, listener);
        }
    }

    /** {@link VideoPlayer.PlayerEventListener}. */
    interface If extends VideoPlayer.PlayerEventListener {
        void ˎ();

        void ॱ(String videoId);

        void ॱ();

        void ˏ();

        void ˊ();

        void ॱ(u2ca reason);

        @Override
        default void onLoading() {
            ˎ();
        }

        @Override
        default void onVideoIdChanged(String videoId) {
            ॱ(videoId);
        }

        @Override
        default void onStopped() {
            ॱ();
        }

        @Override
        default void onPlayerReady() {
            ˏ();
        }

        @Override
        default void onVideoEnded() {
            ˊ();
        }

        @Override
        default void onError(ErrorReason reason) {
            ॱ((u2ca) reason);
        }
    }

    /** {@link VideoPlayer.PlaybackListener}. */
    interface iF extends VideoPlayer.PlaybackListener {
        void ˋ();

        void ॱ();

        void ˏ();

        void ˊ(boolean fullscreen);

        void ˋ(int millis);

        @Override
        default void onPlaying() {
            ˋ();
        }

        @Override
        default void onPaused() {
            ॱ();
        }

        @Override
        default void onEnded() {
            ˏ();
        }

        @Override
        default void onFullscreenToggled(boolean fullscreen) {
            ˊ(fullscreen);
        }

        @Override
        default void onProgress(int millis) {
            ˋ(millis);
        }
    }

    /** {@link VideoPlayer.ErrorReason}, which implements it. */
    interface u2ca {
    }

    /** {@link VideoPlayer.PlayerStyle}. */
    interface if_ {
        PlayerStyle CHROMELESS = PlayerStyle.CHROMELESS;
    }

    default void ˎ(If listener) {
        setEventListener(listener);
    }

    default void ˋ(iF listener) {
        setPlaybackListener(listener);
    }

    default void ˏ(PlayerStyle style) {
        setPlayerStyle(style);
    }

    default void ˏ(int timeMillis) {
        seekTo(timeMillis);
    }

    default void ˋ(String videoId) {
        loadVideo(videoId);
    }

    default void ˏ(String videoId, int startAt) {
        cueVideo(videoId, startAt);
    }

    default int ˎ() {
        return getCurrentPosition();
    }

    default void ˋ() {
        pause();
    }

    default void ॱ() {
        play();
    }
}
