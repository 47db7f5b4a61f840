/*
 * Forwards this activity's start, resume, pause, stop and destroy calls to one LoaderView, and
 * records a numeric lifecycle stage so a view that arrives later is brought up to that stage. The
 * inner listener swaps in each new view and passes it the restored bundle during initialize. Saved
 * state is kept as a nested bundle under one key.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * A base {@link Activity} subclass for displaying {@link LoaderView}s.
 */
public class PlayerActivity extends Activity {

	private InitListener initListener;
	private LoaderView playerFragment;
	/**
	 * 0 after stop, 1 after start or pause, 2 after resume; onPlayerAvailable replays start above
	 * 0 and resume at 2.
	 */
	private int lifecycleState;
	private Bundle savedState;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		initListener = new InitListener();

		this.savedState = (savedState != null) ? savedState.getBundle(KEY_PLAYER_VIEW_STATE) : null;
	}

	@Override
	protected void onDestroy() {
		if (playerFragment != null) {
			playerFragment.destroy(isFinishing());
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		lifecycleState = 1;
		if (playerFragment != null) {
			playerFragment.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleState = 2;
		if (playerFragment != null) {
			playerFragment.resume();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle saveState) {
		super.onSaveInstanceState(saveState);
		// With no view yet, the bundle restored in onCreate is written back, so it survives
		// another recreation.
		saveState.putBundle(
				KEY_PLAYER_VIEW_STATE,
				(playerFragment != null) ? playerFragment.saveState() : savedState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		lifecycleState = 1;
		if (playerFragment != null) {
			playerFragment.start();
		}
	}

	@Override
	protected void onStop() {
		lifecycleState = 0;
		if (playerFragment != null) {
			playerFragment.stop();
		}
		super.onStop();
	}

	final LoaderView.LoaderListener getInitListener() {
		return initListener;
	}

	private final class InitListener implements LoaderView.LoaderListener {
		@Override
		public final void onPlayerAvailable(LoaderView playerFragment) {
			// A different incoming view replaces the old one, which is released first; the same
			// instance is kept and only restarted.
			if (PlayerActivity.this.playerFragment != null && PlayerActivity.this.playerFragment != playerFragment) {
				PlayerActivity.this.playerFragment.release(true);
			}
			PlayerActivity.this.playerFragment = playerFragment;
			if (lifecycleState > 0) {
				playerFragment.start();
			}
			if (lifecycleState >= 2) {
				playerFragment.resume();
			}
		}

		@Override
		public final void initialize(LoaderView playerFragment, String developerKey,
				final VideoPlayer.InitializationListener listener) {
			playerFragment.initialize(PlayerActivity.this, playerFragment, developerKey, listener, savedState);
			// Cleared so the restored state reaches only the first view initialized.
			savedState = null;
		}
	}

	private static final String KEY_PLAYER_VIEW_STATE = "YouTubeBaseActivity.KEY_PLAYER_VIEW_STATE";
}
