package app.ui;

import com.google.gson.annotations.SerializedName;

/**
 * The status of a lead (a friend invited by phone).
 */
public class RequestStatus {
    @SerializedName("Code")
    public int code;
    @SerializedName("Label")
    public String label;
    @SerializedName("Description")
    public String description;
}
