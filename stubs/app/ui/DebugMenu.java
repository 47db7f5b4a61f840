package app.ui;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ads SDK's debug menu: there is no ad network to inspect, so show() only logs. */
public class DebugMenu {

    private String placement;

    public DebugMenu(Context context) {
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void show() {
        Log.i("Ads", "Debug menu for placement " + placement + ": no ad network in this build.");
    }
}
