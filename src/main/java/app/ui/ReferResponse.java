package app.ui;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of POST Leads/refer/{refer}.
 */
public class ReferResponse {
    @SerializedName("Message")
    public String message;
}
