/*
 * The builder's setters write straight into one request object.
 */
package app.ui;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for the ads SDK's ad request: the targeting and extras an ad is asked with. */
public final class AdRequest {

    /** The request was invalid, for example it has no ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    /** No ad was returned: this stand-in has no ad network to ask. */
    public static final int ERROR_CODE_NO_FILL = 3;

    Date birthday;
    int gender;
    final Set<String> keywords = new HashSet<>();
    Location location;
    final Set<String> testDevices = new HashSet<>();
    Boolean childDirected;
    boolean designedForFamilies;
    final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    private AdRequest() {
    }

    public static final class AdRequestBuilder {

        private final AdRequest request = new AdRequest();

        public AdRequestBuilder setBirthday(Date birthday) {
            request.birthday = birthday;
            return this;
        }

        public AdRequestBuilder setGender(int gender) {
            request.gender = gender;
            return this;
        }

        public AdRequestBuilder addKeyword(String keyword) {
            request.keywords.add(keyword);
            return this;
        }

        public AdRequestBuilder setLocation(Location location) {
            request.location = location;
            return this;
        }

        public AdRequestBuilder addTestDevice(String deviceId) {
            request.testDevices.add(deviceId);
            return this;
        }

        public AdRequestBuilder setChildDirected(boolean childDirected) {
            request.childDirected = childDirected;
            return this;
        }

        public AdRequestBuilder setDesignedForFamilies(boolean designedForFamilies) {
            request.designedForFamilies = designedForFamilies;
            return this;
        }

        public AdRequestBuilder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            request.networkExtras.put(adapterClass, extras);
            return this;
        }

        /**
         * Returns the builder's one request rather than a copy, so later builder calls still
         * change it, unlike the ads SDK, whose build makes a new request.
         */
        public AdRequest build() {
            return request;
        }
    }
}
