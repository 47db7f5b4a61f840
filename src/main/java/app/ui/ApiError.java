package app.ui;

import com.google.gson.annotations.SerializedName;

/**
 * An error code of the backend with its texts, as listed by GET utils/errors.
 */
public class ApiError {
    @SerializedName("Code")
    public String code;
    @SerializedName("French")
    public String french;
    @SerializedName("Arabic")
    public String arabic;

    @Override
    public String toString() {
        return code + ": " + french;
    }
}
