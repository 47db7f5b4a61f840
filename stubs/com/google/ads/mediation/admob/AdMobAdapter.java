package com.google.ads.mediation.admob;

import android.os.Bundle;

import app.ui.AdMobAdapterBase;

/**
 * Stand-in for the mediation adapter that the ads SDK loads by this class name. Its network
 * extras are a copy of the mediation extras it is given.
 */
public final class AdMobAdapter extends AdMobAdapterBase {

    @Override
    protected Bundle buildAdExtras(Bundle mediationExtras, Bundle serverData) {
        return mediationExtras == null ? new Bundle() : new Bundle(mediationExtras);
    }
}
