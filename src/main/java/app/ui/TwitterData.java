package app.ui;

import com.google.gson.annotations.SerializedName;
import com.lannonix.blaan2.model.entity.Account;

/**
 * The body of the Digits (Twitter) sign-up and sign-in: the account, with the OAuth echo headers
 * that let the backend verify the phone with the provider.
 */
public class TwitterData {
    @SerializedName("Account")
    private Account account;
    @SerializedName("AuthServiceProvider")
    private String authServiceProvider;
    @SerializedName("VerifyCredentials")
    private String verifyCredentials;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setAuthServiceProvider(String authServiceProvider) {
        this.authServiceProvider = authServiceProvider;
    }

    public void setVerifyCredentials(String verifyCredentials) {
        this.verifyCredentials = verifyCredentials;
    }
}
