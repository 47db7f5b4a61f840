/*
 * Gson data holder for a Twitter session: screen name, user ID and the OAuth token pair, mapped to
 * snake_case JSON keys.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

public class TwitterSessionData {

        @SerializedName("screen_name")
        public String screenName;

        @SerializedName("user_id")
        public long userId;

        @SerializedName("oauth_token")
        public String oauthToken;

        @SerializedName("oauth_token_secret")
        public String oauthTokenSecret;

        public boolean isEmpty() {
            // Empty only when every field is unset, meaning three nulls and a user ID of 0; any
            // one set field makes it non-empty.
            return oauthToken == null &&
                    oauthTokenSecret == null &&
                    screenName == null &&
                    userId == 0;
        }

   }
