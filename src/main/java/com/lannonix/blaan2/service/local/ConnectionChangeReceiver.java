/*
 * Tracks connectivity from system broadcasts and delivers connected or disconnected callbacks to
 * registered listeners. onReceive updates the shared connected flag and then calls every listener.
 * addListener also calls the new listener right away, so a late subscriber learns the current
 * state without waiting for the next broadcast.
 */
package com.lannonix.blaan2.service.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    protected List<ConnectionListener> listeners = new ArrayList<>();
    /**
     * Null until a broadcast settles the state; while it is null no listener is called.
     */
    protected Boolean connected = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) return;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();
        // An active CONNECTED network wins; otherwise the flag turns false only when the broadcast
        // reports no connectivity at all, so states such as connecting keep the previous value,
        // yet listeners are still told that value again.
        if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
            connected = true;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            connected = false;
        }
        notifyListeners();
    }

    private void notifyListeners() {
        for (ConnectionListener l : listeners) {
            notifyListener(l);
        }
    }

    private void notifyListener(ConnectionListener l) {
        if (connected == null || l == null) return;
        if (connected) {
            l.onConnected();
        } else {
            l.onDisconnected();
        }
    }

    public interface ConnectionListener {
        void onDisconnected();

        void onConnected();
    }

    public void addListener(ConnectionListener l){
        listeners.add(l);
        notifyListener(l);
    }
}
