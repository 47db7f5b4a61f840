package app.ui;

import com.google.gson.annotations.SerializedName;

/**
 * The level of an account in a profile; its badge is the level's name, e.g. "superblanneur".
 */
public class AccountLevelList {
    @SerializedName("Badge")
    private String badge;

    public String getBadge() {
        return badge;
    }
}
