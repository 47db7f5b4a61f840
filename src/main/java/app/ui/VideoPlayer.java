package app.ui;

/**
 * A video player. Playback and player events are reported through a {@link VideoPlayer.PlaybackListener} and a
 * {@link VideoPlayer.PlayerEventListener}.
 */
public interface VideoPlayer {

	/** Responds to events relating to player initialization. */
	public interface InitializationListener {

		/**
		 * Called with the result of loading the player.
		 * 
		 * @param provider The {@link ProviderLoader} corresponding to the player.
		 * @param result   The {@link LoadResult} of the attempt.
		 */
		public void onLoaderReady(ProviderLoader provider, LoadResult result);

		/**
		 * Called when initialization has completed.
		 * 
		 * @param provider     The {@link ProviderLoader} corresponding to the interface.
		 * @param player       The {@code VideoPlayer} instance.
		 * @param wasRestored  Whether this player was restored from a previous instance.
		 */
		public void onInitialized(ProviderLoader provider, VideoPlayer player, boolean wasRestored);
	}

	/** Responds to playback events. */
	public interface PlaybackListener {

		/**
		 * Callback for when the player toggles between full-screen and non-full-screen.
		 * 
		 * @param fullscreen Whether the player is in fullscreen
		 */
		public void onFullscreenToggled(boolean fullscreen);

		/**
		 * Callback for when the video has started playback.
		 */
		public void onPlaying();

		/**
		 * Callback for when the video playback has progressed.
		 * 
		 * @param millis The time from the start of the video, in milliseconds
		 */
		public void onProgress(int millis);

		/**
		 * Callback for when the video has paused playback.
		 */
		public void onPaused();

		/**
		 * Callback for when the video has finished playing.
		 */
		public void onEnded();
	}
	
	/**
	 * Passed to setPlayerStyle to choose how much player UI is shown: DEFAULT, MINIMAL or
	 * CHROMELESS.
	 */
	public enum PlayerStyle {
		/** Default player UI */
		DEFAULT,
		/** Minimal player UI */
		MINIMAL,
		/** No player UI */
		CHROMELESS
	}

	/** Responds to player state events. */
	public interface PlayerEventListener {

		/**
		 * Callback for when the player is ready.
		 */
		public void onPlayerReady();

		/**
		 * Callback for when this player enters a loading state.
		 */
		public void onLoading();

		/**
		 * Callback for when this player enters a stopped state.
		 */
		public void onStopped();

		/**
		 * Callback for when the video has ended.
		 */
		public void onVideoEnded();

		/**
		 * Callback for when the current video changes.
		 * 
		 * @param videoId The id of the video
		 */
		public void onVideoIdChanged(String videoId);

		/**
		 * Callback for when this player encounters an error.
		 * 
		 * @param reason The type of error that has occurred
		 */
		public void onError(ErrorReason reason);
	}

	
	
	/**
	 * Loads the player and reports the outcome to an {@link InitializationListener}.
	 */
	public interface ProviderLoader {

		/**
		 * Initialize the provider for the {@code VideoPlayer}.
		 * 
		 * @param developerKey The API key.
		 * @param listener     Callbacks for the initialization process.
		 */
		public void loadProvider(String developerKey, InitializationListener listener);
	}

	/**
	 * Notes the reason for failed attempts to play video.
	 */
	public enum ErrorReason {
		/** Embedding has been disabled for the requested video. */
		EMBEDDING_DISABLED,
		/** The requested video was blocked for this app. */
		BLOCKED_FOR_APP,
		/** The requested video could not be played. */
		NOT_PLAYABLE,
		/** A network error occurred. */
		NETWORK_ERROR,
		/** The player view was overlaid by another view. */
		UNAUTHORIZED_OVERLAY,
		/** The player view was too small. */
		PLAYER_VIEW_TOO_SMALL,
		/** The player view was not visible. */
		PLAYER_VIEW_NOT_VISIBLE,
		/** The playlist was empty. */
		EMPTY_PLAYLIST,
		/** Autoplay is disabled. */
		AUTOPLAY_DISABLED,
		/** The user declined restricted content. */
		USER_DECLINED_RESTRICTED_CONTENT,
		/** The user declined high-bandwidth playback. */
		USER_DECLINED_HIGH_BANDWIDTH,
		/** The service disconnected unexpectedly. */
		UNEXPECTED_SERVICE_DISCONNECTION,
		/** There was an internal error within the player. */
		INTERNAL_ERROR,
		/** An unknown error has occurred. */
		UNKNOWN
	}

	// Player state adjustment methods

	/**
	 * Loads and plays the video corresponding to the given video ID.
	 * 
	 * @param videoId The video ID of the video this player should load and play.
	 */
	void loadVideo(String videoId);

	/** Pauses the video that is currently playing. */
	public void pause();

	/** Plays the video. */
	public void play();

	// Video state adjustment methods

	/**
	 * Cues but does not play the video corresponding to the given video ID, starting at the given time.
	 * 
	 * @param videoId  The video ID of the video to cue.
	 * @param startAt  The time to begin playback of the video, in milliseconds.
	 */
	public void cueVideo(String videoId, int startAt);

	// State query methods

	/**
	 * Returns the playback time of the video in milliseconds.
	 * 
	 * @return The playback time
	 */
	public int getCurrentPosition();
	

	/**
	 * Sets the style of the player UI.
	 * 
	 * @param style The {@link PlayerStyle} to use when generating the player UI.
	 */
	public void setPlayerStyle(PlayerStyle style);

	// Player Callbacks

	/**
	 * Set the callback that will be called on playback events.
	 * 
	 * @param listener The listener that will receive callbacks
	 */
	public void setPlaybackListener(PlaybackListener listener);

	/**
	 * Set the callback that will be called on player state events.
	 * 
	 * @param listener The listener that will receive callbacks
	 */
	public void setEventListener(PlayerEventListener listener);

	/**
	 * Moves the current playback position to the given time in milliseconds from the start of the video.
	 * 
	 * @param timeMillis The absolute time in milliseconds to move the video's playback time to
	 */
	public void seekTo(int timeMillis);
}
