package app.ui;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of GET Accounts/Score: the account's points.
 */
public class ScoreResponse {
    @SerializedName("TotalPoints")
    public String totalPoints;
}
