package app.ui;

import android.location.Location;

import java.util.Date;
import java.util.Set;

/** Stand-in for the ads SDK's targeting data that it hands to an adapter. */
public interface AdRequestData {

    Date getBirthday();

    int getGender();

    Set<String> getKeywords();

    Location getLocation();

    boolean isTestDevice();

    int getChildDirectedTag();

    boolean isDesignedForFamilies();
}
