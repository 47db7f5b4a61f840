package app.ui;

import java.util.Objects;

/**
 * Phone-verification stand-in: the session of a verified phone number: its user id, number and
 * OAuth token. The stand-in service has one kind of account, phone-verified ones.
 */
public class DigitsSession {

    public static final String TYPE_DIGITS = "digits";

    private final AccessToken accessToken;
    private final long userId;
    private final String phoneNumber;

    public DigitsSession(AccessToken accessToken) {
        this(accessToken, 0, null);
    }

    public DigitsSession(AccessToken accessToken, long userId, String phoneNumber) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.phoneNumber = phoneNumber;
    }

    public static DigitsSession fromSession(TwitterSessionData data, String phoneNumber) {
        return new DigitsSession(new AccessToken(data.oauthToken, data.oauthTokenSecret), data.userId, phoneNumber);
    }

    public static DigitsSession fromProfile(VerifyAccountResponse profile) {
        return new DigitsSession(profile.accessToken, profile.userId, profile.phoneNumber);
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public boolean isSuccessful() {
        return accessToken != null && accessToken.token != null;
    }

    public String getAccountType() {
        return TYPE_DIGITS;
    }

    public long getUserId() {
        return userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DigitsSession)) {
            return false;
        }
        DigitsSession other = (DigitsSession) o;
        return userId == other.userId && Objects.equals(token(), other.token());
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, token());
    }

    private String token() {
        return accessToken == null ? null : accessToken.token;
    }
}
