/*
 * The screen's setup is done in initialize: it looks up the views, builds an InviteAdapter and
 * loader callbacks, fetches past invites when a session exists and starts loader 0. The methods
 * called after that rely on the fields it sets. The shared state is selectedInvites. Invites
 * fetched from the server and invites made through InviteCallback are both added to it. Each
 * restartSearch hands a copy of it to the loader as invitedPhoneNumbers, together with the filter
 * text. Loader 0 is restarted by typing in the filter field, by a new invite and by a nonempty
 * server fetch. finish returns the collected invites as the activity result.
 */
package app.ui;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.digits.sdk.android.Digits;
import com.digits.sdk.android.models.Invite;
import com.lannonix.blaan2.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Drives the contact discovery and invite screen of an activity.
 */
class FriendFinder implements ActivityDelegate {

    /*Package*/ InviteAdapter adapter;
    /*Package*/ DigitsAuthManager inviteService;
    /*Package*/ SessionStore<DigitsSession> sessionManager;
    /*Package*/ EditText filterEditText;
    /**
     * Set in initialize and reused by every restart of loader 0.
     */
    LoaderManager.LoaderCallbacks loaderCallbacks;
    /*Package*/ ListView invitesList;
    /**
     * Only used to build the ShareController in initialize.
     */
    Bundle savedInstanceState;
    TextWatcher textWatcher;
    Digits digits;
    final Activity activity;
    LoaderManager loaderManager;
    // Invites already sent, both fetched from the server and made on this screen.
    Set<Invite> selectedInvites
            = new HashSet<>();
    /**
     * Receives the DigitsStateEvent from setDiscoveryEnabled; initialize replaces the
     * constructor's value with the bus of the current Digits instance.
     */
    DigitsEventBus eventBus;
    /**
     * Only passed on to the ShareController.
     */
    Config config;

    /**
     * Stores collaborators only; views, services and the adapter stay null until initialize runs.
     */
    protected FriendFinder(Activity activity, Bundle savedInstanceState,
                           Config config, DigitsEventBus eventBus) {
        this.activity = activity;
        this.eventBus = eventBus;
        this.config = config;
        this.savedInstanceState = savedInstanceState;
    }

    /**
     * Takes the config from the injector and the event bus from the Digits singleton.
     */
    public FriendFinder(Activity activity, Bundle savedInstanceState) {
        this(activity, savedInstanceState, Injector.INSTANCE.getConfig(), Digits.getInstance().getEventBus());
    }

    @Override
    public void initialize() {
        // The content view must be set before the findViewById lookups, or they return null.
        setContentLayout();
        invitesList = (ListView) activity
                .findViewById(R.id.dgts__invites_list);
        filterEditText = (EditText) activity
                .findViewById(R.id.dgts__contacts_filter_edit_text);
        final int accentColor = app.ui.ThemeUtils.getAccentColor(
                activity.getResources(), activity.getTheme());
        digits = Digits.getInstance();
        eventBus = digits.getEventBus();
        adapter = new InviteAdapter(activity, null, accentColor,
                getAppName(), new app.ui.ShareController(activity, savedInstanceState, app.ui.ShareTarget.SMS, config),
                new InviteCallback(this), eventBus, Digits.isContactMatchingEnabled());
        // Built after the adapter because the callbacks take it.
        loaderCallbacks = new InvitedContactsLoaderCallbacks(activity, adapter);
        loaderManager = activity.getLoaderManager();
        textWatcher = createFilterWatcher();
        inviteService = digits.getAuthManager();
        sessionManager = Digits.getSessionStore();
        // Without a session the screen still opens with only a warning logged; loadInvitedNumbers
        // and recordInvites then skip their server calls.
        if (sessionManager.getActiveSession() == null) {
            app.ui.KitInitializer.getLogger().warn("DigitsInviteFriends",
                    activity.getString(R.string.dgts__invite_no_session_warning));
        }
        attachAdapter();
        attachFilterWatcher();
        setDiscoveryEnabled(Digits.isContactMatchingEnabled());
        KeyboardUtils.hideKeyboard(activity, filterEditText);
        loadInvitedNumbers();
        // This first start passes an empty bundle, with no filter and no invited numbers; every
        // later run goes through restartSearch.
        loaderManager.initLoader(0, new Bundle(), loaderCallbacks);
    }

    /*Package*/ void setDiscoveryEnabled(boolean isDiscoveryDesired) {
        eventBus.dispatch(new DigitsStateEvent(isDiscoveryDesired));
    }

    @Override
    public void finish() {
        // Does not close the activity. It only sets RESULT_OK, with the invites copied into an
        // ArrayList because the extra requires one.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Digits.EXTRA_INVITES,
                new ArrayList<>(selectedInvites));
        activity.setResult(Activity.RESULT_OK, intent);
    }

    void setContentLayout() {
        activity.setContentView(R.layout.dgts__activity_friend_finder_discovery);
    }

    /*Package*/ String getAppName() {
        // The app's label, handed to the adapter in initialize.
        return activity.getApplicationInfo().loadLabel
                (activity.getPackageManager()).toString();
    }

    /*Package*/ TextWatcher createFilterWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence query, int start,
                                      int before, int count) {
                // Reads the field's full text, so each keystroke restarts loader 0 with the
                // current filter.
                restartSearch(loaderManager, loaderCallbacks,
                        filterEditText.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // unused
            }

            @Override
            public void afterTextChanged(Editable s) {
                // unused
            }
        };
    }

    /*Package*/ void attachFilterWatcher() {
        // Focus is cleared before the listener is attached.
        filterEditText.clearFocus();
        filterEditText.addTextChangedListener(textWatcher);
    }

    void attachAdapter() {
        invitesList.setAdapter(adapter);
    }

    /*Package*/ void restartSearch(LoaderManager loaderManager,
                                   LoaderManager.LoaderCallbacks loaderCallbacks, String filter) {
        // Copies selectedInvites into a new list, so the loader gets a snapshot of the set as it
        // is at this moment.
        final Bundle args = new Bundle();
        args.putParcelableArrayList("invitedPhoneNumbers",
                new ArrayList<>(selectedInvites));
        args.putString("search_prefix", filter);
        // Restarting loader 0 drops its previous query in favour of these arguments.
        loaderManager.restartLoader(0, args, loaderCallbacks);
    }

    /*Package*/ void refreshSearch() {
        restartSearch(loaderManager, loaderCallbacks,
                filterEditText.getText().toString());
    }

    /*Package*/ void addInvite(Invite invite) {
        // Does not refresh the list itself; callers follow it with refreshSearch.
        selectedInvites.add(invite);
    }

    /*Package*/ DigitsSession getSession() {
        return sessionManager.getActiveSession();
    }

    /*Package*/ void loadInvitedNumbers() {
        if (sessionManager.getActiveSession() != null) {
            inviteService.fetchInvites(new InvitedNumbersCallback(activity));
        }
    }

    void recordInvites(String[] phoneNumbers) {
        if (sessionManager.getActiveSession() != null) {
            // Only a failure has an effect, and it is just logged; local state never waits on this
            // call.
            inviteService.recordInvites(phoneNumbers, new InviteRecordCallback());
        }
    }

    /**
     * Invite Callback contains Callback Listener Implementation
     * for processing invited user results
     */
    protected class InviteCallback implements app.ui.InviteListener {
        /**
         * Events that arrive after the referenced finder has been collected are ignored.
         */
        private final WeakReference<FriendFinder> owner;

        public InviteCallback(FriendFinder friendFinder) {
            super();
            owner = new WeakReference<>(friendFinder);
        }

        @Override
        public void onInvite(String contactName,
                             String message, String phoneNumber) {
            FriendFinder friendFinder = owner.get();
            if (friendFinder != null) {
                // The order matters. The number is recorded on the server first. Then a PENDING
                // invite is added locally. Last, the search is restarted so the loader sees the
                // new number.
                friendFinder.recordInvites(new String[]{phoneNumber});
                // The id is the session user's id, or null with no session.
                final Long inviteId = friendFinder.getSession() != null ?
                        Long.valueOf(friendFinder.getSession().getUserId()) : null;
                friendFinder.addInvite(new Invite(inviteId,
                        phoneNumber, Invite.Status.PENDING));
                friendFinder.refreshSearch();
            }
        }
    }

    /**
     * Record Invites Callback
     * Logs a failure when invites could not be recorded.
     */
    protected class InviteRecordCallback extends
            ApiResultCallback<Map<String, Boolean>> {
        @Override
        public void onSuccess(ApiResult<Map<String, Boolean>> result) {
            // unused
        }

        @Override
        public void onFailure(app.ui.ApiError error) {
            // Logged only; the invite already added locally stays in selectedInvites.
            app.ui.KitInitializer.getLogger().error(
                    "Failure recording invite", error.toString());
        }
    }

    /**
     * Receives the list of invited phone numbers and refreshes the search
     * to display invite history.
     */
    private class InvitedNumbersCallback extends
            ApiResultCallback<InviteList> {
        private final WeakReference<Activity> activityRef;

        public InvitedNumbersCallback(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(ApiResult<InviteList> result) {
            final Activity activity = activityRef.get();
            // Null or empty results are ignored, and so are results that arrive after the activity
            // is gone. Otherwise the server invites are merged into selectedInvites and the search
            // is restarted.
            if (result.data != null && result.data.invites != null &&
                    result.data.invites.size() > 0 && activity != null) {
                selectedInvites.addAll(result.data.invites);
                refreshSearch();
            }
        }

        @Override
        public void onFailure(app.ui.ApiError error) {
            app.ui.KitInitializer.getLogger().error(
                    "Failure retriving invitedPhoneNumbers", error.toString());
        }
    }

}
